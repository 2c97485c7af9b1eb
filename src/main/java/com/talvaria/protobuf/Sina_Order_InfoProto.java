/*
 * Holds one order message made of four optional string fields, each with a has-flag, and converts
 * it to and from the protobuf micro wire format. writeTo and getSerializedSize visit only flagged
 * fields, in order 1 to 4. getSerializedSize caches its total for getCachedSize, and mergeFrom
 * sends each tag it reads to the matching setter until end of input.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class Sina_Order_Info.
 */
public final class Sina_Order_InfoProto {
    public static final class Sina_Order_Info
    extends MessageMicro
    {

      public static final int ORDERID_FIELD_NUMBER = 1;
      private boolean hasOrderId;
      private String orderId_ = "";

      public static final int REALNAME_FIELD_NUMBER = 2;
      private boolean hasRealName;
      private String realName_ = "";

      public static final int IDCARD_FIELD_NUMBER = 3;
      private boolean hasIdCard;
      private String idCard_ = "";

      public static final int URL_FIELD_NUMBER = 4;
      private boolean hasUrl;
      private String url_ = "";
      /**
       * Stays -1 until getSerializedSize runs and becomes -1 again after clear; setters leave it
       * unchanged, so a cached size can lag behind later changes until it is recomputed.
       */
      private int cachedSize = -1;

      public boolean hasOrderId()
      {
        return this.hasOrderId;
      }

      public String getOrderId() {
        return this.orderId_;
      }

      /**
       * The flag is set even for an empty string, so an explicitly empty order id is still
       * written.
       */
      public Sina_Order_Info setOrderId(String value) {
        this.hasOrderId = true;
        this.orderId_ = value;
        return this;
      }

      public Sina_Order_Info clearOrderId() {
        this.hasOrderId = false;
        this.orderId_ = "";
        return this;
      }

      public boolean hasRealName()
      {
        return this.hasRealName;
      }

      public String getRealName() {
        return this.realName_;
      }

      public Sina_Order_Info setRealName(String value) {
        this.hasRealName = true;
        this.realName_ = value;
        return this;
      }

      public Sina_Order_Info clearRealName() {
        this.hasRealName = false;
        this.realName_ = "";
        return this;
      }

      public boolean hasIdCard()
      {
        return this.hasIdCard;
      }

      public String getIdCard() {
        return this.idCard_;
      }

      public Sina_Order_Info setIdCard(String value) {
        this.hasIdCard = true;
        this.idCard_ = value;
        return this;
      }

      public Sina_Order_Info clearIdCard() {
        this.hasIdCard = false;
        this.idCard_ = "";
        return this;
      }

      public boolean hasUrl()
      {
        return this.hasUrl;
      }

      public String getUrl() {
        return this.url_;
      }

      public Sina_Order_Info setUrl(String value) {
        this.hasUrl = true;
        this.url_ = value;
        return this;
      }

      public Sina_Order_Info clearUrl() {
        this.hasUrl = false;
        this.url_ = "";
        return this;
      }

      /**
       * Resets all four strings to empty, lowers their flags and marks the cached size unknown.
       */
      public final Sina_Order_Info clear()
      {
        clearOrderId();
        clearRealName();
        clearIdCard();
        clearUrl();
        this.cachedSize = -1;
        return this;
      }

      public final boolean isInitialized()
      {
        return true;
      }

      @Override
      public void writeTo(CodedOutputStreamMicro output)
        throws IOException
      {
        // Fields go out in ascending number order, and only when flagged, matching
        // getSerializedSize.
        if (hasOrderId())
          output.writeString(1, getOrderId());
        if (hasRealName())
          output.writeString(2, getRealName());
        if (hasIdCard())
          output.writeString(3, getIdCard());
        if (hasUrl())
          output.writeString(4, getUrl());
      }

      @Override
      public int getCachedSize()
      {
        if (this.cachedSize < 0) {
          getSerializedSize();
        }
        return this.cachedSize;
      }

      /**
       * Each set string adds 1 tag byte, a varint length prefix and its UTF-8 bytes; an order id
       * of "A1" and a url of "x" give 4 + 3 = 7.
       */
      @Override
      public int getSerializedSize() {
        int size = 0;
        if (hasOrderId())
          size += CodedOutputStreamMicro.computeStringSize(1, getOrderId());
        if (hasRealName())
          size += CodedOutputStreamMicro.computeStringSize(2, getRealName());
        if (hasIdCard())
          size += CodedOutputStreamMicro.computeStringSize(3, getIdCard());
        if (hasUrl())
          size += CodedOutputStreamMicro.computeStringSize(4, getUrl());
        this.cachedSize = size;
        return size;
      }

      @Override
      public Sina_Order_Info mergeFrom(CodedInputStreamMicro input) {
        while (true) {
          // Tags 10, 18, 26 and 34 are fields 1 to 4 shifted left three bits plus wire type 2, the
          // length-delimited type used for strings.
          int tag = input.readTag();
          switch (tag) {
          // readTag returns 0 at end of input, and break falls through to return this.
          case 0:
            break;
          case 10:
            setOrderId(input.readString());
            continue;
          // A repeated tag overwrites the earlier value, so the last one in the input is kept.
          case 18:
            setRealName(input.readString());
            continue;
          case 26:
            setIdCard(input.readString());
            continue;
          case 34:
            setUrl(input.readString());
            continue;
          // Unlisted tags go to parseUnknownField; if it returns false, parsing stops and the
          // message read so far is returned.
          default:
            if (parseUnknownField(input, tag))
              continue;
          }
          return this;
        }
      }

      /**
       * Builds a new instance from bytes through the inherited byte-array mergeFrom and casts its
       * result back to this type.
       */
      public static Sina_Order_Info parseFrom(byte[] data) {
        return (Sina_Order_Info)new Sina_Order_Info().mergeFrom(data);
      }

      public static Sina_Order_Info parseFrom(CodedInputStreamMicro input) {
        return new Sina_Order_Info().mergeFrom(input);
      }
    }
}
