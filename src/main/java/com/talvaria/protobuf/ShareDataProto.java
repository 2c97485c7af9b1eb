/*
 * Holds a five-field protobuf-micro message, an int32 at field 1 and strings at fields 2 through
 * 5, and converts it to and from the wire format. Each field pairs a value with a has-flag:
 * setters raise the flag, clear methods drop it and restore the default, and writeTo and
 * getSerializedSize emit or count only flagged fields. mergeFrom reads tags until the input ends
 * and routes each known tag to its setter. getCachedSize relies on getSerializedSize having stored
 * its result.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ShareDataProto {
  private ShareDataProto() {}
  public static final class ShareData extends
      MessageMicro {
    /**
     * The inherited byte-array mergeFrom returns MessageMicro, hence the cast back to ShareData.
     */
    public static ShareData parseFrom(final byte[] data) throws InvalidProtocolBufferMicroException {
      return (ShareData) new ShareData().mergeFrom(data);
    }

    public static ShareData parseFrom(final CodedInputStreamMicro input) throws IOException {
      return new ShareData().mergeFrom(input);
    }

    public static final int P_ID_FIELD_NUMBER = 1;
    /**
     * Presence is tracked apart from the value, so an explicitly set 0 or empty string is still
     * written while an unset field is skipped.
     */
    private boolean hasPId;
    private int pId_ = 0;
    public int getPId() { return pId_; }
    public boolean hasPId() { return hasPId; }
    public ShareData setPId(final int value) {
      hasPId = true;
      pId_ = value;
      return this;
    }
    public ShareData clearPId() {
      hasPId = false;
      pId_ = 0;
      return this;
    }
    public static final int P_NAME_FIELD_NUMBER = 2;
    private boolean hasPName;
    private String pName_ = "";
    public String getPName() { return pName_; }
    public boolean hasPName() { return hasPName; }
    public ShareData setPName(final String value) {
      hasPName = true;
      pName_ = value;
      return this;
    }
    public ShareData clearPName() {
      hasPName = false;
      pName_ = "";
      return this;
    }
    public static final int P_DESC_FIELD_NUMBER = 3;
    private boolean hasPDesc;
    private String pDesc_ = "";
    public String getPDesc() { return pDesc_; }
    public boolean hasPDesc() { return hasPDesc; }
    public ShareData setPDesc(final String value) {
      hasPDesc = true;
      pDesc_ = value;
      return this;
    }
    public ShareData clearPDesc() {
      hasPDesc = false;
      pDesc_ = "";
      return this;
    }
    public static final int P_IMG_FIELD_NUMBER = 4;
    private boolean hasPImg;
    private String pImg_ = "";
    public String getPImg() { return pImg_; }
    public boolean hasPImg() { return hasPImg; }
    public ShareData setPImg(final String value) {
      hasPImg = true;
      pImg_ = value;
      return this;
    }
    public ShareData clearPImg() {
      hasPImg = false;
      pImg_ = "";
      return this;
    }
    public static final int P_SHAREURL_FIELD_NUMBER = 5;
    private boolean hasPShareUrl;
    private String pShareUrl_ = "";
    public String getPShareUrl() { return pShareUrl_; }
    public boolean hasPShareUrl() { return hasPShareUrl; }
    public ShareData setPShareUrl(final String value) {
      hasPShareUrl = true;
      pShareUrl_ = value;
      return this;
    }
    public ShareData clearPShareUrl() {
      hasPShareUrl = false;
      pShareUrl_ = "";
      return this;
    }
    public final ShareData clear() {
      clearPId();
      clearPName();
      clearPDesc();
      clearPImg();
      clearPShareUrl();
      // Resetting to -1 makes the next getCachedSize recount instead of reporting the former
      // contents.
      cachedSize = -1;
      return this;
    }

    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(final CodedOutputStreamMicro output) throws IOException {
      if (hasPId) {
        output.writeInt32(1, getPId());
      }
      if (hasPName) {
        output.writeString(2, getPName());
      }
      if (hasPDesc) {
        output.writeString(3, getPDesc());
      }
      if (hasPImg) {
        output.writeString(4, getPImg());
      }
      if (hasPShareUrl) {
        output.writeString(5, getPShareUrl());
      }
    }

    private int cachedSize = -1;
    @Override
    public int getCachedSize() {
      // -1 means no size stored yet; setters leave cachedSize alone, so it reflects the state at
      // the last getSerializedSize or clear.
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      // Example: pId 300 costs one tag byte plus a two-byte varint, 3 bytes; a string "abc" costs
      // tag, one length byte and three UTF-8 bytes, 5 bytes.
      if (hasPId) {
        size += CodedOutputStreamMicro.computeInt32Size(1, getPId());
      }
      if (hasPName) {
        size += CodedOutputStreamMicro.computeStringSize(2, getPName());
      }
      if (hasPDesc) {
        size += CodedOutputStreamMicro.computeStringSize(3, getPDesc());
      }
      if (hasPImg) {
        size += CodedOutputStreamMicro.computeStringSize(4, getPImg());
      }
      if (hasPShareUrl) {
        size += CodedOutputStreamMicro.computeStringSize(5, getPShareUrl());
      }
      cachedSize = size;
      return size;
    }

    @Override
    public ShareData mergeFrom(final CodedInputStreamMicro input) throws IOException {
      while (true) {
        // Tags are field number << 3 | wire type: 8 is field 1 as a varint, and 18, 26, 34, 42 are
        // fields 2 to 5 as length-delimited data.
        final int tag = input.readTag();
        switch (tag) {
          // readTag yields 0 once input is exhausted.
          case 0:
            return this;
          default: {
            // A false return stops parsing and keeps whatever was read so far.
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // Nothing is cleared first, so absent fields keep prior values and a field seen twice
            // ends with its last value.
            setPId(input.readInt32());
            break;
          }
          case 18: {
            setPName(input.readString());
            break;
          }
          case 26: {
            setPDesc(input.readString());
            break;
          }
          case 34: {
            setPImg(input.readString());
            break;
          }
          case 42: {
            setPShareUrl(input.readString());
            break;
          }
        }
      }
    }
  }

}
