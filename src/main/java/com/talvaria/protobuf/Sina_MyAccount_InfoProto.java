package com.talvaria.protobuf;

/**
 * Holder only; the message is the nested Sina_MyAccount_Info type.
 */
public final class Sina_MyAccount_InfoProto
{
}
