/*
 * Holds one market-ranking product entry as a protobuf-micro message with eight optional fields,
 * each paired with a has-flag that its setter raises. getSerializedSize adds up the encoded size
 * of the flagged fields and caches the total. writeTo emits the same fields in field-number order,
 * and mergeFrom reads tagged fields back until the input ends. All three methods must agree on
 * each field's number and wire type, so a field added to one needs matching entries in the other
 * two.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder for the P_MarketProductListItem message.
 */
public final class P_MarketProductListItemProto {
  /**
   * The outer class only groups the nested message class; the private constructor keeps it from
   * being instantiated.
   */
  private P_MarketProductListItemProto() {}
  /**
   * One product of the market ranking (P_MarketProducts).
   */
  public static final class P_MarketProductListItem extends MessageMicro {
    /**
     * A field counts as present only once its setter has run, even when the value equals the
     * default, so setPId(0) still writes field 1 to the wire.
     */
    private boolean hasPId;
    private int pId_ = 0;
    public boolean hasPId() { return hasPId; }
    public int getPId() { return pId_; }
    public P_MarketProductListItem setPId(int value) { hasPId = true; pId_ = value; return this; }

    private boolean hasPName;
    private String pName_ = "";
    public boolean hasPName() { return hasPName; }
    public String getPName() { return pName_; }
    public P_MarketProductListItem setPName(String value) { hasPName = true; pName_ = value; return this; }

    private boolean hasUInvestAdvisor;
    private String uInvestAdvisor_ = "";
    public boolean hasUInvestAdvisor() { return hasUInvestAdvisor; }
    public String getUInvestAdvisor() { return uInvestAdvisor_; }
    public P_MarketProductListItem setUInvestAdvisor(String value) { hasUInvestAdvisor = true; uInvestAdvisor_ = value; return this; }

    private boolean hasPRate;
    private double pRate_ = 0D;
    public boolean hasPRate() { return hasPRate; }
    public double getPRate() { return pRate_; }
    public P_MarketProductListItem setPRate(double value) { hasPRate = true; pRate_ = value; return this; }

    private boolean hasPDeadTime;
    private int pDeadTime_ = 0;
    public boolean hasPDeadTime() { return hasPDeadTime; }
    public int getPDeadTime() { return pDeadTime_; }
    public P_MarketProductListItem setPDeadTime(int value) { hasPDeadTime = true; pDeadTime_ = value; return this; }

    private boolean hasPSortValue;
    private int pSortValue_ = 0;
    public boolean hasPSortValue() { return hasPSortValue; }
    public int getPSortValue() { return pSortValue_; }
    public P_MarketProductListItem setPSortValue(int value) { hasPSortValue = true; pSortValue_ = value; return this; }

    private boolean hasPType;
    private int pType_ = 0;
    public boolean hasPType() { return hasPType; }
    public int getPType() { return pType_; }
    public P_MarketProductListItem setPType(int value) { hasPType = true; pType_ = value; return this; }

    private boolean hasPOrderStatus;
    private int pOrderStatus_ = 0;
    public boolean hasPOrderStatus() { return hasPOrderStatus; }
    public int getPOrderStatus() { return pOrderStatus_; }
    public P_MarketProductListItem setPOrderStatus(int value) { hasPOrderStatus = true; pOrderStatus_ = value; return this; }

    /**
     * The value -1 means the size has not been computed yet. Only getSerializedSize replaces it,
     * and the setters leave it unchanged, so call getSerializedSize again after changing a field
     * before trusting getCachedSize.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      // Each present int32 costs a one-byte tag plus its varint. For example, pId 300 takes 1 + 2
      // = 3 bytes, while any negative value takes the ten-byte varint protobuf uses for negative
      // int32.
      if (hasPId()) size += CodedOutputStreamMicro.computeInt32Size(1, getPId());
      if (hasPName()) size += CodedOutputStreamMicro.computeStringSize(2, getPName());
      if (hasUInvestAdvisor()) size += CodedOutputStreamMicro.computeStringSize(3, getUInvestAdvisor());
      // Doubles are sent as fixed 64-bit values, so this field adds 1 tag byte plus 8 data bytes
      // whenever it is present.
      if (hasPRate()) size += CodedOutputStreamMicro.computeDoubleSize(4, getPRate());
      if (hasPDeadTime()) size += CodedOutputStreamMicro.computeInt32Size(5, getPDeadTime());
      if (hasPSortValue()) size += CodedOutputStreamMicro.computeInt32Size(6, getPSortValue());
      if (hasPType()) size += CodedOutputStreamMicro.computeInt32Size(7, getPType());
      if (hasPOrderStatus()) size += CodedOutputStreamMicro.computeInt32Size(8, getPOrderStatus());
      cachedSize = size;
      return size;
    }

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasPId()) output.writeInt32(1, getPId());
      if (hasPName()) output.writeString(2, getPName());
      if (hasUInvestAdvisor()) output.writeString(3, getUInvestAdvisor());
      if (hasPRate()) output.writeDouble(4, getPRate());
      if (hasPDeadTime()) output.writeInt32(5, getPDeadTime());
      if (hasPSortValue()) output.writeInt32(6, getPSortValue());
      if (hasPType()) output.writeInt32(7, getPType());
      if (hasPOrderStatus()) output.writeInt32(8, getPOrderStatus());
    }

    /**
     * Fields read from the stream overwrite the current values and raise their has-flags; fields
     * absent from the stream keep what the message already held.
     */
    public P_MarketProductListItem mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        // Each tag packs the field number and wire type as (field << 3) | type. So 8 is field 1 as
        // a varint, 18 is field 2 length-delimited, and 33 is field 4 with the 64-bit wire type 1.
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted, so the merge ends normally.
          case 0:
            return this;
          default:
            // Tags not listed below go to parseUnknownField. This includes a known field number
            // sent with a different wire type, such as 9 for field 1. A false result stops the
            // merge, keeping the fields read so far.
            if (!parseUnknownField(input, tag)) return this;
            break;
          case 8:
            setPId(input.readInt32());
            break;
          case 18:
            setPName(input.readString());
            break;
          case 26:
            setUInvestAdvisor(input.readString());
            break;
          case 33:
            setPRate(input.readDouble());
            break;
          case 40:
            setPDeadTime(input.readInt32());
            break;
          case 48:
            setPSortValue(input.readInt32());
            break;
          case 56:
            setPType(input.readInt32());
            break;
          case 64:
            setPOrderStatus(input.readInt32());
            break;
        }
      }
    }
  }
}
