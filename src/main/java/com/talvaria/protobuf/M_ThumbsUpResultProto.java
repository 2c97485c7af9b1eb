package com.talvaria.protobuf;

/**
 * Holds no members; the message class is M_ThumbsUpResultProto$M_ThumbsUpResult.
 */
public final class M_ThumbsUpResultProto {}
