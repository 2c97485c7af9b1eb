package com.talvaria.protobuf;

/**
 * holder named after the proto file; the message itself is P_BankListItemProto$P_BankListItem
 */
public final class P_BankListItemProto {

}
