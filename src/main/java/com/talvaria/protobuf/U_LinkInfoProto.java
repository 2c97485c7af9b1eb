/*
 * Defines a message of three string fields that serializes through the protobuf micro runtime.
 * Each field pairs a value with a presence flag: setters raise the flag, and clear methods drop it
 * and restore the empty string. writeTo and getSerializedSize emit only flagged fields, in
 * field-number order. mergeFrom reads tags until input ends, and the static parseFrom methods
 * merge into a new instance.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class U_LinkInfo.
 */
public final class U_LinkInfoProto {
	public static final class U_LinkInfo extends MessageMicro
	{
		public static final int PIC_URL_FIELD_NUMBER = 1;
		/**
		 * Presence flag for picUrl. It stays true once set, even to the empty string, so only this
		 * flag decides whether field 1 is written.
		 */
		private boolean picUrlSet;
		private String picUrl;
		public static final int LINK_TITLE_FIELD_NUMBER = 2;
		private boolean linkTitleSet;
		private String linkTitle;
		public static final int LINK_URL_FIELD_NUMBER = 3;
		private boolean linkUrlSet;
		private String linkUrl;
		/**
		 * Byte size from the last getSerializedSize call, or -1 when not yet computed.
		 */
		private int cachedSize;

		public U_LinkInfo()
		{
			this.picUrl = "";

			this.linkTitle = "";

			this.linkUrl = "";

			this.cachedSize = -1;
		}

		public String getPicUrl()
		{
			return this.picUrl;
		}

		public boolean hasPicUrl() {
			return this.picUrlSet;
		}

		public U_LinkInfo setPicUrl(String value) {
			this.picUrlSet = true;
			this.picUrl = value;
			return this;
		}

		public U_LinkInfo clearPicUrl() {
			this.picUrlSet = false;
			this.picUrl = "";
			return this;
		}

		public String getLinkTitle()
		{
			return this.linkTitle;
		}

		public boolean hasLinkTitle() {
			return this.linkTitleSet;
		}

		public U_LinkInfo setLinkTitle(String value) {
			this.linkTitleSet = true;
			this.linkTitle = value;
			return this;
		}

		public U_LinkInfo clearLinkTitle() {
			this.linkTitleSet = false;
			this.linkTitle = "";
			return this;
		}

		public String getLinkUrl()
		{
			return this.linkUrl;
		}

		public boolean hasLinkUrl() {
			return this.linkUrlSet;
		}

		public U_LinkInfo setLinkUrl(String value) {
			this.linkUrlSet = true;
			this.linkUrl = value;
			return this;
		}

		public U_LinkInfo clearLinkUrl() {
			this.linkUrlSet = false;
			this.linkUrl = "";
			return this;
		}

		/**
		 * Resets all three fields to absent and empty, and sets the cache to -1 so the size is
		 * recomputed on demand.
		 */
		public final U_LinkInfo clear() {
			clearPicUrl();
			clearLinkTitle();
			clearLinkUrl();
			this.cachedSize = -1;
			return this;
		}

		public final boolean isInitialized() {
			return true;
		}

		@Override
		public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
				throws IOException {
			if (hasPicUrl()) {
				output.writeString(1, getPicUrl());
			}
			if (hasLinkTitle()){
				output.writeString(2, getLinkTitle());		
			}
			if (hasLinkUrl()){
				output.writeString(3, getLinkUrl());
			}
		}

		@Override
		public int getCachedSize() {
			if (this.cachedSize < 0)
			{
				getSerializedSize();
			}
			return this.cachedSize;
		}

		@Override
		public int getSerializedSize() {
			int size = 0;
			if (hasPicUrl()) {
				// Example: a picUrl of "abc" costs one tag byte, one length byte and three data
				// bytes, adding 5.
				size += CodedOutputStreamMicro.computeStringSize(1, getPicUrl());
			}
			if (hasLinkTitle()){
				size += CodedOutputStreamMicro.computeStringSize(2, getLinkTitle());
			}
			if (hasLinkUrl()){
				size += CodedOutputStreamMicro.computeStringSize(3, getLinkUrl());
			}
			this.cachedSize = size;
			return size;
		}

		@Override
		public U_LinkInfo mergeFrom(CodedInputStreamMicro input)
				throws IOException {
			int tag;
			while (true) {
				tag = input.readTag();
				// Each tag is the field number shifted left three bits with wire type 2
				// (length-delimited), so 10, 18 and 26 are fields 1, 2 and 3. A tag of 0 means the
				// input ended, and a repeated field keeps its last value.
				switch (tag) {
				case 0:
					return this;
				case 10:
					setPicUrl(input.readString());
					break;
				case 18:
					setLinkTitle(input.readString());
					break;
				case 26:
					setLinkUrl(input.readString());
					break;
				default:
					// The base class skips other tags; a false result ends parsing and keeps the
					// fields read so far.
					if (!parseUnknownField(input, tag))
						return this;
					break;
				}
			}
		}

		public static U_LinkInfo parseFrom(byte[] data)
				throws IOException {
			// The byte-array mergeFrom is inherited and typed as the base class, hence the cast.
			return (U_LinkInfo) new U_LinkInfo().mergeFrom(data);
		}

		public static U_LinkInfo parseFrom(CodedInputStreamMicro input)
				throws IOException {
			return new U_LinkInfo().mergeFrom(input);
		}
	}
}
