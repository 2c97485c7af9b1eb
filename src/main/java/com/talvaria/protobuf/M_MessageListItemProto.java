package com.talvaria.protobuf;

/**
 * Holder class with no members; the message itself is the nested M_MessageListItem type.
 */
public final class M_MessageListItemProto
{
}
