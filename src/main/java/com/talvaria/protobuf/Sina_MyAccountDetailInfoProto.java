package com.talvaria.protobuf;

/**
 * Holder only; the message is the nested Sina_MyAccountDetailInfo type.
 */
public final class Sina_MyAccountDetailInfoProto
{
}
