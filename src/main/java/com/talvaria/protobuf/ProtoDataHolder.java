package com.talvaria.protobuf;

/**
 * Declared as a field type by AuthSuccessFragment, which never fills or reads it; it carries no
 * data yet.
 */
public class ProtoDataHolder {
}
