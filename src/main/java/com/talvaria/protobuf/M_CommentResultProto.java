package com.talvaria.protobuf;

/**
 * Empty holder; the message itself is M_CommentResultProto$M_CommentResult.
 */
public final class M_CommentResultProto {}
