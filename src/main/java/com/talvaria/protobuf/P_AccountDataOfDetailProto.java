/*
 * Holds a protocol buffer message for the micro runtime with five optional string fields numbered
 * 1 to 5. Each field pairs a value with a has-flag; setters raise the flag, clear methods drop it
 * and restore the default, and only flagged fields are sized, written or counted. mergeFrom reads
 * tags until the input ends and routes each known one to its setter, so fields absent from the
 * input keep their current values. getSerializedSize stores its total in cachedSize, which
 * getCachedSize reuses until clear resets it.
 */
package com.talvaria.protobuf;

public final class P_AccountDataOfDetailProto {
  private P_AccountDataOfDetailProto() {}
  public static final class P_AccountDataOfDetail extends
      com.google.protobuf.micro.MessageMicro {
    public static final int P_COMPANY_FIELD_NUMBER = 1;
    /**
     * Tracks presence separately from the value, so a field set to the default is still written.
     */
    private boolean hasPCompany;
    private java.lang.String pCompany_ = "";
    public static final int P_ACCOUNTNUM_FIELD_NUMBER = 2;
    private boolean hasPAccountNum;
    private java.lang.String pAccountNum_ = "";
    public static final int P_BANK_FIELD_NUMBER = 3;
    private boolean hasPBank;
    private java.lang.String pBank_ = "";
    public static final int P_REMAKS_FIELD_NUMBER = 4;
    private boolean hasPRemaks;
    private java.lang.String pRemaks_ = "";
    public static final int P_COMPANYRULE_FIELD_NUMBER = 5;
    private boolean hasPCompanyRule;
    private java.lang.String pCompanyRule_ = "";
    public boolean hasPCompany() {
      return hasPCompany;
    }
    public java.lang.String getPCompany() {
      return pCompany_;
    }
    /**
     * No null check is made here, unlike the nested-message setters in this package.
     */
    public P_AccountDataOfDetail setPCompany(java.lang.String value) {
      hasPCompany = true;
      pCompany_ = value;
      return this;
    }
    public P_AccountDataOfDetail clearPCompany() {
      hasPCompany = false;
      pCompany_ = "";
      return this;
    }
    public boolean hasPAccountNum() {
      return hasPAccountNum;
    }
    public java.lang.String getPAccountNum() {
      return pAccountNum_;
    }
    public P_AccountDataOfDetail setPAccountNum(java.lang.String value) {
      hasPAccountNum = true;
      pAccountNum_ = value;
      return this;
    }
    public P_AccountDataOfDetail clearPAccountNum() {
      hasPAccountNum = false;
      pAccountNum_ = "";
      return this;
    }
    public boolean hasPBank() {
      return hasPBank;
    }
    public java.lang.String getPBank() {
      return pBank_;
    }
    public P_AccountDataOfDetail setPBank(java.lang.String value) {
      hasPBank = true;
      pBank_ = value;
      return this;
    }
    public P_AccountDataOfDetail clearPBank() {
      hasPBank = false;
      pBank_ = "";
      return this;
    }
    public boolean hasPRemaks() {
      return hasPRemaks;
    }
    public java.lang.String getPRemaks() {
      return pRemaks_;
    }
    public P_AccountDataOfDetail setPRemaks(java.lang.String value) {
      hasPRemaks = true;
      pRemaks_ = value;
      return this;
    }
    public P_AccountDataOfDetail clearPRemaks() {
      hasPRemaks = false;
      pRemaks_ = "";
      return this;
    }
    public boolean hasPCompanyRule() {
      return hasPCompanyRule;
    }
    public java.lang.String getPCompanyRule() {
      return pCompanyRule_;
    }
    public P_AccountDataOfDetail setPCompanyRule(java.lang.String value) {
      hasPCompanyRule = true;
      pCompanyRule_ = value;
      return this;
    }
    public P_AccountDataOfDetail clearPCompanyRule() {
      hasPCompanyRule = false;
      pCompanyRule_ = "";
      return this;
    }
    /**
     * Resets every field through its own clear method, then marks the cached size unknown so the
     * next getCachedSize walks the fields again.
     */
    public final P_AccountDataOfDetail clear() {
      clearPCompany();
      clearPAccountNum();
      clearPBank();
      clearPRemaks();
      clearPCompanyRule();
      cachedSize = -1;
      return this;
    }
    private int cachedSize = -1;
    /**
     * No field is required and none is a nested message, so there is nothing to check.
     */
    public final boolean isInitialized() {
      return true;
    }
    @Override
    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      // Fields are written in ascending field number; getSerializedSize adds them in the same
      // order and must stay in step with this method.
      if (hasPCompany()) {
        output.writeString(1, getPCompany());
      }
      if (hasPAccountNum()) {
        output.writeString(2, getPAccountNum());
      }
      if (hasPBank()) {
        output.writeString(3, getPBank());
      }
      if (hasPRemaks()) {
        output.writeString(4, getPRemaks());
      }
      if (hasPCompanyRule()) {
        output.writeString(5, getPCompanyRule());
      }
    }
    @Override
    public int getCachedSize() {
      // A negative cachedSize means no size has been computed since construction or the last
      // clear.
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }
    @Override
    public int getSerializedSize() {
      int size = 0;
      if (hasPCompany()) {
        // A string costs a one-byte tag, a varint length and its UTF-8 bytes, so "abc" adds 1 + 1
        // + 3 = 5, while a two-byte character counts as two.
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(1, getPCompany());
      }
      if (hasPAccountNum()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(2, getPAccountNum());
      }
      if (hasPBank()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(3, getPBank());
      }
      if (hasPRemaks()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(4, getPRemaks());
      }
      if (hasPCompanyRule()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(5, getPCompanyRule());
      }
      cachedSize = size;
      return size;
    }
    @Override
    public P_AccountDataOfDetail mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      // Each string field uses wire type 2, so its tag is the field number times eight plus two:
      // 10, 18, 26, 34 and 42 for fields 1 to 5.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // A false result ends parsing and returns the message with whatever fields were read
            // before it.
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            setPCompany(input.readString());
            break;
          }
          case 18: {
            setPAccountNum(input.readString());
            break;
          }
          case 26: {
            setPBank(input.readString());
            break;
          }
          case 34: {
            // A repeated occurrence of a field replaces the earlier value, since the setter simply
            // overwrites it.
            setPRemaks(input.readString());
            break;
          }
          case 42: {
            setPCompanyRule(input.readString());
            break;
          }
        }
      }
    }
    /**
     * Parses into a new instance through the base-class byte-array overload, and the cast narrows
     * the result to this type.
     */
    public static P_AccountDataOfDetail parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return ((P_AccountDataOfDetail)new P_AccountDataOfDetail().mergeFrom(data));
    }
    /**
     * Reads from a stream the caller already positioned; parsing stops at a zero tag or when
     * parseUnknownField returns false.
     */
    public static P_AccountDataOfDetail parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new P_AccountDataOfDetail().mergeFrom(input);
    }
  }
}
