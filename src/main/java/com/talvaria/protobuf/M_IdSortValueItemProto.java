/*
 * Pairs an int id with an int sort value. isInitialized requires both, yet each is stored with a
 * presence flag like an optional field. writeTo, getSerializedSize and mergeFrom handle only the
 * set fields, using varint tags 8 and 16. None of them calls isInitialized, so an incomplete item
 * still serializes and parses.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class M_IdSortValueItem.
 */
public final class M_IdSortValueItemProto {
    /**
     * ID 及其排序值
     */
    public static final class M_IdSortValueItem extends
        MessageMicro {
      public static final int C_ID_FIELD_NUMBER = 1;
      public static final int C_SORTVALUE_FIELD_NUMBER = 2;

      private int cId_ = 0;
      /**
       * The flag lets isInitialized tell an id set to 0 from an id never set.
       */
      private boolean cIdSet = false;

      public boolean hasCId() { return cIdSet; }
      public int getCId() { return cId_; }
      public M_IdSortValueItem setCId(int value) {
        cIdSet = true;
        cId_ = value;
        return this;
      }
      public M_IdSortValueItem clearCId() {
        cIdSet = false;
        cId_ = 0;
        return this;
      }

      private int cSortValue_ = 0;
      private boolean cSortValueSet = false;

      public boolean hasCSortValue() { return cSortValueSet; }
      public int getCSortValue() { return cSortValue_; }
      public M_IdSortValueItem setCSortValue(int value) {
        cSortValueSet = true;
        cSortValue_ = value;
        return this;
      }
      public M_IdSortValueItem clearCSortValue() {
        cSortValueSet = false;
        cSortValue_ = 0;
        return this;
      }

      public final M_IdSortValueItem clear() {
        clearCId();
        clearCSortValue();
        cachedSize = -1;
        return this;
      }

      /**
       * Both fields must have been set, even to 0; a freshly built or cleared instance returns
       * false.
       */
      public final boolean isInitialized() {
        if (!hasCId()) {
          return false;
        } else if (!hasCSortValue()) {
          return false;
        }
        return true;
      }

      public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasCId()) {
          output.writeInt32(1, getCId());
        }
        if (hasCSortValue()) {
          output.writeInt32(2, getCSortValue());
        }
      }

      private int cachedSize = -1;
      public int getCachedSize() {
        if (cachedSize < 0) getSerializedSize();
        return cachedSize;
      }

      /**
       * Example: id 5 and sort value 300 give (1 + 1) + (1 + 2) = 5 bytes; a negative int32 takes
       * a 10-byte varint plus its tag byte.
       */
      public int getSerializedSize() {
        int size = 0;
        if (hasCId()) {
          size += CodedOutputStreamMicro.computeInt32Size(1, getCId());
        }
        if (hasCSortValue()) {
          size += CodedOutputStreamMicro.computeInt32Size(2, getCSortValue());
        }
        cachedSize = size;
        return size;
      }

      public M_IdSortValueItem mergeFrom(
          CodedInputStreamMicro input) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!parseUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // 8 is field 1 and 16 is field 2, both wire type 0 (varint). Either field arriving
            // with another wire type falls to default and is skipped, and its flag stays unset.
            case 8: {
              setCId(input.readInt32());
              break;
            }
            case 16: {
              setCSortValue(input.readInt32());
              break;
            }
          }
        }
      }

      public static M_IdSortValueItem parseFrom(byte[] data)
          throws IOException {
        // No isInitialized check happens here, so an item missing either field is still returned.
        return (M_IdSortValueItem) new M_IdSortValueItem().mergeFrom(data);
      }

      public static M_IdSortValueItem parseFrom(
          CodedInputStreamMicro input) throws IOException {
        return new M_IdSortValueItem().mergeFrom(input);
      }
    }
}
