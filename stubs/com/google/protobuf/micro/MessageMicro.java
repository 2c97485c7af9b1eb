package com.google.protobuf.micro;

import java.io.IOException;

/**
 * Stand-in for the protobuf-micro runtime's MessageMicro, written because protobuf-java-micro is not
 * on Maven Central. Holds what the generated message classes call; the wire format is real.
 */
public abstract class MessageMicro {
	public abstract void writeTo(CodedOutputStreamMicro output) throws IOException;

	public abstract int getCachedSize();

	public abstract int getSerializedSize();

	public abstract MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException;

	/** Reads a whole message from data into this one; bad input throws IllegalArgumentException. */
	public MessageMicro mergeFrom(byte[] data) {
		try {
			return mergeFrom(CodedInputStreamMicro.newInstance(data));
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Skips a field this message does not know; false on an end-group tag. */
	protected boolean parseUnknownField(CodedInputStreamMicro input, int tag) {
		return input.skipField(tag);
	}
}
