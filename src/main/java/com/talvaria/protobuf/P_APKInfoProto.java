package com.talvaria.protobuf;

/**
 * Holds no members; the message class is P_APKInfoProto$P_APKInfo.
 */
public final class P_APKInfoProto {}
