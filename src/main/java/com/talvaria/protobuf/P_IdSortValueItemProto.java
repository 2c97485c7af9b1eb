/*
 * Encodes and decodes, with the protobuf micro runtime, a pair of int32 values (fields 1 and 2),
 * each with a presence flag raised by its setter. getSerializedSize and writeTo include only
 * flagged fields, in number order. mergeFrom reads tags back into the setters until the input
 * ends.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder for the P_IdSortValueItem message.
 */
public final class P_IdSortValueItemProto {
  private P_IdSortValueItemProto() {}
  /**
   * A product id with its sort value, as the id lists of the product caches hold them.
   */
  public static final class P_IdSortValueItem extends MessageMicro {
    /**
     * Only the setter raises this flag, so an explicit id of 0 is still encoded.
     */
    private boolean hasPId;
    private int pId_ = 0;
    public boolean hasPId() { return hasPId; }
    public int getPId() { return pId_; }
    public P_IdSortValueItem setPId(int value) { hasPId = true; pId_ = value; return this; }

    private boolean hasPSortValue;
    private int pSortValue_ = 0;
    public boolean hasPSortValue() { return hasPSortValue; }
    public int getPSortValue() { return pSortValue_; }
    public P_IdSortValueItem setPSortValue(int value) { hasPSortValue = true; pSortValue_ = value; return this; }

    /**
     * -1 until computed; the setters leave it alone, so it can lag behind later changes.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      if (hasPId()) size += CodedOutputStreamMicro.computeInt32Size(1, getPId());
      // For example, pId 5 and sort value 200 cost (1 + 1) + (1 + 2) = 5 bytes, since 200 needs a
      // two-byte varint.
      if (hasPSortValue()) size += CodedOutputStreamMicro.computeInt32Size(2, getPSortValue());
      cachedSize = size;
      return size;
    }

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasPId()) output.writeInt32(1, getPId());
      if (hasPSortValue()) output.writeInt32(2, getPSortValue());
    }

    public P_IdSortValueItem mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            // Unknown tags are skipped; if the skip reports false the parse returns.
            if (!parseUnknownField(input, tag)) return this;
            break;
          // Tags 8 and 16 are fields 1 and 2 with wire type 0 (varint); a repeated tag overwrites
          // the earlier value.
          case 8:
            setPId(input.readInt32());
            break;
          case 16:
            setPSortValue(input.readInt32());
            break;
        }
      }
    }
  }
}
