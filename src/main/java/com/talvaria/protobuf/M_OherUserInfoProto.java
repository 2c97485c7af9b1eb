package com.talvaria.protobuf;

/**
 * Holds no members; the message class is M_OherUserInfoProto$M_OherUserInfo.
 */
public final class M_OherUserInfoProto {}
