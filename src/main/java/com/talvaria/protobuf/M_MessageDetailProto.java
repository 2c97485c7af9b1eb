package com.talvaria.protobuf;

/**
 * Holder class with no members; the message itself is the nested M_MessageDetail type.
 */
public final class M_MessageDetailProto
{
}
