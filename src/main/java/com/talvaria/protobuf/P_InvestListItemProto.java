package com.talvaria.protobuf;

/**
 * holder named after the proto file; the message itself is P_InvestListItemProto$P_InvestListItem
 */
public final class P_InvestListItemProto {

}
