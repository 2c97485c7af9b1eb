package com.talvaria.protobuf;

/**
 * holder named after the proto file; the message itself is
 * P_CaptitalListItemProto$P_CaptitalListItem
 */
public final class P_CaptitalListItemProto {

}
