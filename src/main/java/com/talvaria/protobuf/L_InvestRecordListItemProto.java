/*
 * Wraps the L_InvestRecordListItem protobuf micro message: one investment with an order ID string,
 * a double amount and an int time. Each field's has-flag, set only by its setter, decides whether
 * getSerializedSize and writeTo include it, and mergeFrom sets fields through the same setters, so
 * parsed fields count as present.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder for the L_InvestRecordListItem message.
 */
public final class L_InvestRecordListItemProto {
  private L_InvestRecordListItemProto() {}
  /**
   * One investment of the investment records.
   */
  public static final class L_InvestRecordListItem extends MessageMicro {
    private boolean hasUOrderID;
    private String uOrderID_ = "";
    public boolean hasUOrderID() { return hasUOrderID; }
    public String getUOrderID() { return uOrderID_; }
    public L_InvestRecordListItem setUOrderID(String value) { hasUOrderID = true; uOrderID_ = value; return this; }

    private boolean hasPInvestAmount;
    private double pInvestAmount_ = 0D;
    public boolean hasPInvestAmount() { return hasPInvestAmount; }
    public double getPInvestAmount() { return pInvestAmount_; }
    public L_InvestRecordListItem setPInvestAmount(double value) { hasPInvestAmount = true; pInvestAmount_ = value; return this; }

    private boolean hasUInvestTime;
    private int uInvestTime_ = 0;
    public boolean hasUInvestTime() { return hasUInvestTime; }
    public int getUInvestTime() { return uInvestTime_; }
    public L_InvestRecordListItem setUInvestTime(int value) { hasUInvestTime = true; uInvestTime_ = value; return this; }

    /**
     * Holds the size from the last getSerializedSize call; setters do not reset it.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      // The order ID costs one tag byte, a varint length and its UTF-8 bytes; a ten-character
      // ASCII ID takes 1 + 1 + 10 = 12 bytes.
      if (hasUOrderID()) size += CodedOutputStreamMicro.computeStringSize(1, getUOrderID());
      if (hasPInvestAmount()) size += CodedOutputStreamMicro.computeDoubleSize(2, getPInvestAmount());
      if (hasUInvestTime()) size += CodedOutputStreamMicro.computeInt32Size(3, getUInvestTime());
      cachedSize = size;
      return size;
    }

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasUOrderID()) output.writeString(1, getUOrderID());
      if (hasPInvestAmount()) output.writeDouble(2, getPInvestAmount());
      if (hasUInvestTime()) output.writeInt32(3, getUInvestTime());
    }

    public L_InvestRecordListItem mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            // Unrecognised tags are skipped instead of failing the parse.
            if (!parseUnknownField(input, tag)) return this;
            break;
          // Tag 10 is field 1, length-delimited (1*8+2); 17 is field 2 as a 64-bit double (2*8+1);
          // and 24 is field 3 as a varint (3*8).
          case 10:
            setUOrderID(input.readString());
            break;
          case 17:
            setPInvestAmount(input.readDouble());
            break;
          case 24:
            setUInvestTime(input.readInt32());
            break;
        }
      }
    }
  }
}
