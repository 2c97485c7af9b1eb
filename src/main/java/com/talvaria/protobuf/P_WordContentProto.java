package com.talvaria.protobuf;

/**
 * Holds no members; the message class is P_WordContentProto$P_WordContent.
 */
public final class P_WordContentProto {}
