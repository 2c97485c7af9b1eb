/*
 * Holds a protocol buffer message for the micro runtime with an optional nested User_Info at field
 * 1, two optional int32 values at fields 2 and 3, and an optional double at field 4. Presence of
 * each field is tracked by its own flag, and only flagged fields are sized, written and checked.
 * isInitialized defers to the nested message when it is present. getSerializedSize caches its
 * total for getCachedSize, and mergeFrom fills the fields from tags read one by one.
 */
package com.talvaria.protobuf;

public final class P_BuyersListItemProto {
  private P_BuyersListItemProto() {}
  public static final class P_BuyersListItem extends
      com.google.protobuf.micro.MessageMicro {
    public static final int USER_INFO_FIELD_NUMBER = 1;
    private boolean hasUserInfo;
    /**
     * Null whenever hasUserInfo is false, so callers check hasUserInfo before using getUserInfo.
     */
    private com.talvaria.protobuf.User_InfoProto.User_Info userInfo_ = null;
    public static final int P_BUYQUANTITY_FIELD_NUMBER = 2;
    private boolean hasPBuyQuantity;
    private int pBuyQuantity_ = 0;
    public static final int P_BUYTIME_FIELD_NUMBER = 3;
    private boolean hasPBuyTime;
    private int pBuyTime_ = 0;
    public static final int P_PURCHASEAMOUNT_FIELD_NUMBER = 4;
    private boolean hasPPurchaseAmount;
    private double pPurchaseAmount_ = 0D;
    public boolean hasUserInfo() {
      return hasUserInfo;
    }
    public com.talvaria.protobuf.User_InfoProto.User_Info getUserInfo() {
      return userInfo_;
    }
    /**
     * Rejects null, so a flagged field always holds a message.
     */
    public P_BuyersListItem setUserInfo(com.talvaria.protobuf.User_InfoProto.User_Info value) {
      if (value == null) {
        throw new NullPointerException();
      }
      hasUserInfo = true;
      userInfo_ = value;
      return this;
    }
    /**
     * Drops the reference as well as the flag, leaving getUserInfo to return null.
     */
    public P_BuyersListItem clearUserInfo() {
      hasUserInfo = false;
      userInfo_ = null;
      return this;
    }
    public boolean hasPBuyQuantity() {
      return hasPBuyQuantity;
    }
    public int getPBuyQuantity() {
      return pBuyQuantity_;
    }
    public P_BuyersListItem setPBuyQuantity(int value) {
      hasPBuyQuantity = true;
      pBuyQuantity_ = value;
      return this;
    }
    public P_BuyersListItem clearPBuyQuantity() {
      hasPBuyQuantity = false;
      pBuyQuantity_ = 0;
      return this;
    }
    public boolean hasPBuyTime() {
      return hasPBuyTime;
    }
    public int getPBuyTime() {
      return pBuyTime_;
    }
    public P_BuyersListItem setPBuyTime(int value) {
      hasPBuyTime = true;
      pBuyTime_ = value;
      return this;
    }
    public P_BuyersListItem clearPBuyTime() {
      hasPBuyTime = false;
      pBuyTime_ = 0;
      return this;
    }
    public boolean hasPPurchaseAmount() {
      return hasPPurchaseAmount;
    }
    public double getPPurchaseAmount() {
      return pPurchaseAmount_;
    }
    public P_BuyersListItem setPPurchaseAmount(double value) {
      hasPPurchaseAmount = true;
      pPurchaseAmount_ = value;
      return this;
    }
    public P_BuyersListItem clearPPurchaseAmount() {
      hasPPurchaseAmount = false;
      pPurchaseAmount_ = 0D;
      return this;
    }
    public final P_BuyersListItem clear() {
      clearUserInfo();
      clearPBuyQuantity();
      clearPBuyTime();
      clearPPurchaseAmount();
      cachedSize = -1;
      return this;
    }
    private int cachedSize = -1;
    public final boolean isInitialized() {
      // Only a present nested message is checked; an absent one passes.
      if (hasUserInfo && !getUserInfo().isInitialized()) return false;
      return true;
    }
    @Override
    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasUserInfo()) {
        output.writeMessage(1, getUserInfo());
      }
      if (hasPBuyQuantity()) {
        // int32 goes out as a varint, so a negative value takes ten bytes plus the tag.
        output.writeInt32(2, getPBuyQuantity());
      }
      if (hasPBuyTime()) {
        output.writeInt32(3, getPBuyTime());
      }
      if (hasPPurchaseAmount()) {
        output.writeDouble(4, getPPurchaseAmount());
      }
    }
    @Override
    public int getCachedSize() {
      // A negative cachedSize means no total since construction or clear, so all fields are walked
      // once.
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }
    @Override
    public int getSerializedSize() {
      int size = 0;
      if (hasUserInfo()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(1, getUserInfo());
      }
      if (hasPBuyQuantity()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(2, getPBuyQuantity());
      }
      if (hasPBuyTime()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(3, getPBuyTime());
      }
      if (hasPPurchaseAmount()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeDoubleSize(4, getPPurchaseAmount());
      }
      cachedSize = size;
      return size;
    }
    @Override
    public P_BuyersListItem mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // A false result ends parsing and keeps the fields read so far.
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A fresh User_Info is read for each occurrence and replaces any earlier one, rather
            // than merging into it.
            com.talvaria.protobuf.User_InfoProto.User_Info value = new com.talvaria.protobuf.User_InfoProto.User_Info();
            input.readMessage(value);
            setUserInfo(value);
            break;
          }
          // 16 = (2 << 3) | 0 and 24 = (3 << 3) | 0 are varint tags for fields 2 and 3; 33 = (4 <<
          // 3) | 1 is the 64-bit tag for field 4.
          case 16: {
            setPBuyQuantity(input.readInt32());
            break;
          }
          case 24: {
            setPBuyTime(input.readInt32());
            break;
          }
          case 33: {
            setPPurchaseAmount(input.readDouble());
            break;
          }
        }
      }
    }
    public static P_BuyersListItem parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      // Parses into a new instance through the base-class byte-array overload, and the cast
      // narrows the result to this type.
      return ((P_BuyersListItem)new P_BuyersListItem().mergeFrom(data));
    }
    public static P_BuyersListItem parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new P_BuyersListItem().mergeFrom(input);
    }
  }
}
