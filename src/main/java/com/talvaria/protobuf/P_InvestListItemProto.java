/*
 * Holds one investment list entry as a protocol-buffer micro message: an int id, name and date
 * strings, a double principal and a status string. Each field has a presence flag that set raises
 * and clear drops. Only flagged fields are written, sized or merged back. isInitialized requires
 * the id to be present, while writeTo and mergeFrom never consult it. getSerializedSize fills
 * cachedSize, which getCachedSize reuses and clear resets.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class P_InvestListItem.
 */
public final class P_InvestListItemProto {
    public static final class P_InvestListItem extends com.google.protobuf.micro.MessageMicro {
      public static final int P_ID_FIELD_NUMBER = 1;
      public static final int P_INVESTDATE_FIELD_NUMBER = 3;
      public static final int P_NAME_FIELD_NUMBER = 2;
      public static final int P_PRINCIPAL_FIELD_NUMBER = 4;
      public static final int P_STATUS_FIELD_NUMBER = 5;
      private boolean pIdSet;
      private int pId_ = 0;
      private boolean pNameSet;
      private String pName_ = "";
      private boolean pInvestDateSet;
      private String pInvestDate_ = "";
      private boolean pPrincipalSet;
      /**
       * The principal is a double, so it is encoded as 8 fixed bytes rather than as a varint.
       */
      private double pPrincipal_ = 0.0D;
      private boolean pStatusSet;
      private String pStatus_ = "";
      /**
       * The value -1 means no size has been computed yet. Set methods leave it unchanged; clear
       * resets it.
       */
      private int cachedSize = -1;

      public int getPId() {
        return pId_;
      }

      public boolean hasPId() {
        return pIdSet;
      }

      public P_InvestListItem setPId(int value) {
        pIdSet = true;
        pId_ = value;
        return this;
      }

      public P_InvestListItem clearPId() {
        pIdSet = false;
        pId_ = 0;
        return this;
      }

      public String getPName() {
        return pName_;
      }

      public boolean hasPName() {
        return pNameSet;
      }

      public P_InvestListItem setPName(String value) {
        pNameSet = true;
        pName_ = value;
        return this;
      }

      public P_InvestListItem clearPName() {
        pNameSet = false;
        pName_ = "";
        return this;
      }

      public String getPInvestDate() {
        return pInvestDate_;
      }

      public boolean hasPInvestDate() {
        return pInvestDateSet;
      }

      public P_InvestListItem setPInvestDate(String value) {
        pInvestDateSet = true;
        pInvestDate_ = value;
        return this;
      }

      public P_InvestListItem clearPInvestDate() {
        pInvestDateSet = false;
        pInvestDate_ = "";
        return this;
      }

      public double getPPrincipal() {
        return pPrincipal_;
      }

      public boolean hasPPrincipal() {
        return pPrincipalSet;
      }

      public P_InvestListItem setPPrincipal(double value) {
        pPrincipalSet = true;
        pPrincipal_ = value;
        return this;
      }

      public P_InvestListItem clearPPrincipal() {
        pPrincipalSet = false;
        pPrincipal_ = 0.0D;
        return this;
      }

      public String getPStatus() {
        return pStatus_;
      }

      public boolean hasPStatus() {
        return pStatusSet;
      }

      public P_InvestListItem setPStatus(String value) {
        pStatusSet = true;
        pStatus_ = value;
        return this;
      }

      public P_InvestListItem clearPStatus() {
        pStatusSet = false;
        pStatus_ = "";
        return this;
      }

      public final P_InvestListItem clear() {
        clearPId();
        clearPName();
        clearPInvestDate();
        clearPPrincipal();
        clearPStatus();
        cachedSize = -1;
        return this;
      }

      /**
       * Returns true only once pId has been set, whether by setPId or by mergeFrom. A message
       * without pId still serializes and parses, because neither path checks this.
       */
      public final boolean isInitialized() {
        return pIdSet;
      }

      @Override
      public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasPId()) {
          output.writeInt32(1, getPId());
        }
        if (hasPName()) {
          output.writeString(2, getPName());
        }
        if (hasPInvestDate()) {
          output.writeString(3, getPInvestDate());
        }
        if (hasPPrincipal()) {
          output.writeDouble(4, getPPrincipal());
        }
        if (hasPStatus()) {
          output.writeString(5, getPStatus());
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
       * Take pId 7 and principal 1000.0. Field 1 costs 2 bytes (tag plus a one-byte varint) and
       * field 4 costs 9 bytes (tag plus 8 fixed bytes), for a total of 11.
       */
      @Override
      public int getSerializedSize() {
        int size = 0;
        if (hasPId()) {
          size += CodedOutputStreamMicro.computeInt32Size(1, getPId());
        }
        if (hasPName()) {
          size += CodedOutputStreamMicro.computeStringSize(2, getPName());
        }
        if (hasPInvestDate()) {
          size += CodedOutputStreamMicro.computeStringSize(3, getPInvestDate());
        }
        if (hasPPrincipal()) {
          size += CodedOutputStreamMicro.computeDoubleSize(4, getPPrincipal());
        }
        if (hasPStatus()) {
          size += CodedOutputStreamMicro.computeStringSize(5, getPStatus());
        }
        cachedSize = size;
        return size;
      }

      /**
       * Reading loops until readTag reports the end of input. A later occurrence of a field
       * overwrites the earlier one, and fields absent from the input keep their values.
       */
      @Override
      public P_InvestListItem mergeFrom(CodedInputStreamMicro input) throws IOException {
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
          // Tag 8 is field 1 as a varint.
          case 8: 
            setPId(input.readInt32());
            break;
          case 18: 
            setPName(input.readString());
            break;
          case 26: 
            setPInvestDate(input.readString());
            break;
          // Tag 33 is field 4 with wire type 1 (4 << 3 | 1), the 64-bit fixed encoding used for
          // doubles. A principal sent with another wire type is skipped by the default branch.
          case 33: 
            setPPrincipal(input.readDouble());
            break;
          // Tag 42 is field 5 as a string. As the last case it needs no break.
          case 42: 
            setPStatus(input.readString());
          }
        }
      }

      /**
       * The cast is needed because the inherited byte-array mergeFrom returns the base message
       * type.
       */
      public static P_InvestListItem parseFrom(byte[] data) throws IOException
      {
        return (P_InvestListItem)new P_InvestListItem()

          .mergeFrom(data);
      }

      /**
       * Reading continues until the stream ends, so the stream should contain only this message.
       */
      public static P_InvestListItem parseFrom(CodedInputStreamMicro input) throws IOException
      {
        return 
          new P_InvestListItem()
          .mergeFrom(input);
      }
    }
}
