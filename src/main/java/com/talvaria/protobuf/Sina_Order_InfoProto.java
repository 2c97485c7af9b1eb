package com.talvaria.protobuf;

/**
 * Holder only; the message is the nested Sina_Order_Info type.
 */
public final class Sina_Order_InfoProto
{
}
