/*
 * Defines a message of six optional int32 fields that serializes through the protobuf micro
 * runtime. Every field keeps a value and a presence flag: setters mark it present, and clear
 * methods mark it absent and restore 0. clear resets all six fields plus the size cache. writeTo
 * and getSerializedSize visit only present fields, in field-number order. mergeFrom fills fields
 * from tags until input ends, and the static parseFrom methods run it on a new instance.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class User_InvestType.
 */
public final class User_InvestTypeProto {
	public static final class User_InvestType extends MessageMicro
	{

		public static final int USER_TYPE_FIELD_NUMBER = 1;
		/**
		 * True once setUserType runs, even with 0. Only this flag, not the value, decides whether
		 * field 1 is written.
		 */
		private boolean userTypeSet;
		private int userType;
		public static final int AGE_FIELD_NUMBER = 2;
		private boolean ageSet;
		private int age;
		public static final int YEARINCOME_FIELD_NUMBER = 3;
		private boolean yearIncomeSet;
		private int yearIncome;
		public static final int INVESTABLENUM_FIELD_NUMBER = 4;
		private boolean investableNumSet;
		private int investableNum;
		public static final int SELECTNUM1_FIELD_NUMBER = 5;
		private boolean selectNum1Set;
		private int selectNum1;
		public static final int SELECTNUM2_FIELD_NUMBER = 6;
		private boolean selectNum2Set;
		private int selectNum2;
		/**
		 * Size from the last getSerializedSize call, or -1 when not yet computed.
		 */
		private int cachedSize;

		public User_InvestType()
		{
			this.userType = 0;

			this.age = 0;

			this.yearIncome = 0;

			this.investableNum = 0;

			this.selectNum1 = 0;

			this.selectNum2 = 0;

			this.cachedSize = -1;
		}

		public int getUserType()
		{
			return this.userType;
		}

		public boolean hasUserType() {
			return this.userTypeSet;
		}

		public User_InvestType setUserType(int value) {
			this.userTypeSet = true;
			this.userType = value;
			return this;
		}

		public User_InvestType clearUserType() {
			this.userTypeSet = false;
			this.userType = 0;
			return this;
		}

		public int getAge()
		{
			return this.age;
		}

		public boolean hasAge() {
			return this.ageSet;
		}

		public User_InvestType setAge(int value) {
			this.ageSet = true;
			this.age = value;
			return this;
		}

		public User_InvestType clearAge() {
			this.ageSet = false;
			this.age = 0;
			return this;
		}

		public int getYearIncome()
		{
			return this.yearIncome;
		}

		public boolean hasYearIncome() {
			return this.yearIncomeSet;
		}

		public User_InvestType setYearIncome(int value) {
			this.yearIncomeSet = true;
			this.yearIncome = value;
			return this;
		}

		public User_InvestType clearYearIncome() {
			this.yearIncomeSet = false;
			this.yearIncome = 0;
			return this;
		}

		public int getInvestableNum()
		{
			return this.investableNum;
		}

		public boolean hasInvestableNum() {
			return this.investableNumSet;
		}

		public User_InvestType setInvestableNum(int value) {
			this.investableNumSet = true;
			this.investableNum = value;
			return this;
		}

		public User_InvestType clearInvestableNum() {
			this.investableNumSet = false;
			this.investableNum = 0;
			return this;
		}

		public int getSelectNum1()
		{
			return this.selectNum1;
		}

		public boolean hasSelectNum1() {
			return this.selectNum1Set;
		}

		public User_InvestType setSelectNum1(int value) {
			this.selectNum1Set = true;
			this.selectNum1 = value;
			return this;
		}

		public User_InvestType clearSelectNum1() {
			this.selectNum1Set = false;
			this.selectNum1 = 0;
			return this;
		}

		public int getSelectNum2()
		{
			return this.selectNum2;
		}

		public boolean hasSelectNum2() {
			return this.selectNum2Set;
		}

		public User_InvestType setSelectNum2(int value) {
			this.selectNum2Set = true;
			this.selectNum2 = value;
			return this;
		}

		public User_InvestType clearSelectNum2() {
			this.selectNum2Set = false;
			this.selectNum2 = 0;
			return this;
		}

		/**
		 * Clears all six fields and sets the cache to -1 so sizes are recomputed on demand.
		 */
		public final User_InvestType clear() {
			clearUserType();
			clearAge();
			clearYearIncome();
			clearInvestableNum();
			clearSelectNum1();
			clearSelectNum2();
			this.cachedSize = -1;
			return this;
		}

		/**
		 * No field is required, so every state counts as initialized.
		 */
		public final boolean isInitialized() {
			return true;
		}

		@Override
		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			// Writes each present field as a tag followed by a varint. Absent fields take no
			// bytes, so a message with nothing set writes nothing.
			if (hasUserType()) {
				output.writeInt32(1, getUserType());
			}
			if (hasAge()) {
				output.writeInt32(2, getAge());
			}
			if (hasYearIncome()) {
				output.writeInt32(3, getYearIncome());
			}
			if (hasInvestableNum()) {
				output.writeInt32(4, getInvestableNum());
			}
			if (hasSelectNum1()) {
				output.writeInt32(5, getSelectNum1());
			}
			if (hasSelectNum2())
				output.writeInt32(6, getSelectNum2());
		}

		/**
		 * Computes the size lazily through getSerializedSize, which stores it in cachedSize.
		 */
		@Override
		public int getCachedSize()
		{
			if (this.cachedSize < 0) {
				getSerializedSize();
			}
			return this.cachedSize;
		}

		@Override
		public int getSerializedSize() {
			// Each present field adds one tag byte plus its varint length. Example: an age of 30
			// adds 2 bytes. A negative value such as -1 is sign-extended to 10 varint bytes, so it
			// adds 11.
			int size = 0;
			if (hasUserType()) {
				size += CodedOutputStreamMicro.computeInt32Size(1, getUserType());
			}
			if (hasAge()) {
				size += CodedOutputStreamMicro.computeInt32Size(2, getAge());
			}
			if (hasYearIncome()) {
				size += CodedOutputStreamMicro.computeInt32Size(3,
						getYearIncome());
			}
			if (hasInvestableNum()) {
				size += CodedOutputStreamMicro.computeInt32Size(4,
						getInvestableNum());
			}
			if (hasSelectNum1()) {
				size += CodedOutputStreamMicro.computeInt32Size(5, getSelectNum1());
			}
			if (hasSelectNum2()) {
				size += CodedOutputStreamMicro.computeInt32Size(6, getSelectNum2());
			}
			this.cachedSize = size;
			return size;
		}

		@Override
		public User_InvestType mergeFrom(CodedInputStreamMicro input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				// Each tag is the field number times 8 with wire type 0 for varints, so 8 through
				// 48 map to fields 1 through 6, and 0 means the input is exhausted. A field seen
				// twice keeps its last value.
				switch (tag) {
				case 0:
					return this;
				case 8:
					setUserType(input.readInt32());
					break;
				case 16:
					setAge(input.readInt32());
					break;
				case 24:
					setYearIncome(input.readInt32());
					break;
				case 32:
					setInvestableNum(input.readInt32());
					break;
				case 40:
					setSelectNum1(input.readInt32());
					break;
				case 48:
					setSelectNum2(input.readInt32());
					break;
				default:
					// The base class skips unrecognized tags. When it reports that it cannot
					// continue, parsing stops and the fields read so far are kept.
					if (!parseUnknownField(input, tag))
						return this;
					break;
				}
			}
		}

		public static User_InvestType parseFrom(
				byte[] data) throws IOException {
			// The byte-array mergeFrom is inherited and typed as the base class, so the result is
			// cast back.
			return (User_InvestType) new User_InvestType()
					.mergeFrom(data);
		}

		public static User_InvestType parseFrom(
				CodedInputStreamMicro input) throws IOException {
			return new User_InvestType()
					.mergeFrom(input);
		}
	}
}
