/*
 * Carries one charge or withdrawal record as a protobuf-micro message: an order id and a time,
 * both held as text, plus an amount held as a double. Setters raise has-flags, getSerializedSize
 * caches the size of the set fields, writeTo emits them in field order, and mergeFrom reads them
 * back by tag.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder for the Sina_ChargeWithdrawItem message.
 */
public final class Sina_ChargeWithdrawItemProto {
  private Sina_ChargeWithdrawItemProto() {}
  /**
   * One charge or withdrawal of the Sina account detail (Sina_MyAccountDetailInfo).
   */
  public static final class Sina_ChargeWithdrawItem extends MessageMicro {
    private boolean hasOrderId;
    private String orderId_ = "";
    public boolean hasOrderId() { return hasOrderId; }
    public String getOrderId() { return orderId_; }
    public Sina_ChargeWithdrawItem setOrderId(String value) { hasOrderId = true; orderId_ = value; return this; }

    /**
     * The amount is a double sent as an 8-byte fixed value, so it adds 1 + 8 = 9 bytes whenever it
     * is set, even when it is 0.
     */
    private boolean hasAmount;
    private double amount_ = 0D;
    public boolean hasAmount() { return hasAmount; }
    public double getAmount() { return amount_; }
    public Sina_ChargeWithdrawItem setAmount(double value) { hasAmount = true; amount_ = value; return this; }

    private boolean hasTime;
    private String time_ = "";
    public boolean hasTime() { return hasTime; }
    public String getTime() { return time_; }
    public Sina_ChargeWithdrawItem setTime(String value) { hasTime = true; time_ = value; return this; }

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
      if (hasOrderId()) size += CodedOutputStreamMicro.computeStringSize(1, getOrderId());
      if (hasAmount()) size += CodedOutputStreamMicro.computeDoubleSize(2, getAmount());
      if (hasTime()) size += CodedOutputStreamMicro.computeStringSize(3, getTime());
      cachedSize = size;
      return size;
    }

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasOrderId()) output.writeString(1, getOrderId());
      if (hasAmount()) output.writeDouble(2, getAmount());
      if (hasTime()) output.writeString(3, getTime());
    }

    public Sina_ChargeWithdrawItem mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        // Tag 17 is field 2 with wire type 1 (64-bit), matching the double writeTo emits. Tags 10
        // and 26 are the two length-delimited strings.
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
            setOrderId(input.readString());
            break;
          case 17:
            setAmount(input.readDouble());
            break;
          case 26:
            setTime(input.readString());
            break;
        }
      }
    }
  }
}
