package com.talvaria.protobuf;

/**
 * Holds no members; the message type is ActivityShareDataProto$ActivityShareData.
 */
public final class ActivityShareDataProto
{
}
