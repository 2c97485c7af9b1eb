/*
 * Wraps the L_ChartDataItem protobuf micro message: one chart point with three double values and
 * an int x value. Each field has a has-flag set by its setter, and getSerializedSize, writeTo and
 * mergeFrom walk fields 1 to 4 in order and leave out any field that was never set, so a point
 * with only dChartX set serializes to its tag and varint alone.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder for the L_ChartDataItem message.
 */
public final class L_ChartDataItemProto {
  /**
   * Private, since the outer class only groups the nested message.
   */
  private L_ChartDataItemProto() {}
  /**
   * One point of a product's area chart.
   */
  public static final class L_ChartDataItem extends MessageMicro {
    private boolean hasDChart1;
    private double dChart1_ = 0D;
    public boolean hasDChart1() { return hasDChart1; }
    public double getDChart1() { return dChart1_; }
    public L_ChartDataItem setDChart1(double value) { hasDChart1 = true; dChart1_ = value; return this; }

    private boolean hasDChart2;
    private double dChart2_ = 0D;
    public boolean hasDChart2() { return hasDChart2; }
    public double getDChart2() { return dChart2_; }
    public L_ChartDataItem setDChart2(double value) { hasDChart2 = true; dChart2_ = value; return this; }

    private boolean hasDChart3;
    private double dChart3_ = 0D;
    public boolean hasDChart3() { return hasDChart3; }
    public double getDChart3() { return dChart3_; }
    public L_ChartDataItem setDChart3(double value) { hasDChart3 = true; dChart3_ = value; return this; }

    private boolean hasDChartX;
    private int dChartX_ = 0;
    public boolean hasDChartX() { return hasDChartX; }
    public int getDChartX() { return dChartX_; }
    public L_ChartDataItem setDChartX(int value) { hasDChartX = true; dChartX_ = value; return this; }

    /**
     * -1 marks the size as not yet computed.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      // Each set double adds nine bytes, one tag byte and eight fixed bytes, so a point with all
      // four fields set and dChartX = 5 takes 9*3 + 2 = 29 bytes.
      if (hasDChart1()) size += CodedOutputStreamMicro.computeDoubleSize(1, getDChart1());
      if (hasDChart2()) size += CodedOutputStreamMicro.computeDoubleSize(2, getDChart2());
      if (hasDChart3()) size += CodedOutputStreamMicro.computeDoubleSize(3, getDChart3());
      if (hasDChartX()) size += CodedOutputStreamMicro.computeInt32Size(4, getDChartX());
      cachedSize = size;
      return size;
    }

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasDChart1()) output.writeDouble(1, getDChart1());
      if (hasDChart2()) output.writeDouble(2, getDChart2());
      if (hasDChart3()) output.writeDouble(3, getDChart3());
      if (hasDChartX()) output.writeInt32(4, getDChartX());
    }

    public L_ChartDataItem mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            // A false return from parseUnknownField ends parsing, keeping the fields read so far.
            if (!parseUnknownField(input, tag)) return this;
            break;
          // Tags 9, 17 and 25 are fields 1 to 3 with wire type 1, 64-bit (n*8+1); tag 32 is field
          // 4 as a varint.
          case 9:
            setDChart1(input.readDouble());
            break;
          case 17:
            setDChart2(input.readDouble());
            break;
          case 25:
            setDChart3(input.readDouble());
            break;
          case 32:
            setDChartX(input.readInt32());
            break;
        }
      }
    }
  }
}
