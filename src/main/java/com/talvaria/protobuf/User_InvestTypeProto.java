package com.talvaria.protobuf;

/**
 * Empty holder class. The message type is the separate top-level class
 * User_InvestTypeProto$User_InvestType.
 */
public final class User_InvestTypeProto {
}
