package com.talvaria.protobuf;

/**
 * Empty holder class. The message type is the separate top-level class U_LinkInfoProto$U_LinkInfo.
 */
public final class U_LinkInfoProto {
}
