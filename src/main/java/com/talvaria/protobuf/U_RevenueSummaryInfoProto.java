/*
 * Holds a four-field protocol buffer message of three doubles and one string for the micro
 * protobuf runtime. Each field is a value paired with a presence flag. Setters raise the flag,
 * clear methods drop it and restore the default, and writeTo, getSerializedSize and mergeFrom act
 * only through those flags. Parsing enters through parseFrom, which builds an empty message and
 * fills it with mergeFrom. Writing emits only present fields, in ascending field-number order.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class U_RevenueSummaryInfoProto {
	private U_RevenueSummaryInfoProto() {
	}
	
	/**
	 * Message with no required fields; every field is optional and is tracked by its own has flag.
	 */
	public static final class U_RevenueSummaryInfo extends MessageMicro {
		/**
		 * Field numbers shared by writeTo and getSerializedSize. mergeFrom matches on the wire
		 * tags built from them as the number shifted left three bits plus the wire type, so
		 * renumbering here must be mirrored in its case labels.
		 */
		public static final int U_INVESTEDAMOUNT_FIELD_NUMBER = 1;
		public static final int U_TOTALREVENUE_FIELD_NUMBER = 2;
		public static final int U_INVESTEDDAYREVENUE_FIELD_NUMBER = 3;
		public static final int USER_HEAD_ICON_URL_FIELD_NUMBER = 4;
		
		public double getUInvestedAmount() {
			return this.uInvestedAmount_;
		}
		
		public boolean hasUInvestedAmount() {
			return this.hasUInvestedAmount;
		}
		
		/**
		 * Marks the field present even when value is 0, so writeTo still emits it. A set 0.0 costs
		 * nine bytes on the wire, while a cleared field costs none.
		 */
		public U_RevenueSummaryInfo setUInvestedAmount(final double value) {
			this.hasUInvestedAmount = true;
			this.uInvestedAmount_ = value;
			return this;
		}
		
		public U_RevenueSummaryInfo clearUInvestedAmount() {
			this.hasUInvestedAmount = false;
			this.uInvestedAmount_ = 0;
			return this;
		}
		
		public double getUTotalRevenue() {
			return this.uTotalRevenue_;
		}
		
		public boolean hasUTotalRevenue() {
			return this.hasUTotalRevenue;
		}
		
		public U_RevenueSummaryInfo setUTotalRevenue(final double value) {
			this.hasUTotalRevenue = true;
			this.uTotalRevenue_ = value;
			return this;
		}
		
		public U_RevenueSummaryInfo clearUTotalRevenue() {
			this.hasUTotalRevenue = false;
			this.uTotalRevenue_ = 0;
			return this;
		}
		
		public double getUInvestedDayRevenue() {
			return this.uInvestedDayRevenue_;
		}
		
		public boolean hasUInvestedDayRevenue() {
			return this.hasUInvestedDayRevenue;
		}
		
		public U_RevenueSummaryInfo setUInvestedDayRevenue(final double value) {
			this.hasUInvestedDayRevenue = true;
			this.uInvestedDayRevenue_ = value;
			return this;
		}
		
		public U_RevenueSummaryInfo clearUInvestedDayRevenue() {
			this.hasUInvestedDayRevenue = false;
			this.uInvestedDayRevenue_ = 0;
			return this;
		}
		
		public String getUserHeadIconUrl() {
			return this.userHeadIconUrl_;
		}
		
		public boolean hasUserHeadIconUrl() {
			return this.hasUserHeadIconUrl;
		}
		
		/**
		 * The URL is field 4 with tag 34. Setting it to "" still marks it present, and writeTo
		 * then emits two bytes: the tag and a zero length.
		 */
		public U_RevenueSummaryInfo setUserHeadIconUrl(final String value) {
			this.hasUserHeadIconUrl = true;
			this.userHeadIconUrl_ = value;
			return this;
		}
		
		public U_RevenueSummaryInfo clearUserHeadIconUrl() {
			this.hasUserHeadIconUrl = false;
			this.userHeadIconUrl_ = "";
			return this;
		}
		
		/**
		 * Each value sits beside a has flag, because the value alone cannot tell set-to-default
		 * from never set.
		 */
		private double uInvestedAmount_ = 0;
		private boolean hasUInvestedAmount;
		private double uTotalRevenue_ = 0;
		private boolean hasUTotalRevenue;
		private double uInvestedDayRevenue_ = 0;
		private boolean hasUInvestedDayRevenue;
		private String userHeadIconUrl_ = "";
		private boolean hasUserHeadIconUrl;
		
		/**
		 * Byte total from the last getSerializedSize call, or -1 before any call and after clear.
		 * Setters leave it untouched.
		 */
		private int cachedSize = -1;
		
		public final U_RevenueSummaryInfo clear() {
			this.clearUInvestedAmount();
			this.clearUTotalRevenue();
			this.clearUInvestedDayRevenue();
			this.clearUserHeadIconUrl();
			this.cachedSize = -1;
			return this;
		}
		
		/**
		 * Always true because no field is required.
		 */
		public final boolean isInitialized() {
			return true;
		}
		
		public void writeTo(final CodedOutputStreamMicro output) throws IOException {
			if (this.hasUInvestedAmount()) {
				output.writeDouble(U_INVESTEDAMOUNT_FIELD_NUMBER,
						this.getUInvestedAmount());
			}
			if (this.hasUTotalRevenue()) {
				output.writeDouble(U_TOTALREVENUE_FIELD_NUMBER,
						this.getUTotalRevenue());
			}
			if (this.hasUInvestedDayRevenue()) {
				output.writeDouble(U_INVESTEDDAYREVENUE_FIELD_NUMBER,
						this.getUInvestedDayRevenue());
			}
			if (this.hasUserHeadIconUrl()) {
				output.writeString(USER_HEAD_ICON_URL_FIELD_NUMBER,
						this.getUserHeadIconUrl());
			}
		}
		
		/**
		 * Computes the size only on first use. Later calls return the stored number until clear
		 * resets it to -1.
		 */
		public int getCachedSize() {
			if (this.cachedSize < 0) {
				this.getSerializedSize();
			}
			return this.cachedSize;
		}
		
		/**
		 * Sums the encoded sizes of present fields only and stores the total. Each double is a
		 * one-byte tag plus eight bytes. With all three doubles set and a 10-byte ASCII URL, the
		 * size is 9+9+9+(1+1+10)=39.
		 */
		public int getSerializedSize() {
			int size = 0;
			if (this.hasUInvestedAmount()) {
				size += CodedOutputStreamMicro.computeDoubleSize(
						U_INVESTEDAMOUNT_FIELD_NUMBER, this.getUInvestedAmount());
			}
			if (this.hasUTotalRevenue()) {
				size += CodedOutputStreamMicro.computeDoubleSize(
						U_TOTALREVENUE_FIELD_NUMBER, this.getUTotalRevenue());
			}
			if (this.hasUInvestedDayRevenue()) {
				size += CodedOutputStreamMicro.computeDoubleSize(
						U_INVESTEDDAYREVENUE_FIELD_NUMBER,
						this.getUInvestedDayRevenue());
			}
			if (this.hasUserHeadIconUrl()) {
				size += CodedOutputStreamMicro.computeStringSize(
						USER_HEAD_ICON_URL_FIELD_NUMBER, this.getUserHeadIconUrl());
			}
			this.cachedSize = size;
			return size;
		}
		
		/**
		 * Reads tags until readTag returns 0 at end of input. A tag packs the field number and
		 * wire type: field 1 as a 64-bit double is (1<<3)|1=9, field 2 gives 17, field 3 gives 25,
		 * and the length-delimited string in field 4 is (4<<3)|2=34. A repeated tag overwrites the
		 * earlier value, and fields absent from the input keep what they held.
		 */
		public U_RevenueSummaryInfo mergeFrom(final CodedInputStreamMicro input)
				throws IOException {
			while (true) {
				final int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 9: {
						this.setUInvestedAmount(input.readDouble());
						break;
					}
					case 17: {
						this.setUTotalRevenue(input.readDouble());
						break;
					}
					case 25: {
						this.setUInvestedDayRevenue(input.readDouble());
						break;
					}
					case 34: {
						this.setUserHeadIconUrl(input.readString());
						break;
					}
					// Any other tag is handed to parseUnknownField. A false return stops the merge
					// and returns the message with what was read so far.
					default: {
						if (!this.parseUnknownField(input, tag)) {
                            return this;
                        }
						break;
					}
				}
			}
		}
		
		/**
		 * Uses the inherited byte-array mergeFrom, whose return type is the base message type,
		 * hence the cast.
		 */
		public static U_RevenueSummaryInfo parseFrom(final byte[] data)
				throws InvalidProtocolBufferMicroException {
			return (U_RevenueSummaryInfo) new U_RevenueSummaryInfo().mergeFrom(data);
		}
		
		public static U_RevenueSummaryInfo parseFrom(
				final CodedInputStreamMicro input) throws IOException {
			return new U_RevenueSummaryInfo().mergeFrom(input);
		}
	}
}
