/*
 * Carries four optional text fields of a product detail's account data as a protobuf-micro
 * message. Setters raise has-flags, getSerializedSize and writeTo walk the flagged fields in order
 * 1 to 4, and mergeFrom reads them back by tag.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder for the P_NewProductDetailBaseInfo message.
 */
public final class P_NewProductDetailBaseInfoProto {
  private P_NewProductDetailBaseInfoProto() {}
  /**
   * The account data a product detail shows (AccountInfoView).
   */
  public static final class P_NewProductDetailBaseInfo extends MessageMicro {
    /**
     * The empty string is both the default and a value that can be set. Only hasPCollectAccount
     * distinguishes an explicit empty string from an unset field, and only set fields are sized
     * and written.
     */
    private boolean hasPCollectAccount;
    private String pCollectAccount_ = "";
    public boolean hasPCollectAccount() { return hasPCollectAccount; }
    public String getPCollectAccount() { return pCollectAccount_; }
    public P_NewProductDetailBaseInfo setPCollectAccount(String value) { hasPCollectAccount = true; pCollectAccount_ = value; return this; }

    private boolean hasPAccountNum;
    private String pAccountNum_ = "";
    public boolean hasPAccountNum() { return hasPAccountNum; }
    public String getPAccountNum() { return pAccountNum_; }
    public P_NewProductDetailBaseInfo setPAccountNum(String value) { hasPAccountNum = true; pAccountNum_ = value; return this; }

    private boolean hasPBank;
    private String pBank_ = "";
    public boolean hasPBank() { return hasPBank; }
    public String getPBank() { return pBank_; }
    public P_NewProductDetailBaseInfo setPBank(String value) { hasPBank = true; pBank_ = value; return this; }

    private boolean hasPRemaks;
    private String pRemaks_ = "";
    public boolean hasPRemaks() { return hasPRemaks; }
    public String getPRemaks() { return pRemaks_; }
    public P_NewProductDetailBaseInfo setPRemaks(String value) { hasPRemaks = true; pRemaks_ = value; return this; }

    /**
     * Stays -1 until getSerializedSize runs; later setter calls do not reset it.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      // A string field costs a one-byte tag, a varint length and its UTF-8 bytes. A 10-character
      // ASCII value therefore adds 1 + 1 + 10 = 12 bytes.
      if (hasPCollectAccount()) size += CodedOutputStreamMicro.computeStringSize(1, getPCollectAccount());
      if (hasPAccountNum()) size += CodedOutputStreamMicro.computeStringSize(2, getPAccountNum());
      if (hasPBank()) size += CodedOutputStreamMicro.computeStringSize(3, getPBank());
      if (hasPRemaks()) size += CodedOutputStreamMicro.computeStringSize(4, getPRemaks());
      cachedSize = size;
      return size;
    }

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasPCollectAccount()) output.writeString(1, getPCollectAccount());
      if (hasPAccountNum()) output.writeString(2, getPAccountNum());
      if (hasPBank()) output.writeString(3, getPBank());
      if (hasPRemaks()) output.writeString(4, getPRemaks());
    }

    public P_NewProductDetailBaseInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        // All four fields are length-delimited (wire type 2), so their tags are field * 8 + 2: 10,
        // 18, 26 and 34.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            // Unlisted tags are handed to parseUnknownField. When it returns false the merge stops
            // and keeps the fields already read.
            if (!parseUnknownField(input, tag)) return this;
            break;
          case 10:
            setPCollectAccount(input.readString());
            break;
          case 18:
            setPAccountNum(input.readString());
            break;
          case 26:
            setPBank(input.readString());
            break;
          case 34:
            setPRemaks(input.readString());
            break;
        }
      }
    }
  }
}
