package com.talvaria.protobuf;

/**
 * Empty holder; the message itself is M_IdSortValueItemProto$M_IdSortValueItem.
 */
public final class M_IdSortValueItemProto {}
