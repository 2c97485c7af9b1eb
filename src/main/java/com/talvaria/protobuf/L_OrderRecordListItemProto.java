/*
 * Encodes and decodes one order record row with the protobuf micro runtime: a string id (field 1),
 * an int32 id (field 2), a string name (field 3) and an int32 time (field 4). The setters raise a
 * presence flag per field. getSerializedSize and writeTo then include only flagged fields, in
 * number order. mergeFrom decodes tags back into the setters until the input ends.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder for the L_OrderRecordListItem message.
 */
public final class L_OrderRecordListItemProto {
  private L_OrderRecordListItemProto() {}
  /**
   * One row of the order records.
   */
  public static final class L_OrderRecordListItem extends MessageMicro {
    /**
     * Raised only by the setter, so a field explicitly set to its default is still encoded.
     */
    private boolean hasUOrderID;
    private String uOrderID_ = "";
    public boolean hasUOrderID() { return hasUOrderID; }
    public String getUOrderID() { return uOrderID_; }
    public L_OrderRecordListItem setUOrderID(String value) { hasUOrderID = true; uOrderID_ = value; return this; }

    private boolean hasPId;
    private int pId_ = 0;
    public boolean hasPId() { return hasPId; }
    public int getPId() { return pId_; }
    public L_OrderRecordListItem setPId(int value) { hasPId = true; pId_ = value; return this; }

    private boolean hasPName;
    private String pName_ = "";
    public boolean hasPName() { return hasPName; }
    public String getPName() { return pName_; }
    public L_OrderRecordListItem setPName(String value) { hasPName = true; pName_ = value; return this; }

    private boolean hasUOrderTime;
    private int uOrderTime_ = 0;
    public boolean hasUOrderTime() { return hasUOrderTime; }
    public int getUOrderTime() { return uOrderTime_; }
    public L_OrderRecordListItem setUOrderTime(int value) { hasUOrderTime = true; uOrderTime_ = value; return this; }

    /**
     * -1 until the first size computation; the setters leave it untouched, so it can lag behind
     * later changes.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      if (hasUOrderID()) size += CodedOutputStreamMicro.computeStringSize(1, getUOrderID());
      // For example, a pId of 300 needs a two-byte varint, so with its tag byte the field costs 3
      // bytes.
      if (hasPId()) size += CodedOutputStreamMicro.computeInt32Size(2, getPId());
      if (hasPName()) size += CodedOutputStreamMicro.computeStringSize(3, getPName());
      if (hasUOrderTime()) size += CodedOutputStreamMicro.computeInt32Size(4, getUOrderTime());
      cachedSize = size;
      return size;
    }

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasUOrderID()) output.writeString(1, getUOrderID());
      if (hasPId()) output.writeInt32(2, getPId());
      if (hasPName()) output.writeString(3, getPName());
      if (hasUOrderTime()) output.writeInt32(4, getUOrderTime());
    }

    /**
     * Merges into the current values: each tag read overwrites its field, and fields absent from
     * the input keep what they held.
     */
    public L_OrderRecordListItem mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            // Unknown tags are skipped; if skipping reports false, the parse returns at once.
            if (!parseUnknownField(input, tag)) return this;
            break;
          // 10 and 26 are fields 1 and 3 with wire type 2 (length-delimited strings); 16 and 32
          // are fields 2 and 4 with wire type 0 (varints).
          case 10:
            setUOrderID(input.readString());
            break;
          case 16:
            setPId(input.readInt32());
            break;
          case 26:
            setPName(input.readString());
            break;
          case 32:
            setUOrderTime(input.readInt32());
            break;
        }
      }
    }
  }
}
