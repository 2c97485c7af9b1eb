/*
 * Holds a coupon as a protobuf micro message with six string fields and one boolean, each with a
 * has-flag that only its setter sets. getSerializedSize, writeTo and mergeFrom all walk fields 1
 * to 7 in order, and only fields whose flag is set are sized or written; getCachedSize reuses the
 * last computed size.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * A coupon the user may apply to an investment.
 */
public final class Coupon extends MessageMicro {
  /**
   * Setting any value, even the default, marks the field present, so it is serialized.
   */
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

  private boolean hasTypeName;
  private String typeName_ = "";
  public boolean hasTypeName() { return hasTypeName; }
  public String getTypeName() { return typeName_; }
  public Coupon setTypeName(String value) { hasTypeName = true; typeName_ = value; return this; }

  private boolean hasRemark;
  private String remark_ = "";
  public boolean hasRemark() { return hasRemark; }
  public String getRemark() { return remark_; }
  public Coupon setRemark(String value) { hasRemark = true; remark_ = value; return this; }

  private boolean hasReason;
  private String reason_ = "";
  public boolean hasReason() { return hasReason; }
  public String getReason() { return reason_; }
  public Coupon setReason(String value) { hasReason = true; reason_ = value; return this; }

  private boolean hasAvailability;
  private boolean availability_;
  public boolean hasAvailability() { return hasAvailability; }
  public boolean getAvailability() { return availability_; }
  public Coupon setAvailability(boolean value) { hasAvailability = true; availability_ = value; return this; }

  /**
   * -1 means not yet computed. Setters do not reset it, so a size cached before a later setter
   * call stays stale until getSerializedSize runs again.
   */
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
    if (hasTypeName()) size += CodedOutputStreamMicro.computeStringSize(4, getTypeName());
    if (hasRemark()) size += CodedOutputStreamMicro.computeStringSize(5, getRemark());
    if (hasReason()) size += CodedOutputStreamMicro.computeStringSize(6, getReason());
    // The boolean travels as an int32, 1 for true and 0 for false, so field 7 always costs one tag
    // byte plus one value byte.
    if (hasAvailability()) size += CodedOutputStreamMicro.computeInt32Size(7, getAvailability() ? 1 : 0);
    cachedSize = size;
    return size;
  }

  public void writeTo(CodedOutputStreamMicro output) throws IOException {
    if (hasCouponID()) output.writeString(1, getCouponID());
    if (hasDisplayName()) output.writeString(2, getDisplayName());
    if (hasExtraTitle()) output.writeString(3, getExtraTitle());
    if (hasTypeName()) output.writeString(4, getTypeName());
    if (hasRemark()) output.writeString(5, getRemark());
    if (hasReason()) output.writeString(6, getReason());
    if (hasAvailability()) output.writeInt32(7, getAvailability() ? 1 : 0);
  }

  public Coupon mergeFrom(CodedInputStreamMicro input) throws IOException {
    while (true) {
      // readTag returns 0 at the end of input, which ends the loop. Each tag is the field number
      // times eight plus the wire type: field 1 as a length-delimited string is 1*8+2 = 10, and
      // field 7 as a varint is 7*8+0 = 56.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          // Unrecognised tags are skipped through parseUnknownField; when it returns false,
          // parsing stops and the message read so far is returned.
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
        case 34:
          setTypeName(input.readString());
          break;
        case 42:
          setRemark(input.readString());
          break;
        case 50:
          setReason(input.readString());
          break;
        case 56:
          // Any nonzero int32 reads as true, so a sender writing 2 still yields true.
          setAvailability(input.readInt32() != 0);
          break;
      }
    }
  }
}
