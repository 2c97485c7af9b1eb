/*
 * Encodes and decodes a member record with the protobuf micro runtime. It has an int32 id (field
 * 1) and three strings for name, title and introduction (fields 2 to 4). Setters raise a presence
 * flag per field, and getSerializedSize and writeTo include only flagged fields in number order.
 * mergeFrom reads tags back into the setters until the input ends.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder for the P_DetailMemberInfo message.
 */
public final class P_DetailMemberInfoProto {
  private P_DetailMemberInfoProto() {}
  /**
   * One team member of a fund manager (P_FundManagerOfDetail).
   */
  public static final class P_DetailMemberInfo extends MessageMicro {
    /**
     * The flag, not the value, decides whether the id is written, so an explicit id of 0 is still
     * encoded.
     */
    private boolean hasUMemberId;
    private int uMemberId_ = 0;
    public boolean hasUMemberId() { return hasUMemberId; }
    public int getUMemberId() { return uMemberId_; }
    public P_DetailMemberInfo setUMemberId(int value) { hasUMemberId = true; uMemberId_ = value; return this; }

    private boolean hasUMemberName;
    private String uMemberName_ = "";
    public boolean hasUMemberName() { return hasUMemberName; }
    public String getUMemberName() { return uMemberName_; }
    public P_DetailMemberInfo setUMemberName(String value) { hasUMemberName = true; uMemberName_ = value; return this; }

    private boolean hasUMemberTitle;
    private String uMemberTitle_ = "";
    public boolean hasUMemberTitle() { return hasUMemberTitle; }
    public String getUMemberTitle() { return uMemberTitle_; }
    public P_DetailMemberInfo setUMemberTitle(String value) { hasUMemberTitle = true; uMemberTitle_ = value; return this; }

    private boolean hasUMemberIntroduction;
    private String uMemberIntroduction_ = "";
    public boolean hasUMemberIntroduction() { return hasUMemberIntroduction; }
    public String getUMemberIntroduction() { return uMemberIntroduction_; }
    public P_DetailMemberInfo setUMemberIntroduction(String value) { hasUMemberIntroduction = true; uMemberIntroduction_ = value; return this; }

    /**
     * -1 marks no size computed; setters never clear it, so the value tracks the last
     * getSerializedSize call.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      // An id from 0 to 127 takes one varint byte after the tag, 2 bytes in all; a negative id is
      // sign-extended to ten bytes.
      if (hasUMemberId()) size += CodedOutputStreamMicro.computeInt32Size(1, getUMemberId());
      if (hasUMemberName()) size += CodedOutputStreamMicro.computeStringSize(2, getUMemberName());
      if (hasUMemberTitle()) size += CodedOutputStreamMicro.computeStringSize(3, getUMemberTitle());
      if (hasUMemberIntroduction()) size += CodedOutputStreamMicro.computeStringSize(4, getUMemberIntroduction());
      cachedSize = size;
      return size;
    }

    /**
     * The write order matches the size sum above, so an enclosing message's length prefix fits the
     * bytes written.
     */
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasUMemberId()) output.writeInt32(1, getUMemberId());
      if (hasUMemberName()) output.writeString(2, getUMemberName());
      if (hasUMemberTitle()) output.writeString(3, getUMemberTitle());
      if (hasUMemberIntroduction()) output.writeString(4, getUMemberIntroduction());
    }

    public P_DetailMemberInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            // Unknown tags are skipped; if skipping reports false the parse stops and returns
            // this.
            if (!parseUnknownField(input, tag)) return this;
            break;
          // Tag 8 is field 1 as a varint; 18, 26 and 34 are fields 2 to 4 length-delimited. A
          // repeated tag overwrites the earlier value.
          case 8:
            setUMemberId(input.readInt32());
            break;
          case 18:
            setUMemberName(input.readString());
            break;
          case 26:
            setUMemberTitle(input.readString());
            break;
          case 34:
            setUMemberIntroduction(input.readString());
            break;
        }
      }
    }
  }
}
