/*
 * Holds a protocol buffer message for the micro runtime made of six optional string fields
 * numbered 1 to 6. Every field has a value and a has-flag: setters raise the flag, per-field clear
 * methods drop it and restore the default, and clear() runs all six before marking the cached size
 * unknown. Encoding goes through getSerializedSize and writeTo, which visit flagged fields in
 * ascending number, and decoding through mergeFrom, which sends each known tag to the matching
 * setter. Unflagged fields are neither counted nor written.
 */
package com.talvaria.protobuf;

public final class P_BankInfoProto {
  private P_BankInfoProto() {}
  public static final class P_BankInfo extends
      com.google.protobuf.micro.MessageMicro {
    public static final int U_NAME_FIELD_NUMBER = 1;
    /**
     * Presence is kept apart from the value, so a flagged field holding the default still goes on
     * the wire.
     */
    private boolean hasUName;
    private java.lang.String uName_ = "";
    public static final int U_ID_CARD_FIELD_NUMBER = 2;
    private boolean hasUIdCard;
    private java.lang.String uIdCard_ = "";
    public static final int BANK_CARD_FIELD_NUMBER = 3;
    private boolean hasBankCard;
    private java.lang.String bankCard_ = "";
    public static final int BANK_ID_FIELD_NUMBER = 4;
    private boolean hasBankId;
    private java.lang.String bankId_ = "";
    public static final int BANK_NAME_FIELD_NUMBER = 5;
    private boolean hasBankName;
    private java.lang.String bankName_ = "";
    public static final int BANK_CARD_TYPE_FIELD_NUMBER = 6;
    private boolean hasBankCardType;
    private java.lang.String bankCardType_ = "";
    public boolean hasUName() {
      return hasUName;
    }
    public java.lang.String getUName() {
      return uName_;
    }
    /**
     * The value is stored as given; the flag is raised whatever it is.
     */
    public P_BankInfo setUName(java.lang.String value) {
      hasUName = true;
      uName_ = value;
      return this;
    }
    /**
     * Resets the value as well as the flag, so getUName afterwards returns the default rather than
     * the old value.
     */
    public P_BankInfo clearUName() {
      hasUName = false;
      uName_ = "";
      return this;
    }
    public boolean hasUIdCard() {
      return hasUIdCard;
    }
    public java.lang.String getUIdCard() {
      return uIdCard_;
    }
    public P_BankInfo setUIdCard(java.lang.String value) {
      hasUIdCard = true;
      uIdCard_ = value;
      return this;
    }
    public P_BankInfo clearUIdCard() {
      hasUIdCard = false;
      uIdCard_ = "";
      return this;
    }
    public boolean hasBankCard() {
      return hasBankCard;
    }
    public java.lang.String getBankCard() {
      return bankCard_;
    }
    public P_BankInfo setBankCard(java.lang.String value) {
      hasBankCard = true;
      bankCard_ = value;
      return this;
    }
    public P_BankInfo clearBankCard() {
      hasBankCard = false;
      bankCard_ = "";
      return this;
    }
    public boolean hasBankId() {
      return hasBankId;
    }
    public java.lang.String getBankId() {
      return bankId_;
    }
    public P_BankInfo setBankId(java.lang.String value) {
      hasBankId = true;
      bankId_ = value;
      return this;
    }
    public P_BankInfo clearBankId() {
      hasBankId = false;
      bankId_ = "";
      return this;
    }
    public boolean hasBankName() {
      return hasBankName;
    }
    public java.lang.String getBankName() {
      return bankName_;
    }
    public P_BankInfo setBankName(java.lang.String value) {
      hasBankName = true;
      bankName_ = value;
      return this;
    }
    public P_BankInfo clearBankName() {
      hasBankName = false;
      bankName_ = "";
      return this;
    }
    public boolean hasBankCardType() {
      return hasBankCardType;
    }
    public java.lang.String getBankCardType() {
      return bankCardType_;
    }
    public P_BankInfo setBankCardType(java.lang.String value) {
      hasBankCardType = true;
      bankCardType_ = value;
      return this;
    }
    public P_BankInfo clearBankCardType() {
      hasBankCardType = false;
      bankCardType_ = "";
      return this;
    }
    /**
     * Clears fields one at a time, then sets cachedSize to -1 so a later getCachedSize recomputes
     * instead of returning the old total.
     */
    public final P_BankInfo clear() {
      clearUName();
      clearUIdCard();
      clearBankCard();
      clearBankId();
      clearBankName();
      clearBankCardType();
      cachedSize = -1;
      return this;
    }
    /**
     * Holds the last total computed by getSerializedSize, or -1 when none is known; the setters do
     * not touch it.
     */
    private int cachedSize = -1;
    /**
     * There are no required or nested-message fields, so any state counts as initialized.
     */
    public final boolean isInitialized() {
      return true;
    }
    @Override
    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      // Each present field is written as tag, length and UTF-8 bytes, in ascending field number to
      // match getSerializedSize.
      if (hasUName()) {
        output.writeString(1, getUName());
      }
      if (hasUIdCard()) {
        output.writeString(2, getUIdCard());
      }
      if (hasBankCard()) {
        output.writeString(3, getBankCard());
      }
      if (hasBankId()) {
        output.writeString(4, getBankId());
      }
      if (hasBankName()) {
        output.writeString(5, getBankName());
      }
      if (hasBankCardType()) {
        output.writeString(6, getBankCardType());
      }
    }
    @Override
    public int getCachedSize() {
      // Only a negative value triggers a walk of all fields; otherwise the stored total is
      // returned as is.
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }
    @Override
    public int getSerializedSize() {
      int size = 0;
      if (hasUName()) {
        // Per field: one tag byte, a varint length, then the UTF-8 bytes, so a 4-byte value adds 1
        // + 1 + 4 = 6 and a 200-byte value adds 1 + 2 + 200 = 203 because the length needs two
        // varint bytes.
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(1, getUName());
      }
      if (hasUIdCard()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(2, getUIdCard());
      }
      if (hasBankCard()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(3, getBankCard());
      }
      if (hasBankId()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(4, getBankId());
      }
      if (hasBankName()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(5, getBankName());
      }
      if (hasBankCardType()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(6, getBankCardType());
      }
      // Storing the total here is what getCachedSize relies on.
      cachedSize = size;
      return size;
    }
    @Override
    public P_BankInfo mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tag 0 marks the end of input; the other cases are field number times eight plus wire
        // type 2, from 10 for field 1 up to 50 for field 6.
        switch (tag) {
          case 0:
            return this;
          default: {
            // A false result stops the loop and returns the message with the fields read so far.
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            setUName(input.readString());
            break;
          }
          case 18: {
            setUIdCard(input.readString());
            break;
          }
          case 26: {
            setBankCard(input.readString());
            break;
          }
          case 34: {
            setBankId(input.readString());
            break;
          }
          case 42: {
            setBankName(input.readString());
            break;
          }
          case 50: {
            // 50 = (6 << 3) | 2, field 6; as with every field here, a second occurrence overwrites
            // the first.
            setBankCardType(input.readString());
            break;
          }
        }
      }
    }
    public static P_BankInfo parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      // Builds a new instance and fills it through the base-class byte-array mergeFrom, narrowing
      // the result by cast.
      return ((P_BankInfo)new P_BankInfo().mergeFrom(data));
    }
    public static P_BankInfo parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      // The stream must already be positioned at this message's data, and reading runs until a
      // zero tag or until parseUnknownField reports false.
      return new P_BankInfo().mergeFrom(input);
    }
  }
}
