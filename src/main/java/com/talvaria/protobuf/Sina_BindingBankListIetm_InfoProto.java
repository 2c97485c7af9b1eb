/*
 * Carries one bound bank card as three optional string fields in a protobuf-micro message. Setters
 * raise has-flags, getSerializedSize caches the size of the set fields, writeTo emits them as
 * fields 1 to 3, and mergeFrom reads them back by tag.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder for the Sina_BindingBankListIetm_Info message.
 */
public final class Sina_BindingBankListIetm_InfoProto {
  private Sina_BindingBankListIetm_InfoProto() {}
  /**
   * One bank card bound at the Sina pay gateway.
   */
  public static final class Sina_BindingBankListIetm_Info extends MessageMicro {
    /**
     * Only the has-flag distinguishes an explicitly set empty string from an unset field. Unset
     * fields are neither sized nor written.
     */
    private boolean hasBankCode;
    private String bankCode_ = "";
    public boolean hasBankCode() { return hasBankCode; }
    public String getBankCode() { return bankCode_; }
    public Sina_BindingBankListIetm_Info setBankCode(String value) { hasBankCode = true; bankCode_ = value; return this; }

    private boolean hasBankCardType;
    private String bankCardType_ = "";
    public boolean hasBankCardType() { return hasBankCardType; }
    public String getBankCardType() { return bankCardType_; }
    public Sina_BindingBankListIetm_Info setBankCardType(String value) { hasBankCardType = true; bankCardType_ = value; return this; }

    private boolean hasBankCardCode;
    private String bankCardCode_ = "";
    public boolean hasBankCardCode() { return hasBankCardCode; }
    public String getBankCardCode() { return bankCardCode_; }
    public Sina_BindingBankListIetm_Info setBankCardCode(String value) { hasBankCardCode = true; bankCardCode_ = value; return this; }

    /**
     * Stays -1 until getSerializedSize runs; later setter calls do not reset it.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      // A 4-character ASCII bank code adds 1 tag byte + 1 length byte + 4 data bytes = 6 bytes.
      if (hasBankCode()) size += CodedOutputStreamMicro.computeStringSize(1, getBankCode());
      if (hasBankCardType()) size += CodedOutputStreamMicro.computeStringSize(2, getBankCardType());
      if (hasBankCardCode()) size += CodedOutputStreamMicro.computeStringSize(3, getBankCardCode());
      cachedSize = size;
      return size;
    }

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasBankCode()) output.writeString(1, getBankCode());
      if (hasBankCardType()) output.writeString(2, getBankCardType());
      if (hasBankCardCode()) output.writeString(3, getBankCardCode());
    }

    public Sina_BindingBankListIetm_Info mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2 (length-delimited), matching
        // the strings writeTo emits.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            // Unlisted tags are handed to parseUnknownField. A false result stops the merge and
            // keeps the fields already read.
            if (!parseUnknownField(input, tag)) return this;
            break;
          case 10:
            setBankCode(input.readString());
            break;
          case 18:
            setBankCardType(input.readString());
            break;
          case 26:
            setBankCardCode(input.readString());
            break;
        }
      }
    }
  }
}
