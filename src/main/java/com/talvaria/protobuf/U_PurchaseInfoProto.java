/*
 * Holds the purchase data for one product as a protobuf-micro message of eighteen optional fields,
 * ten int32 and eight double. Each setter raises a has-flag, and getSerializedSize totals and
 * caches the size of the flagged fields. writeTo emits them in field order 1 to 18, and mergeFrom
 * reads them back by tag. No method relates one field to another, so values such as the high and
 * low unit counts are stored exactly as received.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder for the U_PurchaseInfo message.
 */
public final class U_PurchaseInfoProto {
  /**
   * The outer class only groups the nested message class, and the private constructor keeps it
   * from being instantiated.
   */
  private U_PurchaseInfoProto() {}
  /**
   * What a user can buy of a product: balance, units, limits and a sample revenue.
   */
  public static final class U_PurchaseInfo extends MessageMicro {
    /**
     * A field counts as present only once its setter has run, so an explicit 0 is still written
     * while an unset field is skipped.
     */
    private boolean hasPId;
    private int pId_ = 0;
    public boolean hasPId() { return hasPId; }
    public int getPId() { return pId_; }
    public U_PurchaseInfo setPId(int value) { hasPId = true; pId_ = value; return this; }

    /**
     * Field 2 is a double while field 1 is an int32, so their tags differ in wire type: 8 for pId,
     * 17 for this balance.
     */
    private boolean hasUAvailableBalance;
    private double uAvailableBalance_ = 0D;
    public boolean hasUAvailableBalance() { return hasUAvailableBalance; }
    public double getUAvailableBalance() { return uAvailableBalance_; }
    public U_PurchaseInfo setUAvailableBalance(double value) { hasUAvailableBalance = true; uAvailableBalance_ = value; return this; }

    private boolean hasPType2;
    private int pType2_ = 0;
    public boolean hasPType2() { return hasPType2; }
    public int getPType2() { return pType2_; }
    public U_PurchaseInfo setPType2(int value) { hasPType2 = true; pType2_ = value; return this; }

    /**
     * Unit counts are int32 and money amounts are doubles. This class stores each one as received
     * and computes no derived figure, such as units times pUnitPrice.
     */
    private boolean hasPInvestableUnitNum;
    private int pInvestableUnitNum_ = 0;
    public boolean hasPInvestableUnitNum() { return hasPInvestableUnitNum; }
    public int getPInvestableUnitNum() { return pInvestableUnitNum_; }
    public U_PurchaseInfo setPInvestableUnitNum(int value) { hasPInvestableUnitNum = true; pInvestableUnitNum_ = value; return this; }

    private boolean hasPUnitPrice;
    private double pUnitPrice_ = 0D;
    public boolean hasPUnitPrice() { return hasPUnitPrice; }
    public double getPUnitPrice() { return pUnitPrice_; }
    public U_PurchaseInfo setPUnitPrice(double value) { hasPUnitPrice = true; pUnitPrice_ = value; return this; }

    private boolean hasPHighUnitNum;
    private int pHighUnitNum_ = 0;
    public boolean hasPHighUnitNum() { return hasPHighUnitNum; }
    public int getPHighUnitNum() { return pHighUnitNum_; }
    public U_PurchaseInfo setPHighUnitNum(int value) { hasPHighUnitNum = true; pHighUnitNum_ = value; return this; }

    private boolean hasPLowUnitNum;
    private int pLowUnitNum_ = 0;
    public boolean hasPLowUnitNum() { return hasPLowUnitNum; }
    public int getPLowUnitNum() { return pLowUnitNum_; }
    public U_PurchaseInfo setPLowUnitNum(int value) { hasPLowUnitNum = true; pLowUnitNum_ = value; return this; }

    private boolean hasPInvestableMoney;
    private double pInvestableMoney_ = 0D;
    public boolean hasPInvestableMoney() { return hasPInvestableMoney; }
    public double getPInvestableMoney() { return pInvestableMoney_; }
    public U_PurchaseInfo setPInvestableMoney(double value) { hasPInvestableMoney = true; pInvestableMoney_ = value; return this; }

    private boolean hasPHighInvestableMoney;
    private double pHighInvestableMoney_ = 0D;
    public boolean hasPHighInvestableMoney() { return hasPHighInvestableMoney; }
    public double getPHighInvestableMoney() { return pHighInvestableMoney_; }
    public U_PurchaseInfo setPHighInvestableMoney(double value) { hasPHighInvestableMoney = true; pHighInvestableMoney_ = value; return this; }

    private boolean hasPLowInvestableMoney;
    private double pLowInvestableMoney_ = 0D;
    public boolean hasPLowInvestableMoney() { return hasPLowInvestableMoney; }
    public double getPLowInvestableMoney() { return pLowInvestableMoney_; }
    public U_PurchaseInfo setPLowInvestableMoney(double value) { hasPLowInvestableMoney = true; pLowInvestableMoney_ = value; return this; }

    private boolean hasPSaledRatio;
    private double pSaledRatio_ = 0D;
    public boolean hasPSaledRatio() { return hasPSaledRatio; }
    public double getPSaledRatio() { return pSaledRatio_; }
    public U_PurchaseInfo setPSaledRatio(double value) { hasPSaledRatio = true; pSaledRatio_ = value; return this; }

    private boolean hasPPurchaserNum;
    private int pPurchaserNum_ = 0;
    public boolean hasPPurchaserNum() { return hasPPurchaserNum; }
    public int getPPurchaserNum() { return pPurchaserNum_; }
    public U_PurchaseInfo setPPurchaserNum(int value) { hasPPurchaserNum = true; pPurchaserNum_ = value; return this; }

    /**
     * Stored and sent as a double with tag 105, like the sample revenue that follows it.
     */
    private boolean hasPSampleInvestNum;
    private double pSampleInvestNum_ = 0D;
    public boolean hasPSampleInvestNum() { return hasPSampleInvestNum; }
    public double getPSampleInvestNum() { return pSampleInvestNum_; }
    public U_PurchaseInfo setPSampleInvestNum(double value) { hasPSampleInvestNum = true; pSampleInvestNum_ = value; return this; }

    private boolean hasPSampleRevenue;
    private double pSampleRevenue_ = 0D;
    public boolean hasPSampleRevenue() { return hasPSampleRevenue; }
    public double getPSampleRevenue() { return pSampleRevenue_; }
    public U_PurchaseInfo setPSampleRevenue(double value) { hasPSampleRevenue = true; pSampleRevenue_ = value; return this; }

    private boolean hasPOrderedpeople;
    private int pOrderedpeople_ = 0;
    public boolean hasPOrderedpeople() { return hasPOrderedpeople; }
    public int getPOrderedpeople() { return pOrderedpeople_; }
    public U_PurchaseInfo setPOrderedpeople(int value) { hasPOrderedpeople = true; pOrderedpeople_ = value; return this; }

    private boolean hasPLevel;
    private int pLevel_ = 0;
    public boolean hasPLevel() { return hasPLevel; }
    public int getPLevel() { return pLevel_; }
    public U_PurchaseInfo setPLevel(int value) { hasPLevel = true; pLevel_ = value; return this; }

    /**
     * Sent as a varint under a two-byte tag (136). An explicitly set 0 is still written because
     * hasPDate is raised.
     */
    private boolean hasPDate;
    private int pDate_ = 0;
    public boolean hasPDate() { return hasPDate; }
    public int getPDate() { return pDate_; }
    public U_PurchaseInfo setPDate(int value) { hasPDate = true; pDate_ = value; return this; }

    private boolean hasPTimeType;
    private int pTimeType_ = 0;
    public boolean hasPTimeType() { return hasPTimeType; }
    public int getPTimeType() { return pTimeType_; }
    public U_PurchaseInfo setPTimeType(int value) { hasPTimeType = true; pTimeType_ = value; return this; }

    /**
     * Stays -1 until getSerializedSize runs; later setter calls do not reset it.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    /**
     * Each int32 costs a tag plus its varint, and each double costs a tag plus 8 bytes. With only
     * pId 5 and uAvailableBalance set, the total is (1 + 1) + (1 + 8) = 11 bytes.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasPId()) size += CodedOutputStreamMicro.computeInt32Size(1, getPId());
      if (hasUAvailableBalance()) size += CodedOutputStreamMicro.computeDoubleSize(2, getUAvailableBalance());
      if (hasPType2()) size += CodedOutputStreamMicro.computeInt32Size(3, getPType2());
      if (hasPInvestableUnitNum()) size += CodedOutputStreamMicro.computeInt32Size(4, getPInvestableUnitNum());
      if (hasPUnitPrice()) size += CodedOutputStreamMicro.computeDoubleSize(5, getPUnitPrice());
      if (hasPHighUnitNum()) size += CodedOutputStreamMicro.computeInt32Size(6, getPHighUnitNum());
      if (hasPLowUnitNum()) size += CodedOutputStreamMicro.computeInt32Size(7, getPLowUnitNum());
      if (hasPInvestableMoney()) size += CodedOutputStreamMicro.computeDoubleSize(8, getPInvestableMoney());
      if (hasPHighInvestableMoney()) size += CodedOutputStreamMicro.computeDoubleSize(9, getPHighInvestableMoney());
      if (hasPLowInvestableMoney()) size += CodedOutputStreamMicro.computeDoubleSize(10, getPLowInvestableMoney());
      if (hasPSaledRatio()) size += CodedOutputStreamMicro.computeDoubleSize(11, getPSaledRatio());
      if (hasPPurchaserNum()) size += CodedOutputStreamMicro.computeInt32Size(12, getPPurchaserNum());
      if (hasPSampleInvestNum()) size += CodedOutputStreamMicro.computeDoubleSize(13, getPSampleInvestNum());
      if (hasPSampleRevenue()) size += CodedOutputStreamMicro.computeDoubleSize(14, getPSampleRevenue());
      if (hasPOrderedpeople()) size += CodedOutputStreamMicro.computeInt32Size(15, getPOrderedpeople());
      // Fields 16 to 18 need two-byte tags because 16 << 3 = 128 is above 127. So pLevel 3 costs 2
      // + 1 = 3 bytes.
      if (hasPLevel()) size += CodedOutputStreamMicro.computeInt32Size(16, getPLevel());
      if (hasPDate()) size += CodedOutputStreamMicro.computeInt32Size(17, getPDate());
      if (hasPTimeType()) size += CodedOutputStreamMicro.computeInt32Size(18, getPTimeType());
      cachedSize = size;
      return size;
    }

    /**
     * The field order matches getSerializedSize entry for entry. A field added to one method and
     * not the other makes the cached size disagree with the bytes written.
     */
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasPId()) output.writeInt32(1, getPId());
      if (hasUAvailableBalance()) output.writeDouble(2, getUAvailableBalance());
      if (hasPType2()) output.writeInt32(3, getPType2());
      if (hasPInvestableUnitNum()) output.writeInt32(4, getPInvestableUnitNum());
      if (hasPUnitPrice()) output.writeDouble(5, getPUnitPrice());
      if (hasPHighUnitNum()) output.writeInt32(6, getPHighUnitNum());
      if (hasPLowUnitNum()) output.writeInt32(7, getPLowUnitNum());
      if (hasPInvestableMoney()) output.writeDouble(8, getPInvestableMoney());
      if (hasPHighInvestableMoney()) output.writeDouble(9, getPHighInvestableMoney());
      if (hasPLowInvestableMoney()) output.writeDouble(10, getPLowInvestableMoney());
      if (hasPSaledRatio()) output.writeDouble(11, getPSaledRatio());
      if (hasPPurchaserNum()) output.writeInt32(12, getPPurchaserNum());
      if (hasPSampleInvestNum()) output.writeDouble(13, getPSampleInvestNum());
      if (hasPSampleRevenue()) output.writeDouble(14, getPSampleRevenue());
      if (hasPOrderedpeople()) output.writeInt32(15, getPOrderedpeople());
      if (hasPLevel()) output.writeInt32(16, getPLevel());
      if (hasPDate()) output.writeInt32(17, getPDate());
      if (hasPTimeType()) output.writeInt32(18, getPTimeType());
    }

    /**
     * Fields read from the stream overwrite current values and raise their has-flags; fields
     * absent from the stream keep their earlier values.
     */
    public U_PurchaseInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        // Odd tags here are doubles (field << 3 | 1): 17, 41, 65, 73, 81, 89, 105 and 113. Even
        // tags are int32 varints (field << 3 | 0).
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted, so the merge ends normally.
          case 0:
            return this;
          default:
            // Unlisted tags, including a known field number with a different wire type, are handed
            // to parseUnknownField. A false result stops the merge with the fields read so far.
            if (!parseUnknownField(input, tag)) return this;
            break;
          case 8:
            setPId(input.readInt32());
            break;
          case 17:
            setUAvailableBalance(input.readDouble());
            break;
          case 24:
            setPType2(input.readInt32());
            break;
          case 32:
            setPInvestableUnitNum(input.readInt32());
            break;
          case 41:
            setPUnitPrice(input.readDouble());
            break;
          case 48:
            setPHighUnitNum(input.readInt32());
            break;
          case 56:
            setPLowUnitNum(input.readInt32());
            break;
          case 65:
            setPInvestableMoney(input.readDouble());
            break;
          case 73:
            setPHighInvestableMoney(input.readDouble());
            break;
          case 81:
            setPLowInvestableMoney(input.readDouble());
            break;
          case 89:
            setPSaledRatio(input.readDouble());
            break;
          case 96:
            setPPurchaserNum(input.readInt32());
            break;
          case 105:
            setPSampleInvestNum(input.readDouble());
            break;
          case 113:
            setPSampleRevenue(input.readDouble());
            break;
          case 120:
            setPOrderedpeople(input.readInt32());
            break;
          // 128 is field 16. Its tag takes two bytes on the wire, but readTag returns the whole
          // value, so the case label is simply 128.
          case 128:
            setPLevel(input.readInt32());
            break;
          case 136:
            setPDate(input.readInt32());
            break;
          case 144:
            setPTimeType(input.readInt32());
            break;
        }
      }
    }
  }
}
