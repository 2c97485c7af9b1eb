/*
 * Encodes and decodes one withdrawal entry with the protobuf micro runtime. It carries a string id
 * (field 1), a double amount (field 2) and two int32 values for time and bank card id (fields 3
 * and 4). Each setter records presence, and getSerializedSize and writeTo emit only present fields
 * in field-number order. mergeFrom reads tags back into the same setters until readTag returns 0.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder for the L_WithdrawRecordListitem message.
 */
public final class L_WithdrawRecordListitemProto {
  private L_WithdrawRecordListitemProto() {}
  /**
   * One withdrawal of the withdrawal records (L_WithdrawRecord).
   */
  public static final class L_WithdrawRecordListitem extends MessageMicro {
    /**
     * Presence is tracked apart from the value, so an id set to its default is still written while
     * an unset one is omitted.
     */
    private boolean hasUOrderID;
    private String uOrderID_ = "";
    public boolean hasUOrderID() { return hasUOrderID; }
    public String getUOrderID() { return uOrderID_; }
    public L_WithdrawRecordListitem setUOrderID(String value) { hasUOrderID = true; uOrderID_ = value; return this; }

    private boolean hasUWithdrawAmount;
    private double uWithdrawAmount_ = 0D;
    public boolean hasUWithdrawAmount() { return hasUWithdrawAmount; }
    public double getUWithdrawAmount() { return uWithdrawAmount_; }
    public L_WithdrawRecordListitem setUWithdrawAmount(double value) { hasUWithdrawAmount = true; uWithdrawAmount_ = value; return this; }

    private boolean hasUWithdrawTime;
    private int uWithdrawTime_ = 0;
    public boolean hasUWithdrawTime() { return hasUWithdrawTime; }
    public int getUWithdrawTime() { return uWithdrawTime_; }
    public L_WithdrawRecordListitem setUWithdrawTime(int value) { hasUWithdrawTime = true; uWithdrawTime_ = value; return this; }

    private boolean hasUWithdrawBankCardID;
    private int uWithdrawBankCardID_ = 0;
    public boolean hasUWithdrawBankCardID() { return hasUWithdrawBankCardID; }
    public int getUWithdrawBankCardID() { return uWithdrawBankCardID_; }
    public L_WithdrawRecordListitem setUWithdrawBankCardID(int value) { hasUWithdrawBankCardID = true; uWithdrawBankCardID_ = value; return this; }

    /**
     * -1 means no size computed yet; the setters do not reset it, so it shows the size from the
     * last getSerializedSize call.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      if (hasUOrderID()) size += CodedOutputStreamMicro.computeStringSize(1, getUOrderID());
      // A double always takes eight fixed bytes plus the one-byte tag, so a set amount adds 9.
      if (hasUWithdrawAmount()) size += CodedOutputStreamMicro.computeDoubleSize(2, getUWithdrawAmount());
      if (hasUWithdrawTime()) size += CodedOutputStreamMicro.computeInt32Size(3, getUWithdrawTime());
      // The card id is a varint: a value of 1000 needs two bytes, making the field 3 bytes with
      // its tag.
      if (hasUWithdrawBankCardID()) size += CodedOutputStreamMicro.computeInt32Size(4, getUWithdrawBankCardID());
      cachedSize = size;
      return size;
    }

    /**
     * Field order here matches getSerializedSize, so the byte count computed there equals what is
     * written.
     */
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasUOrderID()) output.writeString(1, getUOrderID());
      if (hasUWithdrawAmount()) output.writeDouble(2, getUWithdrawAmount());
      if (hasUWithdrawTime()) output.writeInt32(3, getUWithdrawTime());
      if (hasUWithdrawBankCardID()) output.writeInt32(4, getUWithdrawBankCardID());
    }

    public L_WithdrawRecordListitem mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            // Unknown tags are skipped; a false skip result ends the parse and returns this
            // message as read so far.
            if (!parseUnknownField(input, tag)) return this;
            break;
          // 10 is field 1 length-delimited, 17 is field 2 as 64-bit, and 24 and 32 are fields 3
          // and 4 as varints; a repeated tag overwrites the earlier value.
          case 10:
            setUOrderID(input.readString());
            break;
          case 17:
            setUWithdrawAmount(input.readDouble());
            break;
          case 24:
            setUWithdrawTime(input.readInt32());
            break;
          case 32:
            setUWithdrawBankCardID(input.readInt32());
            break;
        }
      }
    }
  }
}
