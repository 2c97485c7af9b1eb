package com.talvaria.protobuf;

/**
 * Holds no members; the message type is AppVersionInfoProto$AppVersionInfo.
 */
public final class AppVersionInfoProto
{
}
