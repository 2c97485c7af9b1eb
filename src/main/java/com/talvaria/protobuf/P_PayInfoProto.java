/*
 * Carries five optional string fields for a payment (order ID, merchant ID, user ID, sign data and
 * bank card) and converts them to and from the protocol buffer wire format. Each field has a
 * presence flag that its setter sets and its clear method resets. writeTo and getSerializedSize
 * visit only present fields, in field-number order 1 to 5, and getSerializedSize also stores the
 * total in cachedSize for getCachedSize. mergeFrom reads tags until the input ends, with a
 * repeated field overwriting the earlier value, and parseFrom runs it on a fresh instance.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

public final class P_PayInfoProto {
  private P_PayInfoProto() {}
  public static final class P_PayInfo extends
      MessageMicro {
    public P_PayInfo() {}
    
    // optional string U_OrderID = 1;
    public static final int U_ORDERID_FIELD_NUMBER = 1;
    /**
     * Presence flag: setUOrderID sets it even when the value equals the default, so the field is
     * still written; only clearUOrderID or clear resets it.
     */
    private boolean hasUOrderID;
    private String uOrderID_ = "";
    public boolean hasUOrderID() { return hasUOrderID; }
    public String getUOrderID() { return uOrderID_; }
    /**
     * Returns this so calls can be chained, like every setter and clear method here.
     */
    public P_PayInfo setUOrderID(String value) {
      hasUOrderID = true;
      uOrderID_ = value;
      return this;
    }
    public P_PayInfo clearUOrderID() {
      hasUOrderID = false;
      uOrderID_ = "";
      return this;
    }
    
    // optional string MerchantId = 2;
    public static final int MERCHANTID_FIELD_NUMBER = 2;
    private boolean hasMerchantId;
    private String merchantId_ = "";
    public boolean hasMerchantId() { return hasMerchantId; }
    public String getMerchantId() { return merchantId_; }
    public P_PayInfo setMerchantId(String value) {
      hasMerchantId = true;
      merchantId_ = value;
      return this;
    }
    public P_PayInfo clearMerchantId() {
      hasMerchantId = false;
      merchantId_ = "";
      return this;
    }
    
    // optional string UserId = 3;
    public static final int USERID_FIELD_NUMBER = 3;
    private boolean hasUserId;
    private String userId_ = "";
    public boolean hasUserId() { return hasUserId; }
    public String getUserId() { return userId_; }
    public P_PayInfo setUserId(String value) {
      hasUserId = true;
      userId_ = value;
      return this;
    }
    public P_PayInfo clearUserId() {
      hasUserId = false;
      userId_ = "";
      return this;
    }
    
    // optional string P_SignData = 4;
    public static final int P_SIGNDATA_FIELD_NUMBER = 4;
    private boolean hasPSignData;
    private String pSignData_ = "";
    public boolean hasPSignData() { return hasPSignData; }
    public String getPSignData() { return pSignData_; }
    public P_PayInfo setPSignData(String value) {
      hasPSignData = true;
      pSignData_ = value;
      return this;
    }
    public P_PayInfo clearPSignData() {
      hasPSignData = false;
      pSignData_ = "";
      return this;
    }
    
    // optional string Bank_Card = 5;
    public static final int BANK_CARD_FIELD_NUMBER = 5;
    private boolean hasBankCard;
    private String bankCard_ = "";
    public boolean hasBankCard() { return hasBankCard; }
    public String getBankCard() { return bankCard_; }
    public P_PayInfo setBankCard(String value) {
      hasBankCard = true;
      bankCard_ = value;
      return this;
    }
    public P_PayInfo clearBankCard() {
      hasBankCard = false;
      bankCard_ = "";
      return this;
    }
    
    /**
     * A value of -1 means no size is cached; getSerializedSize overwrites it on every call.
     */
    private int cachedSize = -1;
    /**
     * Resets all five fields to unset empty strings and drops the cached size, leaving the
     * instance as it was when freshly constructed.
     */
    public final P_PayInfo clear() {
      clearUOrderID();
      clearMerchantId();
      clearUserId();
      clearPSignData();
      clearBankCard();
      cachedSize = -1;
      return this;
    }
    
    public final boolean isInitialized() {
      return true;
    }
    
    public void writeTo(CodedOutputStreamMicro output)
        throws java.io.IOException {
      // Fields are written in ascending field-number order, and absent fields produce no bytes.
      if (hasUOrderID()) {
        output.writeString(1, getUOrderID());
      }
      if (hasMerchantId()) {
        output.writeString(2, getMerchantId());
      }
      if (hasUserId()) {
        output.writeString(3, getUserId());
      }
      if (hasPSignData()) {
        output.writeString(4, getPSignData());
      }
      if (hasBankCard()) {
        output.writeString(5, getBankCard());
      }
    }
    
    /**
     * Returns the size from the last getSerializedSize call, computing it only when none is cached
     * yet.
     */
    public int getCachedSize() {
      if (cachedSize < 0) {
        // getSerializedSize sets cachedSize
        getSerializedSize();
      }
      return cachedSize;
    }
    
    public int getSerializedSize() {
      int size = 0;
      if (hasUOrderID()) {
        // Example: an order ID of "abc" costs 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in
        // total.
        size += CodedOutputStreamMicro.computeStringSize(1, getUOrderID());
      }
      if (hasMerchantId()) {
        size += CodedOutputStreamMicro.computeStringSize(2, getMerchantId());
      }
      if (hasUserId()) {
        size += CodedOutputStreamMicro.computeStringSize(3, getUserId());
      }
      if (hasPSignData()) {
        size += CodedOutputStreamMicro.computeStringSize(4, getPSignData());
      }
      if (hasBankCard()) {
        size += CodedOutputStreamMicro.computeStringSize(5, getBankCard());
      }
      cachedSize = size;
      return size;
    }
    
    public P_PayInfo mergeFrom(
        CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        // Each tag is the field number shifted left by 3 with wire type 2 for length-delimited
        // data, so 10, 18, 26, 34 and 42 are fields 1 to 5. Tag 0 marks the end of input; other
        // tags go to parseUnknownField, and a false result ends parsing early.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A later occurrence of the same tag overwrites the earlier value and keeps the
            // presence flag set.
            setUOrderID(input.readString());
            break;
          }
          case 18: {
            setMerchantId(input.readString());
            break;
          }
          case 26: {
            setUserId(input.readString());
            break;
          }
          case 34: {
            setPSignData(input.readString());
            break;
          }
          case 42: {
            setBankCard(input.readString());
            break;
          }
        }
      }
    }
    
    
    public static P_PayInfo parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      // The cast is needed because the inherited byte-array mergeFrom returns the base message
      // type.
      return (P_PayInfo) new P_PayInfo().mergeFrom(data);
    }
    
    public static P_PayInfo parseFrom(CodedInputStreamMicro input)
        throws java.io.IOException {
      // Parses into a fresh instance, so any field absent from the input stays unset and reads as
      // an empty string.
      return new P_PayInfo().mergeFrom(input);
    }
    
    // @@protoc_insertion_point(class_scope:P_PayInfo)
  }
  
}
