/*
 * Holds one history entry of four optional values: an int publish time and three doubles. Each
 * value has a flag recording whether it was set, so an explicit zero is told apart from absence.
 * writeTo and getSerializedSize emit only the flagged fields, in field-number order, and mergeFrom
 * reads them back by wire tag. clear() resets every field and the cached size, which only
 * getSerializedSize fills in and which getCachedSize computes when it still holds -1.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class HistoryNetvalueItem.
 */
public final class HistoryNetvalueItemProto {
    /**
     * 网值历史项目
     */
    public static final class HistoryNetvalueItem extends
        MessageMicro {
      /**
       * Each field number is the first argument of its write call and the upper bits of its parse
       * tag; for instance field 2 with wire type 1 (64-bit) gives tag 2<<3|1 = 17.
       */
      public static final int PUBLISHTIME_FIELD_NUMBER = 1;
      public static final int NETVALUE_FIELD_NUMBER = 2;
      public static final int TOTALVALUE_FIELD_NUMBER = 3;
      public static final int UPRANGE_FIELD_NUMBER = 4;

      private int publishTime_ = 0;
      /**
       * The flag, not the value, decides whether writeTo emits the field, so setPublishTime(0) is
       * still written while a fresh instance writes nothing.
       */
      private boolean publishTimeSet = false;

      public boolean hasPublishTime() { return publishTimeSet; }
      public int getPublishTime() { return publishTime_; }
      public HistoryNetvalueItem setPublishTime(int value) {
        publishTimeSet = true;
        publishTime_ = value;
        return this;
      }
      public HistoryNetvalueItem clearPublishTime() {
        publishTimeSet = false;
        publishTime_ = 0;
        return this;
      }

      private double netValue_ = 0D;
      private boolean netValueSet = false;

      public boolean hasNetValue() { return netValueSet; }
      public double getNetValue() { return netValue_; }
      public HistoryNetvalueItem setNetValue(double value) {
        netValueSet = true;
        netValue_ = value;
        return this;
      }
      public HistoryNetvalueItem clearNetValue() {
        netValueSet = false;
        netValue_ = 0D;
        return this;
      }

      private double totalValue_ = 0D;
      private boolean totalValueSet = false;

      public boolean hasTotalValue() { return totalValueSet; }
      public double getTotalValue() { return totalValue_; }
      public HistoryNetvalueItem setTotalValue(double value) {
        totalValueSet = true;
        totalValue_ = value;
        return this;
      }
      public HistoryNetvalueItem clearTotalValue() {
        totalValueSet = false;
        totalValue_ = 0D;
        return this;
      }

      private double upRange_ = 0D;
      private boolean upRangeSet = false;

      public boolean hasUpRange() { return upRangeSet; }
      public double getUpRange() { return upRange_; }
      public HistoryNetvalueItem setUpRange(double value) {
        upRangeSet = true;
        upRange_ = value;
        return this;
      }
      public HistoryNetvalueItem clearUpRange() {
        upRangeSet = false;
        upRange_ = 0D;
        return this;
      }

      /**
       * Also resets cachedSize to -1, so the next getCachedSize recomputes instead of returning
       * the size of the old contents.
       */
      public final HistoryNetvalueItem clear() {
        clearPublishTime();
        clearNetValue();
        clearTotalValue();
        clearUpRange();
        cachedSize = -1;
        return this;
      }

      /**
       * Every field is optional, so any mix of set and unset fields counts as complete.
       */
      public final boolean isInitialized() {
        return true;
      }

      public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasPublishTime()) {
          output.writeInt32(1, getPublishTime());
        }
        if (hasNetValue()) {
          output.writeDouble(2, getNetValue());
        }
        if (hasTotalValue()) {
          output.writeDouble(3, getTotalValue());
        }
        if (hasUpRange()) {
          output.writeDouble(4, getUpRange());
        }
      }

      /**
       * -1 means not yet computed; only getSerializedSize stores a real value here, and the
       * setters do not touch it.
       */
      private int cachedSize = -1;
      public int getCachedSize() {
        if (cachedSize < 0) getSerializedSize();
        return cachedSize;
      }

      /**
       * Each double costs 9 bytes (1 tag byte plus 8 fixed bytes); an int32 costs its tag byte
       * plus a varint. For example, publishTime 300 gives 1 + 2 = 3, so with all four set the
       * total is 3 + 27 = 30 bytes. A negative int32 is sign-extended to a 10-byte varint.
       */
      public int getSerializedSize() {
        int size = 0;
        if (hasPublishTime()) {
          size += CodedOutputStreamMicro.computeInt32Size(1, getPublishTime());
        }
        if (hasNetValue()) {
          size += CodedOutputStreamMicro.computeDoubleSize(2, getNetValue());
        }
        if (hasTotalValue()) {
          size += CodedOutputStreamMicro.computeDoubleSize(3, getTotalValue());
        }
        if (hasUpRange()) {
          size += CodedOutputStreamMicro.computeDoubleSize(4, getUpRange());
        }
        cachedSize = size;
        return size;
      }

      public HistoryNetvalueItem mergeFrom(
          CodedInputStreamMicro input) throws IOException {
        // Reads tags until readTag returns 0 at end of input; if a field number appears again, it
        // overwrites the earlier value, so the last one wins.
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              // The base class skips unknown tags; a false return stops parsing and keeps what was
              // read so far.
              if (!parseUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // A tag is the field number shifted left by 3 plus the wire type, so 8 is field 1 as a
            // varint, and 17, 25 and 33 are fields 2, 3 and 4 as 64-bit doubles. A known field
            // arriving with another wire type falls to default and is skipped.
            case 8: {
              setPublishTime(input.readInt32());
              break;
            }
            case 17: {
              setNetValue(input.readDouble());
              break;
            }
            case 25: {
              setTotalValue(input.readDouble());
              break;
            }
            case 33: {
              setUpRange(input.readDouble());
              break;
            }
          }
        }
      }

      /**
       * mergeFrom(byte[]) is inherited from MessageMicro and returns the base type, hence the
       * cast.
       */
      public static HistoryNetvalueItem parseFrom(byte[] data)
          throws IOException {
        return (HistoryNetvalueItem) new HistoryNetvalueItem().mergeFrom(data);
      }

      public static HistoryNetvalueItem parseFrom(
          CodedInputStreamMicro input) throws IOException {
        return new HistoryNetvalueItem().mergeFrom(input);
      }
    }
}
