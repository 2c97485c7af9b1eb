/*
 * Encodes and decodes a product detail record with the protobuf micro runtime. Eight optional
 * scalar fields (strings, a double and int32 values, numbered 1 to 8) each carry a presence flag
 * raised by their setter. A repeated string list sits at field 9. getSerializedSize and writeTo
 * walk the fields in the same order, skip unset scalars and emit one entry per list element.
 * mergeFrom decodes tags back through the same setters and the adder until the input ends.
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
 * Holder for the P_DetailDataOfDetail message.
 */
public final class P_DetailDataOfDetailProto {
  /**
   * The private constructor keeps the holder from being instantiated; it only encloses the message
   * class.
   */
  private P_DetailDataOfDetailProto() {}
  /**
   * The product introduction tab of a product detail.
   */
  public static final class P_DetailDataOfDetail extends MessageMicro {
    private boolean hasPName;
    private String pName_ = "";
    public boolean hasPName() { return hasPName; }
    public String getPName() { return pName_; }
    public P_DetailDataOfDetail setPName(String value) { hasPName = true; pName_ = value; return this; }

    /**
     * Only the setter raises this flag, so an explicitly set default id is still encoded.
     */
    private boolean hasUUcId;
    private String uUcId_ = "";
    public boolean hasUUcId() { return hasUUcId; }
    public String getUUcId() { return uUcId_; }
    public P_DetailDataOfDetail setUUcId(String value) { hasUUcId = true; uUcId_ = value; return this; }

    private boolean hasPOrderAmount;
    private double pOrderAmount_ = 0D;
    public boolean hasPOrderAmount() { return hasPOrderAmount; }
    public double getPOrderAmount() { return pOrderAmount_; }
    public P_DetailDataOfDetail setPOrderAmount(double value) { hasPOrderAmount = true; pOrderAmount_ = value; return this; }

    private boolean hasPDeadLine;
    private int pDeadLine_ = 0;
    public boolean hasPDeadLine() { return hasPDeadLine; }
    public int getPDeadLine() { return pDeadLine_; }
    public P_DetailDataOfDetail setPDeadLine(int value) { hasPDeadLine = true; pDeadLine_ = value; return this; }

    private boolean hasPInvestableUnitNum;
    private int pInvestableUnitNum_ = 0;
    public boolean hasPInvestableUnitNum() { return hasPInvestableUnitNum; }
    public int getPInvestableUnitNum() { return pInvestableUnitNum_; }
    public P_DetailDataOfDetail setPInvestableUnitNum(int value) { hasPInvestableUnitNum = true; pInvestableUnitNum_ = value; return this; }

    /**
     * Stored as an int32 varint, unlike the open and close dates, which are strings.
     */
    private boolean hasPEstablishDate;
    private int pEstablishDate_ = 0;
    public boolean hasPEstablishDate() { return hasPEstablishDate; }
    public int getPEstablishDate() { return pEstablishDate_; }
    public P_DetailDataOfDetail setPEstablishDate(int value) { hasPEstablishDate = true; pEstablishDate_ = value; return this; }

    private boolean hasPOpenDate;
    private String pOpenDate_ = "";
    public boolean hasPOpenDate() { return hasPOpenDate; }
    public String getPOpenDate() { return pOpenDate_; }
    public P_DetailDataOfDetail setPOpenDate(String value) { hasPOpenDate = true; pOpenDate_ = value; return this; }

    private boolean hasPCloseDate;
    private String pCloseDate_ = "";
    public boolean hasPCloseDate() { return hasPCloseDate; }
    public String getPCloseDate() { return pCloseDate_; }
    public P_DetailDataOfDetail setPCloseDate(String value) { hasPCloseDate = true; pCloseDate_ = value; return this; }

    /**
     * Begins as the immutable shared empty list; the adder replaces it with an ArrayList on the
     * first element, since adding to the empty list would throw.
     */
    private List<String> pDetailSummary_ = Collections.emptyList();
    public List<String> getPDetailSummaryList() { return pDetailSummary_; }
    public P_DetailDataOfDetail addPDetailSummary(String value) {
      // A null entry throws before any list is created, leaving the field as it was.
      if (value == null) throw new NullPointerException();
      if (pDetailSummary_.isEmpty()) pDetailSummary_ = new ArrayList<String>();
      pDetailSummary_.add(value);
      return this;
    }

    /**
     * -1 until sizes are first computed; neither setters nor the adder reset it, so it can be
     * stale after later changes.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      if (hasPName()) size += CodedOutputStreamMicro.computeStringSize(1, getPName());
      if (hasUUcId()) size += CodedOutputStreamMicro.computeStringSize(2, getUUcId());
      // The double at field 3 always adds 9 bytes: one tag byte plus eight fixed bytes.
      if (hasPOrderAmount()) size += CodedOutputStreamMicro.computeDoubleSize(3, getPOrderAmount());
      if (hasPDeadLine()) size += CodedOutputStreamMicro.computeInt32Size(4, getPDeadLine());
      if (hasPInvestableUnitNum()) size += CodedOutputStreamMicro.computeInt32Size(5, getPInvestableUnitNum());
      if (hasPEstablishDate()) size += CodedOutputStreamMicro.computeInt32Size(6, getPEstablishDate());
      if (hasPOpenDate()) size += CodedOutputStreamMicro.computeStringSize(7, getPOpenDate());
      if (hasPCloseDate()) size += CodedOutputStreamMicro.computeStringSize(8, getPCloseDate());
      // Every list element gets its own tag and length: entries "ab" and "c" cost (1 + 1 + 2) + (1
      // + 1 + 1) = 7 bytes.
      for (String element : getPDetailSummaryList()) size += CodedOutputStreamMicro.computeStringSize(9, element);
      cachedSize = size;
      return size;
    }

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasPName()) output.writeString(1, getPName());
      if (hasUUcId()) output.writeString(2, getUUcId());
      if (hasPOrderAmount()) output.writeDouble(3, getPOrderAmount());
      if (hasPDeadLine()) output.writeInt32(4, getPDeadLine());
      if (hasPInvestableUnitNum()) output.writeInt32(5, getPInvestableUnitNum());
      if (hasPEstablishDate()) output.writeInt32(6, getPEstablishDate());
      if (hasPOpenDate()) output.writeString(7, getPOpenDate());
      if (hasPCloseDate()) output.writeString(8, getPCloseDate());
      // Elements are written in list order and mergeFrom appends them in the order read, so the
      // order survives a round trip.
      for (String element : getPDetailSummaryList()) output.writeString(9, element);
    }

    /**
     * On a message that already holds data, scalars read here overwrite their values while summary
     * entries are appended after the existing ones.
     */
    public P_DetailDataOfDetail mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            // Unknown tags are skipped; if the skip reports false the parse returns immediately.
            if (!parseUnknownField(input, tag)) return this;
            break;
          case 10:
            setPName(input.readString());
            break;
          case 18:
            setUUcId(input.readString());
            break;
          // Tag 25 is field 3 with wire type 1 (64-bit double); 32, 40 and 48 are fields 4 to 6 as
          // varints.
          case 25:
            setPOrderAmount(input.readDouble());
            break;
          case 32:
            setPDeadLine(input.readInt32());
            break;
          case 40:
            setPInvestableUnitNum(input.readInt32());
            break;
          case 48:
            setPEstablishDate(input.readInt32());
            break;
          case 58:
            setPOpenDate(input.readString());
            break;
          case 66:
            setPCloseDate(input.readString());
            break;
          // Tag 74 is field 9 length-delimited; each occurrence appends one more summary string.
          case 74:
            addPDetailSummary(input.readString());
            break;
        }
      }
    }
  }
}
