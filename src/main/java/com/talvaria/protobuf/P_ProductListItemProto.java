/*
 * Models one product list entry as a protobuf-micro message with twenty-two optional scalar fields
 * and one repeated nested field of chart points. Scalar setters raise has-flags, while chart
 * points are appended one at a time through addDAreaChartData, the same path mergeFrom uses.
 * getSerializedSize, writeTo and mergeFrom must agree on field numbers 1 to 23 and their wire
 * types. Int32 values go as varints, doubles as fixed 64-bit values, and strings and chart points
 * as length-delimited entries. Field 23 nests L_ChartDataItem messages, so the encoding of each
 * point's contents is left to that class.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the P_ProductListItem message.
 */
public final class P_ProductListItemProto {
  /**
   * The outer class only groups the nested message class, and the private constructor keeps it
   * from being instantiated.
   */
  private P_ProductListItemProto() {}
  /**
   * One product of a product list (home page, lists, caches), with its area-chart points.
   */
  public static final class P_ProductListItem extends MessageMicro {
    /**
     * Presence is tracked apart from the value: a field is written only after its setter has run,
     * and setting the default 0 still marks it present.
     */
    private boolean hasPId;
    private int pId_ = 0;
    public boolean hasPId() { return hasPId; }
    public int getPId() { return pId_; }
    public P_ProductListItem setPId(int value) { hasPId = true; pId_ = value; return this; }

    private boolean hasPName;
    private String pName_ = "";
    public boolean hasPName() { return hasPName; }
    public String getPName() { return pName_; }
    public P_ProductListItem setPName(String value) { hasPName = true; pName_ = value; return this; }

    private boolean hasPSummary;
    private String pSummary_ = "";
    public boolean hasPSummary() { return hasPSummary; }
    public String getPSummary() { return pSummary_; }
    public P_ProductListItem setPSummary(String value) { hasPSummary = true; pSummary_ = value; return this; }

    private boolean hasPLevel;
    private int pLevel_ = 0;
    public boolean hasPLevel() { return hasPLevel; }
    public int getPLevel() { return pLevel_; }
    public P_ProductListItem setPLevel(int value) { hasPLevel = true; pLevel_ = value; return this; }

    private boolean hasPPeriod;
    private int pPeriod_ = 0;
    public boolean hasPPeriod() { return hasPPeriod; }
    public int getPPeriod() { return pPeriod_; }
    public P_ProductListItem setPPeriod(int value) { hasPPeriod = true; pPeriod_ = value; return this; }

    private boolean hasPEditTime;
    private int pEditTime_ = 0;
    public boolean hasPEditTime() { return hasPEditTime; }
    public int getPEditTime() { return pEditTime_; }
    public P_ProductListItem setPEditTime(int value) { hasPEditTime = true; pEditTime_ = value; return this; }

    /**
     * pRate and pPlusRate are doubles and travel as 8-byte fixed values (wire type 1), unlike the
     * int32 fields around them.
     */
    private boolean hasPRate;
    private double pRate_ = 0D;
    public boolean hasPRate() { return hasPRate; }
    public double getPRate() { return pRate_; }
    public P_ProductListItem setPRate(double value) { hasPRate = true; pRate_ = value; return this; }

    private boolean hasPPlusRate;
    private double pPlusRate_ = 0D;
    public boolean hasPPlusRate() { return hasPPlusRate; }
    public double getPPlusRate() { return pPlusRate_; }
    public P_ProductListItem setPPlusRate(double value) { hasPPlusRate = true; pPlusRate_ = value; return this; }

    private boolean hasPLeftTime;
    private int pLeftTime_ = 0;
    public boolean hasPLeftTime() { return hasPLeftTime; }
    public int getPLeftTime() { return pLeftTime_; }
    public P_ProductListItem setPLeftTime(int value) { hasPLeftTime = true; pLeftTime_ = value; return this; }

    private boolean hasPSaledFlag;
    private int pSaledFlag_ = 0;
    public boolean hasPSaledFlag() { return hasPSaledFlag; }
    public int getPSaledFlag() { return pSaledFlag_; }
    public P_ProductListItem setPSaledFlag(int value) { hasPSaledFlag = true; pSaledFlag_ = value; return this; }

    private boolean hasPSortValue;
    private int pSortValue_ = 0;
    public boolean hasPSortValue() { return hasPSortValue; }
    public int getPSortValue() { return pSortValue_; }
    public P_ProductListItem setPSortValue(int value) { hasPSortValue = true; pSortValue_ = value; return this; }

    private boolean hasPThumbsUpNum;
    private int pThumbsUpNum_ = 0;
    public boolean hasPThumbsUpNum() { return hasPThumbsUpNum; }
    public int getPThumbsUpNum() { return pThumbsUpNum_; }
    public P_ProductListItem setPThumbsUpNum(int value) { hasPThumbsUpNum = true; pThumbsUpNum_ = value; return this; }

    private boolean hasPMythumbsUpStatus;
    private int pMythumbsUpStatus_ = 0;
    public boolean hasPMythumbsUpStatus() { return hasPMythumbsUpStatus; }
    public int getPMythumbsUpStatus() { return pMythumbsUpStatus_; }
    public P_ProductListItem setPMythumbsUpStatus(int value) { hasPMythumbsUpStatus = true; pMythumbsUpStatus_ = value; return this; }

    private boolean hasPFavFlag;
    private int pFavFlag_ = 0;
    public boolean hasPFavFlag() { return hasPFavFlag; }
    public int getPFavFlag() { return pFavFlag_; }
    public P_ProductListItem setPFavFlag(int value) { hasPFavFlag = true; pFavFlag_ = value; return this; }

    private boolean hasPPeriodDisplayFlag;
    private int pPeriodDisplayFlag_ = 0;
    public boolean hasPPeriodDisplayFlag() { return hasPPeriodDisplayFlag; }
    public int getPPeriodDisplayFlag() { return pPeriodDisplayFlag_; }
    public P_ProductListItem setPPeriodDisplayFlag(int value) { hasPPeriodDisplayFlag = true; pPeriodDisplayFlag_ = value; return this; }

    /**
     * Field 16 is the first whose tag needs two varint bytes, because 16 << 3 = 128 is above the
     * one-byte limit of 127. Fields 16 to 23 each pay one extra tag byte.
     */
    private boolean hasPSaledPercent;
    private double pSaledPercent_ = 0D;
    public boolean hasPSaledPercent() { return hasPSaledPercent; }
    public double getPSaledPercent() { return pSaledPercent_; }
    public P_ProductListItem setPSaledPercent(double value) { hasPSaledPercent = true; pSaledPercent_ = value; return this; }

    private boolean hasPIndId;
    private int pIndId_ = 0;
    public boolean hasPIndId() { return hasPIndId; }
    public int getPIndId() { return pIndId_; }
    public P_ProductListItem setPIndId(int value) { hasPIndId = true; pIndId_ = value; return this; }

    private boolean hasPStatus;
    private int pStatus_ = 0;
    public boolean hasPStatus() { return hasPStatus; }
    public int getPStatus() { return pStatus_; }
    public P_ProductListItem setPStatus(int value) { hasPStatus = true; pStatus_ = value; return this; }

    private boolean hasPType;
    private int pType_ = 0;
    public boolean hasPType() { return hasPType; }
    public int getPType() { return pType_; }
    public P_ProductListItem setPType(int value) { hasPType = true; pType_ = value; return this; }

    private boolean hasPType2;
    private int pType2_ = 0;
    public boolean hasPType2() { return hasPType2; }
    public int getPType2() { return pType2_; }
    public P_ProductListItem setPType2(int value) { hasPType2 = true; pType2_ = value; return this; }

    private boolean hasPPicURL;
    private String pPicURL_ = "";
    public boolean hasPPicURL() { return hasPPicURL; }
    public String getPPicURL() { return pPicURL_; }
    public P_ProductListItem setPPicURL(String value) { hasPPicURL = true; pPicURL_ = value; return this; }

    private boolean hasPOrderStatus;
    private int pOrderStatus_ = 0;
    public boolean hasPOrderStatus() { return hasPOrderStatus; }
    public int getPOrderStatus() { return pOrderStatus_; }
    public P_ProductListItem setPOrderStatus(int value) { hasPOrderStatus = true; pOrderStatus_ = value; return this; }

    /**
     * Starts as the shared immutable empty list and is replaced by an ArrayList on the first add.
     * There is no has-flag, so an empty list simply contributes nothing to the size or the output.
     */
    private List<L_ChartDataItemProto.L_ChartDataItem> dAreaChartData_ = Collections.emptyList();
    /**
     * Returns the field itself, not a copy. Before any point is added this is the immutable empty
     * list, so adding through it fails. After the first add, changes made through it appear in the
     * next size computation and write.
     */
    public List<L_ChartDataItemProto.L_ChartDataItem> getDAreaChartDataList() { return dAreaChartData_; }
    public int getDAreaChartDataCount() { return dAreaChartData_.size(); }
    public L_ChartDataItemProto.L_ChartDataItem getDAreaChartData(int index) { return dAreaChartData_.get(index); }
    /**
     * Appends one point and returns this for chaining. Null is rejected before anything changes,
     * so the list never holds a null element.
     */
    public P_ProductListItem addDAreaChartData(L_ChartDataItemProto.L_ChartDataItem value) {
      if (value == null) throw new NullPointerException();
      // The isEmpty test only matches the initial empty list. Once an element is added, nothing in
      // this class removes elements, so the ArrayList is created just once.
      if (dAreaChartData_.isEmpty()) dAreaChartData_ = new ArrayList<L_ChartDataItemProto.L_ChartDataItem>();
      dAreaChartData_.add(value);
      return this;
    }

    /**
     * Stays -1 until getSerializedSize runs; setters and addDAreaChartData do not reset it.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    /**
     * Adds the encoded bytes of every flagged scalar plus one length-prefixed entry per chart
     * point. For example, with only pId 7 and pRate 1.5 set, the total is (1 + 1) + (1 + 8) = 11
     * bytes.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasPId()) size += CodedOutputStreamMicro.computeInt32Size(1, getPId());
      if (hasPName()) size += CodedOutputStreamMicro.computeStringSize(2, getPName());
      if (hasPSummary()) size += CodedOutputStreamMicro.computeStringSize(3, getPSummary());
      if (hasPLevel()) size += CodedOutputStreamMicro.computeInt32Size(4, getPLevel());
      if (hasPPeriod()) size += CodedOutputStreamMicro.computeInt32Size(5, getPPeriod());
      if (hasPEditTime()) size += CodedOutputStreamMicro.computeInt32Size(6, getPEditTime());
      if (hasPRate()) size += CodedOutputStreamMicro.computeDoubleSize(7, getPRate());
      if (hasPPlusRate()) size += CodedOutputStreamMicro.computeDoubleSize(8, getPPlusRate());
      if (hasPLeftTime()) size += CodedOutputStreamMicro.computeInt32Size(9, getPLeftTime());
      if (hasPSaledFlag()) size += CodedOutputStreamMicro.computeInt32Size(10, getPSaledFlag());
      if (hasPSortValue()) size += CodedOutputStreamMicro.computeInt32Size(11, getPSortValue());
      if (hasPThumbsUpNum()) size += CodedOutputStreamMicro.computeInt32Size(12, getPThumbsUpNum());
      if (hasPMythumbsUpStatus()) size += CodedOutputStreamMicro.computeInt32Size(13, getPMythumbsUpStatus());
      if (hasPFavFlag()) size += CodedOutputStreamMicro.computeInt32Size(14, getPFavFlag());
      if (hasPPeriodDisplayFlag()) size += CodedOutputStreamMicro.computeInt32Size(15, getPPeriodDisplayFlag());
      if (hasPSaledPercent()) size += CodedOutputStreamMicro.computeDoubleSize(16, getPSaledPercent());
      if (hasPIndId()) size += CodedOutputStreamMicro.computeInt32Size(17, getPIndId());
      if (hasPStatus()) size += CodedOutputStreamMicro.computeInt32Size(18, getPStatus());
      if (hasPType()) size += CodedOutputStreamMicro.computeInt32Size(19, getPType());
      if (hasPType2()) size += CodedOutputStreamMicro.computeInt32Size(20, getPType2());
      if (hasPPicURL()) size += CodedOutputStreamMicro.computeStringSize(21, getPPicURL());
      if (hasPOrderStatus()) size += CodedOutputStreamMicro.computeInt32Size(22, getPOrderStatus());
      // Each chart point adds a two-byte tag (23 << 3 | 2 = 186), a varint length and the point's
      // own encoded size. An empty list adds 0.
      for (L_ChartDataItemProto.L_ChartDataItem element : getDAreaChartDataList()) size += CodedOutputStreamMicro.computeMessageSize(23, element);
      cachedSize = size;
      return size;
    }

    /**
     * Writes fields in ascending number order, the same order getSerializedSize counts them. Chart
     * points go last, in list order, each as a separate field-23 entry.
     */
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasPId()) output.writeInt32(1, getPId());
      if (hasPName()) output.writeString(2, getPName());
      if (hasPSummary()) output.writeString(3, getPSummary());
      if (hasPLevel()) output.writeInt32(4, getPLevel());
      if (hasPPeriod()) output.writeInt32(5, getPPeriod());
      if (hasPEditTime()) output.writeInt32(6, getPEditTime());
      if (hasPRate()) output.writeDouble(7, getPRate());
      if (hasPPlusRate()) output.writeDouble(8, getPPlusRate());
      if (hasPLeftTime()) output.writeInt32(9, getPLeftTime());
      if (hasPSaledFlag()) output.writeInt32(10, getPSaledFlag());
      if (hasPSortValue()) output.writeInt32(11, getPSortValue());
      if (hasPThumbsUpNum()) output.writeInt32(12, getPThumbsUpNum());
      if (hasPMythumbsUpStatus()) output.writeInt32(13, getPMythumbsUpStatus());
      if (hasPFavFlag()) output.writeInt32(14, getPFavFlag());
      if (hasPPeriodDisplayFlag()) output.writeInt32(15, getPPeriodDisplayFlag());
      if (hasPSaledPercent()) output.writeDouble(16, getPSaledPercent());
      if (hasPIndId()) output.writeInt32(17, getPIndId());
      if (hasPStatus()) output.writeInt32(18, getPStatus());
      if (hasPType()) output.writeInt32(19, getPType());
      if (hasPType2()) output.writeInt32(20, getPType2());
      if (hasPPicURL()) output.writeString(21, getPPicURL());
      if (hasPOrderStatus()) output.writeInt32(22, getPOrderStatus());
      for (L_ChartDataItemProto.L_ChartDataItem element : getDAreaChartDataList()) output.writeMessage(23, element);
    }

    /**
     * A scalar field seen again overwrites the earlier value, but every field-23 entry is
     * appended. Merging the same bytes twice into one message therefore doubles the chart points.
     */
    public P_ProductListItem mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        // Tags are (field << 3) | wire type. So 57 and 65 are fields 7 and 8 as 64-bit doubles,
        // 129 is the double field 16, 170 is the string field 21, and 186 is the message field 23.
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted, so the merge ends normally.
          case 0:
            return this;
          default:
            // Unlisted tags go to parseUnknownField, including a known field number with a
            // different wire type. A false result stops the merge with the fields read so far.
            if (!parseUnknownField(input, tag)) return this;
            break;
          case 8:
            setPId(input.readInt32());
            break;
          case 18:
            setPName(input.readString());
            break;
          case 26:
            setPSummary(input.readString());
            break;
          case 32:
            setPLevel(input.readInt32());
            break;
          case 40:
            setPPeriod(input.readInt32());
            break;
          case 48:
            setPEditTime(input.readInt32());
            break;
          case 57:
            setPRate(input.readDouble());
            break;
          case 65:
            setPPlusRate(input.readDouble());
            break;
          case 72:
            setPLeftTime(input.readInt32());
            break;
          case 80:
            setPSaledFlag(input.readInt32());
            break;
          case 88:
            setPSortValue(input.readInt32());
            break;
          case 96:
            setPThumbsUpNum(input.readInt32());
            break;
          case 104:
            setPMythumbsUpStatus(input.readInt32());
            break;
          case 112:
            setPFavFlag(input.readInt32());
            break;
          case 120:
            setPPeriodDisplayFlag(input.readInt32());
            break;
          case 129:
            setPSaledPercent(input.readDouble());
            break;
          case 136:
            setPIndId(input.readInt32());
            break;
          case 144:
            setPStatus(input.readInt32());
            break;
          case 152:
            setPType(input.readInt32());
            break;
          case 160:
            setPType2(input.readInt32());
            break;
          case 170:
            setPPicURL(input.readString());
            break;
          case 176:
            setPOrderStatus(input.readInt32());
            break;
          case 186:
            // Each nested point is read into a fresh L_ChartDataItem, so no point shares state
            // with another. Only once readMessage has filled it is it appended to the list.
            L_ChartDataItemProto.L_ChartDataItem m23 = new L_ChartDataItemProto.L_ChartDataItem();
            input.readMessage(m23);
            addDAreaChartData(m23);
            break;
        }
      }
    }
  }
}
