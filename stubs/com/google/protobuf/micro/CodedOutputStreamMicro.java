/*
 * Writes protobuf wire-format fields into the given byte array from its start, while the static
 * compute methods count the bytes each field will take.
 */
package com.google.protobuf.micro;

import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the protobuf-micro runtime's CodedOutputStreamMicro, written because
 * protobuf-java-micro is not on Maven Central. Writes the protobuf wire format into a byte array:
 * tags and int32 as varints (negative int32 as ten bytes), double as fixed64, strings and messages
 * length-delimited.
 */
public final class CodedOutputStreamMicro {
	private final byte[] buffer;
	private int position;

	private CodedOutputStreamMicro(byte[] buffer) {
		this.buffer = buffer;
	}

	public static CodedOutputStreamMicro newInstance(byte[] buffer) {
		return new CodedOutputStreamMicro(buffer);
	}

	public void writeInt32(int field, int value) {
		writeTag(field, 0);
		writeInt32NoTag(value);
	}

	public void writeDouble(int field, double value) {
		writeTag(field, 1);
		long bits = Double.doubleToRawLongBits(value);
		for (int i = 0; i < 8; i++)
			writeRawByte((int) (bits >> (8 * i)));
	}

	public void writeString(int field, String value) {
		writeTag(field, 2);
		byte[] bytes = utf8(value);
		writeRawVarint(bytes.length);
		for (byte b : bytes)
			writeRawByte(b);
	}

	public void writeMessage(int field, MessageMicro value) throws java.io.IOException {
		writeTag(field, 2);
		writeRawVarint(value.getSerializedSize());
		value.writeTo(this);
	}

	public static int computeInt32Size(int field, int value) {
		return computeTagSize(field) + (value < 0 ? 10 : computeRawVarintSize(value));
	}

	public static int computeDoubleSize(int field, double value) {
		return computeTagSize(field) + 8;
	}

	public static int computeStringSize(int field, String value) {
		return computeTagSize(field) + computeStringSizeNoTag(value);
	}

	public static int computeStringSizeNoTag(String value) {
		int n = utf8(value).length;
		return computeRawVarintSize(n) + n;
	}

	public static int computeMessageSize(int field, MessageMicro value) {
		int n = value.getSerializedSize();
		return computeTagSize(field) + computeRawVarintSize(n) + n;
	}

	private static int computeTagSize(int field) {
		return computeRawVarintSize(field << 3);
	}

	private static int computeRawVarintSize(long value) {
		int n = 1;
		while ((value & ~0x7FL) != 0) {
			value >>>= 7;
			n++;
		}
		return n;
	}

	private static byte[] utf8(String value) {
		try {
			return value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private void writeTag(int field, int wireType) {
		writeRawVarint((field << 3) | wireType);
	}

	private void writeInt32NoTag(int value) {
		writeRawVarint(value); // a negative value is sign-extended to 64 bits, as protobuf does
	}

	private void writeRawVarint(long value) {
		while ((value & ~0x7FL) != 0) {
			writeRawByte((int) ((value & 0x7F) | 0x80));
			value >>>= 7;
		}
		writeRawByte((int) value);
	}

	private void writeRawByte(int value) {
		// A full buffer throws IllegalStateException here, unlike the micro runtime, which throws
		// its OutOfSpaceException, an IOException.
		if (position == buffer.length)
			throw new IllegalStateException("CodedOutputStreamMicro: out of space");
		buffer[position++] = (byte) value;
	}
}
