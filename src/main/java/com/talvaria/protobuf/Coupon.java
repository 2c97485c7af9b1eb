package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * A coupon the user may apply to an investment.
 */
public final class Coupon extends MessageMicro {
  private boolean hasCouponID;
  private String couponID_ = "";
  public boolean hasCouponID() { return hasCouponID; }
  public String getCouponID() { return couponID_; }
  public Coupon setCouponID(String value) { hasCouponID = true; couponID_ = value; return this; }

  private boolean hasDisplayName;
  private String displayName_ = "";
  public boolean hasDisplayName() { return hasDisplayName; }
  public String getDisplayName() { return displayName_; }
  public Coupon setDisplayName(String value) { hasDisplayName = true; displayName_ = value; return this; }

  private boolean hasExtraTitle;
  private String extraTitle_ = "";
  public boolean hasExtraTitle() { return hasExtraTitle; }
  public String getExtraTitle() { return extraTitle_; }
  public Coupon setExtraTitle(String value) { hasExtraTitle = true; extraTitle_ = value; return this; }

  private int cachedSize = -1;
  public int getCachedSize() {
    if (cachedSize < 0) getSerializedSize();
    return cachedSize;
  }

  public int getSerializedSize() {
    int size = 0;
    if (hasCouponID()) size += CodedOutputStreamMicro.computeStringSize(1, getCouponID());
    if (hasDisplayName()) size += CodedOutputStreamMicro.computeStringSize(2, getDisplayName());
    if (hasExtraTitle()) size += CodedOutputStreamMicro.computeStringSize(3, getExtraTitle());
    cachedSize = size;
    return size;
  }

  public void writeTo(CodedOutputStreamMicro output) throws IOException {
    if (hasCouponID()) output.writeString(1, getCouponID());
    if (hasDisplayName()) output.writeString(2, getDisplayName());
    if (hasExtraTitle()) output.writeString(3, getExtraTitle());
  }

  public Coupon mergeFrom(CodedInputStreamMicro input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          if (!parseUnknownField(input, tag)) return this;
          break;
        case 10:
          setCouponID(input.readString());
          break;
        case 18:
          setDisplayName(input.readString());
          break;
        case 26:
          setExtraTitle(input.readString());
          break;
      }
    }
  }
}
