/*
 * Holds one capital list entry as a protocol-buffer micro message with four optional string
 * fields: trade time, type, amount and status. Each value is paired with a presence flag that set
 * raises and clear drops. writeTo and getSerializedSize emit only flagged fields, in field-number
 * order. mergeFrom fills fields back through the setters until input ends. getSerializedSize
 * stores its result in cachedSize, which getCachedSize reuses and clear resets.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class P_CaptitalListItem.
 */
public final class P_CaptitalListItemProto {
    public static final class P_CaptitalListItem extends com.google.protobuf.micro.MessageMicro {
      /**
       * The amount travels as a string like every other field here, so this class does no numeric
       * encoding or rounding.
       */
      public static final int P_TRADEAMOUNT_FIELD_NUMBER = 3;
      public static final int P_TRADESTATUS_FIELD_NUMBER = 4;
      public static final int P_TRADETIME_FIELD_NUMBER = 1;
      public static final int P_TRADETYPE_FIELD_NUMBER = 2;
      /**
       * The flag and the value are kept apart. setPTradeTime("") still marks the field present,
       * and writeTo emits it as a zero-length string.
       */
      private boolean pTradeTimeSet;
      private String pTradeTime_ = "";
      private boolean pTradeTypeSet;
      private String pTradeType_ = "";
      private boolean pTradeAmountSet;
      private String pTradeAmount_ = "";
      private boolean pTradeStatusSet;
      private String pTradeStatus_ = "";
      /**
       * The value -1 marks that no size has been computed yet. Set methods do not reset it; only
       * clear does.
       */
      private int cachedSize = -1;

      public String getPTradeTime() {
        return pTradeTime_;
      }

      public boolean hasPTradeTime() {
        return pTradeTimeSet;
      }

      public P_CaptitalListItem setPTradeTime(String value) {
        pTradeTimeSet = true;
        pTradeTime_ = value;
        return this;
      }

      public P_CaptitalListItem clearPTradeTime() {
        pTradeTimeSet = false;
        pTradeTime_ = "";
        return this;
      }

      public String getPTradeType() {
        return pTradeType_;
      }

      public boolean hasPTradeType() {
        return pTradeTypeSet;
      }

      public P_CaptitalListItem setPTradeType(String value) {
        pTradeTypeSet = true;
        pTradeType_ = value;
        return this;
      }

      public P_CaptitalListItem clearPTradeType() {
        pTradeTypeSet = false;
        pTradeType_ = "";
        return this;
      }

      public String getPTradeAmount() {
        return pTradeAmount_;
      }

      public boolean hasPTradeAmount() {
        return pTradeAmountSet;
      }

      public P_CaptitalListItem setPTradeAmount(String value) {
        pTradeAmountSet = true;
        pTradeAmount_ = value;
        return this;
      }

      public P_CaptitalListItem clearPTradeAmount() {
        pTradeAmountSet = false;
        pTradeAmount_ = "";
        return this;
      }

      public String getPTradeStatus() {
        return pTradeStatus_;
      }

      public boolean hasPTradeStatus() {
        return pTradeStatusSet;
      }

      public P_CaptitalListItem setPTradeStatus(String value) {
        pTradeStatusSet = true;
        pTradeStatus_ = value;
        return this;
      }

      public P_CaptitalListItem clearPTradeStatus() {
        pTradeStatusSet = false;
        pTradeStatus_ = "";
        return this;
      }

      public final P_CaptitalListItem clear() {
        clearPTradeTime();
        clearPTradeType();
        clearPTradeAmount();
        clearPTradeStatus();
        cachedSize = -1;
        return this;
      }

      /**
       * No field is required, so this returns true even for an empty message.
       */
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasPTradeTime()) {
          output.writeString(1, getPTradeTime());
        }
        if (hasPTradeType()) {
          output.writeString(2, getPTradeType());
        }
        if (hasPTradeAmount()) {
          output.writeString(3, getPTradeAmount());
        }
        if (hasPTradeStatus()) {
          output.writeString(4, getPTradeStatus());
        }
      }

      @Override
      public int getCachedSize() {
        if (cachedSize < 0) {
          getSerializedSize();
        }
        return cachedSize;
      }

      /**
       * Each present string costs one tag byte, a varint length and its UTF-8 bytes. An amount of
       * "1.50" adds 1 + 1 + 4 = 6 bytes. A 128-byte string needs a two-byte length, giving 131
       * bytes.
       */
      @Override
      public int getSerializedSize() {
        int size = 0;
        if (hasPTradeTime()) {
          size += CodedOutputStreamMicro.computeStringSize(1, getPTradeTime());
        }
        if (hasPTradeType()) {
          size += CodedOutputStreamMicro.computeStringSize(2, getPTradeType());
        }
        if (hasPTradeAmount()) {
          size += CodedOutputStreamMicro.computeStringSize(3, getPTradeAmount());
        }
        if (hasPTradeStatus()) {
          size += CodedOutputStreamMicro.computeStringSize(4, getPTradeStatus());
        }
        cachedSize = size;
        return size;
      }

      /**
       * Tags are read until readTag returns 0 at the end of input. Each known tag overwrites its
       * field through the setter and leaves the other fields unchanged.
       */
      @Override
      public P_CaptitalListItem mergeFrom(CodedInputStreamMicro input) throws IOException {
        for (;;)
        {
          int tag = input.readTag();
          switch (tag)
          {
          default: 
            // stop reading when an unknown field cannot be skipped
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          case 0: 
            return this;
          // Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2, computed as (field << 3) |
          // 2. A known field number sent with a different wire type is not matched here and goes
          // to the default branch.
          case 10: 
            setPTradeTime(input.readString());
            break;
          case 18: 
            setPTradeType(input.readString());
            break;
          case 26: 
            setPTradeAmount(input.readString());
            break;
          case 34: 
            setPTradeStatus(input.readString());
          }
        }
      }

      /**
       * The cast is needed because the inherited byte-array mergeFrom returns the base message
       * type.
       */
      public static P_CaptitalListItem parseFrom(byte[] data) throws IOException
      {
        return (P_CaptitalListItem)new P_CaptitalListItem()

          .mergeFrom(data);
      }

      /**
       * Reading continues until the stream ends, so the stream should contain only this message.
       */
      public static P_CaptitalListItem parseFrom(CodedInputStreamMicro input) throws IOException
      {
        return 
          new P_CaptitalListItem()
          .mergeFrom(input);
      }
    }
}
