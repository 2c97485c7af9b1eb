/*
 * Holds a name and an int status as a two-field protobuf micro message. Size, write and read
 * handle only the fields whose has-flag a setter has set, and getCachedSize reuses the last
 * computed size.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * One coupon state (a tab of the coupon list): its title and status code.
 */
public final class CouponStatus extends MessageMicro {
  private boolean hasName;
  private String name_ = "";
  public boolean hasName() { return hasName; }
  public String getName() { return name_; }
  public CouponStatus setName(String value) { hasName = true; name_ = value; return this; }

  private boolean hasStatus;
  private int status_ = 0;
  public boolean hasStatus() { return hasStatus; }
  public int getStatus() { return status_; }
  public CouponStatus setStatus(int value) { hasStatus = true; status_ = value; return this; }

  /**
   * Stays -1 until getSerializedSize runs.
   */
  private int cachedSize = -1;
  public int getCachedSize() {
    if (cachedSize < 0) getSerializedSize();
    return cachedSize;
  }

  public int getSerializedSize() {
    int size = 0;
    if (hasName()) size += CodedOutputStreamMicro.computeStringSize(1, getName());
    // Status is a varint, so 0 costs two bytes with its tag, but a negative status is
    // sign-extended to ten bytes, eleven with the tag.
    if (hasStatus()) size += CodedOutputStreamMicro.computeInt32Size(2, getStatus());
    cachedSize = size;
    return size;
  }

  public void writeTo(CodedOutputStreamMicro output) throws IOException {
    if (hasName()) output.writeString(1, getName());
    if (hasStatus()) output.writeInt32(2, getStatus());
  }

  public CouponStatus mergeFrom(CodedInputStreamMicro input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          if (!parseUnknownField(input, tag)) return this;
          break;
        // Tag 10 is field 1, length-delimited (1*8+2), and tag 16 is field 2 as a varint (2*8+0).
        case 10:
          setName(input.readString());
          break;
        case 16:
          setStatus(input.readInt32());
          break;
      }
    }
  }
}
