/*
 * Wraps the L_ChargeRecordListItem protobuf micro message in a holder class that cannot be
 * instantiated: one charge with an order ID string, a double amount, an int time and an int bank
 * card ID. Each field carries a has-flag set by its setter, and getSerializedSize, writeTo and
 * mergeFrom handle fields 1 to 4 in order, leaving out unset ones.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder for the L_ChargeRecordListItem message.
 */
public final class L_ChargeRecordListItemProto {
  /**
   * Private, so the holder serves only as a namespace for the nested message.
   */
  private L_ChargeRecordListItemProto() {}
  /**
   * One charge of the charge records.
   */
  public static final class L_ChargeRecordListItem extends MessageMicro {
    private boolean hasUOrderID;
    private String uOrderID_ = "";
    public boolean hasUOrderID() { return hasUOrderID; }
    public String getUOrderID() { return uOrderID_; }
    public L_ChargeRecordListItem setUOrderID(String value) { hasUOrderID = true; uOrderID_ = value; return this; }

    private boolean hasUChargeAmount;
    private double uChargeAmount_ = 0D;
    public boolean hasUChargeAmount() { return hasUChargeAmount; }
    public double getUChargeAmount() { return uChargeAmount_; }
    public L_ChargeRecordListItem setUChargeAmount(double value) { hasUChargeAmount = true; uChargeAmount_ = value; return this; }

    private boolean hasUChargeTime;
    private int uChargeTime_ = 0;
    public boolean hasUChargeTime() { return hasUChargeTime; }
    public int getUChargeTime() { return uChargeTime_; }
    public L_ChargeRecordListItem setUChargeTime(int value) { hasUChargeTime = true; uChargeTime_ = value; return this; }

    private boolean hasUChargeBankCardID;
    private int uChargeBankCardID_ = 0;
    public boolean hasUChargeBankCardID() { return hasUChargeBankCardID; }
    public int getUChargeBankCardID() { return uChargeBankCardID_; }
    public L_ChargeRecordListItem setUChargeBankCardID(int value) { hasUChargeBankCardID = true; uChargeBankCardID_ = value; return this; }

    /**
     * Filled by getSerializedSize and not cleared by the setters, so it reflects the fields as
     * they were at the last size computation.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      if (hasUOrderID()) size += CodedOutputStreamMicro.computeStringSize(1, getUOrderID());
      // A set amount is written as eight fixed bytes, so it always costs nine bytes with its tag,
      // whatever its value.
      if (hasUChargeAmount()) size += CodedOutputStreamMicro.computeDoubleSize(2, getUChargeAmount());
      if (hasUChargeTime()) size += CodedOutputStreamMicro.computeInt32Size(3, getUChargeTime());
      if (hasUChargeBankCardID()) size += CodedOutputStreamMicro.computeInt32Size(4, getUChargeBankCardID());
      cachedSize = size;
      return size;
    }

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasUOrderID()) output.writeString(1, getUOrderID());
      if (hasUChargeAmount()) output.writeDouble(2, getUChargeAmount());
      if (hasUChargeTime()) output.writeInt32(3, getUChargeTime());
      if (hasUChargeBankCardID()) output.writeInt32(4, getUChargeBankCardID());
    }

    public L_ChargeRecordListItem mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            // Unrecognised fields are skipped, so messages with extra fields still parse; a false
            // return from parseUnknownField stops parsing.
            if (!parseUnknownField(input, tag)) return this;
            break;
          case 10:
            setUOrderID(input.readString());
            break;
          // Tag 17 is field 2 with wire type 1, a 64-bit value (2*8+1); tags 24 and 32 are fields
          // 3 and 4 as varints (3*8 and 4*8).
          case 17:
            setUChargeAmount(input.readDouble());
            break;
          case 24:
            setUChargeTime(input.readInt32());
            break;
          case 32:
            setUChargeBankCardID(input.readInt32());
            break;
        }
      }
    }
  }
}
