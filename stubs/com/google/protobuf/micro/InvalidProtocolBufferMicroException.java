package com.google.protobuf.micro;

import java.io.IOException;

/**
 * Stand-in for the protobuf-micro runtime's exception, written because protobuf-java-micro is not on
 * Maven Central. The message classes only name it in throws clauses.
 */
public class InvalidProtocolBufferMicroException extends IOException {
}
