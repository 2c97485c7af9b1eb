package com.talvaria.protobuf;

/**
 * Holds no members; the message class is PushMessageInfoProto$PushMessageInfo.
 */
public final class PushMessageInfoProto {}
