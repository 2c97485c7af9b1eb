/*
 * Reads protobuf wire-format fields from a byte array, keeping a read position and a limit that
 * readMessage narrows to one nested message's length and restores after it.
 */
package com.google.protobuf.micro;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the protobuf-micro runtime's CodedInputStreamMicro, written because
 * protobuf-java-micro is not on Maven Central. Reads the protobuf wire format from a byte array.
 * Truncated or malformed input throws IllegalArgumentException.
 */
public final class CodedInputStreamMicro {
	private final byte[] buffer;
	private int position;
	private int limit;

	private CodedInputStreamMicro(byte[] buffer) {
		this.buffer = buffer;
		this.limit = buffer.length;
	}

	public static CodedInputStreamMicro newInstance(byte[] buffer) {
		return new CodedInputStreamMicro(buffer);
	}

	/** The next tag, or 0 at the end of the input (or of the message being read). */
	public int readTag() {
		if (position == limit)
			return 0;
		int tag = (int) readRawVarint();
		if (tag >>> 3 == 0)
			throw new IllegalArgumentException("Protocol message contained an invalid tag (zero).");
		return tag;
	}

	public int readInt32() {
		return (int) readRawVarint();
	}

	public double readDouble() {
		long bits = 0;
		for (int i = 0; i < 8; i++)
			bits |= (readRawByte() & 0xFFL) << (8 * i);
		return Double.longBitsToDouble(bits);
	}

	public String readString() {
		int size = readLength();
		try {
			String s = new String(buffer, position, size, "UTF-8");
			position += size;
			return s;
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public void readMessage(MessageMicro message) {
		int size = readLength();
		int oldLimit = limit;
		limit = position + size;
		try {
			message.mergeFrom(this);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		if (position != limit)
			throw new IllegalArgumentException("Protocol message end-group tag did not match expected tag.");
		limit = oldLimit;
	}

	/** Skips the field whose tag was just read; false for an end-group tag. */
	public boolean skipField(int tag) {
		switch (tag & 7) {
			case 0:
				readRawVarint();
				return true;
			case 1:
				skip(8);
				return true;
			case 2:
				skip(readLength());
				return true;
			case 3:
				int t;
				while ((t = readTag()) != 0 && skipField(t))
					;
				if (t != ((tag >>> 3) << 3 | 4))
					throw new IllegalArgumentException("Protocol message end-group tag did not match expected tag.");
				return true;
			case 4:
				return false;
			case 5:
				skip(4);
				return true;
			default:
				throw new IllegalArgumentException("Protocol message tag had invalid wire type.");
		}
	}

	private int readLength() {
		int size = readInt32();
		if (size < 0 || size > limit - position)
			throw new IllegalArgumentException("Protocol message truncated or has a bad length.");
		return size;
	}

	private void skip(int size) {
		if (size > limit - position)
			throw new IllegalArgumentException("Protocol message truncated.");
		position += size;
	}

	private long readRawVarint() {
		long result = 0;
		for (int shift = 0; shift < 64; shift += 7) {
			byte b = readRawByte();
			result |= (long) (b & 0x7F) << shift;
			if ((b & 0x80) == 0)
				return result;
		}
		throw new IllegalArgumentException("Protocol message contained a malformed varint.");
	}

	private byte readRawByte() {
		// Running out of bytes throws IllegalArgumentException here, unlike the micro runtime,
		// which throws InvalidProtocolBufferMicroException, an IOException.
		if (position == limit)
			throw new IllegalArgumentException("Protocol message truncated.");
		return buffer[position++];
	}
}
