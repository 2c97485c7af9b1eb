/*
 * Encodes and decodes one order entry with the protobuf micro runtime: a string id, a double
 * amount and three int32 values for time, status and type, numbered 1 to 5. Each field has a
 * presence flag that only its setter raises. getSerializedSize and writeTo visit the fields in the
 * same order and skip those not set, so the computed size matches the bytes written. mergeFrom
 * reads tag by tag, overwriting a field each time its tag appears, until the input ends.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder for the L_OrderListItem message.
 */
public final class L_OrderListItemProto {
  private L_OrderListItemProto() {}
  /**
   * One order of the order list.
   */
  public static final class L_OrderListItem extends MessageMicro {
    /**
     * The flag, not the value, decides encoding: an id set explicitly is written even when it
     * equals the default.
     */
    private boolean hasUOrderID;
    private String uOrderID_ = "";
    public boolean hasUOrderID() { return hasUOrderID; }
    public String getUOrderID() { return uOrderID_; }
    public L_OrderListItem setUOrderID(String value) { hasUOrderID = true; uOrderID_ = value; return this; }

    private boolean hasUOrderMoney;
    private double uOrderMoney_ = 0D;
    public boolean hasUOrderMoney() { return hasUOrderMoney; }
    public double getUOrderMoney() { return uOrderMoney_; }
    public L_OrderListItem setUOrderMoney(double value) { hasUOrderMoney = true; uOrderMoney_ = value; return this; }

    private boolean hasUOrderTime;
    private int uOrderTime_ = 0;
    public boolean hasUOrderTime() { return hasUOrderTime; }
    public int getUOrderTime() { return uOrderTime_; }
    public L_OrderListItem setUOrderTime(int value) { hasUOrderTime = true; uOrderTime_ = value; return this; }

    private boolean hasUOrderStatus;
    private int uOrderStatus_ = 0;
    public boolean hasUOrderStatus() { return hasUOrderStatus; }
    public int getUOrderStatus() { return uOrderStatus_; }
    public L_OrderListItem setUOrderStatus(int value) { hasUOrderStatus = true; uOrderStatus_ = value; return this; }

    private boolean hasPType;
    private int pType_ = 0;
    public boolean hasPType() { return hasPType; }
    public int getPType() { return pType_; }
    public L_OrderListItem setPType(int value) { hasPType = true; pType_ = value; return this; }

    /**
     * -1 means not yet computed; no setter resets it, so it reflects the state at the last
     * getSerializedSize call.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      // A string adds its tag, a varint length and its UTF-8 bytes: an id of "A1" at field 1 costs
      // 1 + 1 + 2 = 4 bytes.
      if (hasUOrderID()) size += CodedOutputStreamMicro.computeStringSize(1, getUOrderID());
      if (hasUOrderMoney()) size += CodedOutputStreamMicro.computeDoubleSize(2, getUOrderMoney());
      // Int32 values are varints: 0 to 127 take one byte after the tag, while a negative value is
      // sign-extended to ten bytes.
      if (hasUOrderTime()) size += CodedOutputStreamMicro.computeInt32Size(3, getUOrderTime());
      if (hasUOrderStatus()) size += CodedOutputStreamMicro.computeInt32Size(4, getUOrderStatus());
      if (hasPType()) size += CodedOutputStreamMicro.computeInt32Size(5, getPType());
      cachedSize = size;
      return size;
    }

    /**
     * Must stay in step with getSerializedSize field for field, since an enclosing message
     * prefixes this one with the computed length.
     */
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasUOrderID()) output.writeString(1, getUOrderID());
      if (hasUOrderMoney()) output.writeDouble(2, getUOrderMoney());
      if (hasUOrderTime()) output.writeInt32(3, getUOrderTime());
      if (hasUOrderStatus()) output.writeInt32(4, getUOrderStatus());
      if (hasPType()) output.writeInt32(5, getPType());
    }

    public L_OrderListItem mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            // Unrecognised tags are skipped; a false result from the skip stops the parse early.
            if (!parseUnknownField(input, tag)) return this;
            break;
          // Tags are field number times eight plus wire type: 10 is field 1 length-delimited, 17
          // is field 2 as 64-bit, and 24, 32 and 40 are fields 3 to 5 as varints.
          case 10:
            setUOrderID(input.readString());
            break;
          case 17:
            setUOrderMoney(input.readDouble());
            break;
          case 24:
            setUOrderTime(input.readInt32());
            break;
          case 32:
            setUOrderStatus(input.readInt32());
            break;
          case 40:
            setPType(input.readInt32());
            break;
        }
      }
    }
  }
}
