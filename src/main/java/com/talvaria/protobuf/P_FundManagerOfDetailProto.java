/*
 * Encodes and decodes, with the protobuf micro runtime, a fund manager detail: three optional
 * strings (fields 1 to 3), two repeated string lists (fields 4 and 5) and a repeated list of
 * nested P_DetailMemberInfo messages (field 6). Scalars carry presence flags set by their setters.
 * The lists start empty and grow through their adders. getSerializedSize and writeTo visit the
 * fields in the same order, with one tagged entry per list element. mergeFrom dispatches each tag
 * to a setter or adder until the input ends.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the P_FundManagerOfDetail message.
 */
public final class P_FundManagerOfDetailProto {
  private P_FundManagerOfDetailProto() {}
  /**
   * The fund manager tab of a product detail.
   */
  public static final class P_FundManagerOfDetail extends MessageMicro {
    /**
     * Set only by the setter, so a name set to its default is still written.
     */
    private boolean hasUName;
    private String uName_ = "";
    public boolean hasUName() { return hasUName; }
    public String getUName() { return uName_; }
    public P_FundManagerOfDetail setUName(String value) { hasUName = true; uName_ = value; return this; }

    private boolean hasUManagerIntroduction;
    private String uManagerIntroduction_ = "";
    public boolean hasUManagerIntroduction() { return hasUManagerIntroduction; }
    public String getUManagerIntroduction() { return uManagerIntroduction_; }
    public P_FundManagerOfDetail setUManagerIntroduction(String value) { hasUManagerIntroduction = true; uManagerIntroduction_ = value; return this; }

    private boolean hasUManagerUrl;
    private String uManagerUrl_ = "";
    public boolean hasUManagerUrl() { return hasUManagerUrl; }
    public String getUManagerUrl() { return uManagerUrl_; }
    public P_FundManagerOfDetail setUManagerUrl(String value) { hasUManagerUrl = true; uManagerUrl_ = value; return this; }

    /**
     * Starts as the immutable shared empty list and is replaced by an ArrayList on the first add,
     * because adding to the empty list would throw; the getter returns this live field.
     */
    private List<String> uInvestHistory_ = Collections.emptyList();
    public List<String> getUInvestHistoryList() { return uInvestHistory_; }
    /**
     * Counts the current entries; it is 0 while the shared empty list is still in place.
     */
    public int getUInvestHistoryCount() { return uInvestHistory_.size(); }
    public P_FundManagerOfDetail addUInvestHistory(String value) {
      if (value == null) throw new NullPointerException();
      if (uInvestHistory_.isEmpty()) uInvestHistory_ = new ArrayList<String>();
      uInvestHistory_.add(value);
      return this;
    }

    private List<String> uGlory_ = Collections.emptyList();
    public List<String> getUGloryList() { return uGlory_; }
    public int getUGloryCount() { return uGlory_.size(); }
    public P_FundManagerOfDetail addUGlory(String value) {
      if (value == null) throw new NullPointerException();
      if (uGlory_.isEmpty()) uGlory_ = new ArrayList<String>();
      uGlory_.add(value);
      return this;
    }

    /**
     * Follows the same lazy-list rule as the string lists above; each element is encoded as its
     * own length-delimited nested message.
     */
    private List<P_DetailMemberInfoProto.P_DetailMemberInfo> uMemberList_ = Collections.emptyList();
    public List<P_DetailMemberInfoProto.P_DetailMemberInfo> getUMemberListList() { return uMemberList_; }
    public P_FundManagerOfDetail addUMemberList(P_DetailMemberInfoProto.P_DetailMemberInfo value) {
      // A null member throws before the list is created or changed.
      if (value == null) throw new NullPointerException();
      if (uMemberList_.isEmpty()) uMemberList_ = new ArrayList<P_DetailMemberInfoProto.P_DetailMemberInfo>();
      uMemberList_.add(value);
      return this;
    }

    /**
     * -1 until sizes are computed; no setter or adder resets it, so it reflects the last
     * getSerializedSize call.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      if (hasUName()) size += CodedOutputStreamMicro.computeStringSize(1, getUName());
      if (hasUManagerIntroduction()) size += CodedOutputStreamMicro.computeStringSize(2, getUManagerIntroduction());
      if (hasUManagerUrl()) size += CodedOutputStreamMicro.computeStringSize(3, getUManagerUrl());
      for (String element : getUInvestHistoryList()) size += CodedOutputStreamMicro.computeStringSize(4, element);
      for (String element : getUGloryList()) size += CodedOutputStreamMicro.computeStringSize(5, element);
      // Each member adds a tag byte, a varint of its encoded length and that length, which the
      // nested message computes itself.
      for (P_DetailMemberInfoProto.P_DetailMemberInfo element : getUMemberListList()) size += CodedOutputStreamMicro.computeMessageSize(6, element);
      cachedSize = size;
      return size;
    }

    /**
     * Repeated fields are written in list order, one tag per element, after the scalars, mirroring
     * getSerializedSize.
     */
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasUName()) output.writeString(1, getUName());
      if (hasUManagerIntroduction()) output.writeString(2, getUManagerIntroduction());
      if (hasUManagerUrl()) output.writeString(3, getUManagerUrl());
      for (String element : getUInvestHistoryList()) output.writeString(4, element);
      for (String element : getUGloryList()) output.writeString(5, element);
      for (P_DetailMemberInfoProto.P_DetailMemberInfo element : getUMemberListList()) output.writeMessage(6, element);
    }

    public P_FundManagerOfDetail mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            // Unknown tags are skipped; a false skip result ends the parse early.
            if (!parseUnknownField(input, tag)) return this;
            break;
          case 10:
            setUName(input.readString());
            break;
          case 18:
            setUManagerIntroduction(input.readString());
            break;
          case 26:
            setUManagerUrl(input.readString());
            break;
          // Tags 34 and 42 are fields 4 and 5 length-delimited; each occurrence appends one
          // string, so existing entries are kept.
          case 34:
            addUInvestHistory(input.readString());
            break;
          case 42:
            addUGlory(input.readString());
            break;
          // Tag 50 is field 6: a fresh member is filled by readMessage from the length-delimited
          // bytes that follow, then appended.
          case 50:
            P_DetailMemberInfoProto.P_DetailMemberInfo m6 = new P_DetailMemberInfoProto.P_DetailMemberInfo();
            input.readMessage(m6);
            addUMemberList(m6);
            break;
        }
      }
    }
  }
}
