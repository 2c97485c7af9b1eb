/*
 * Holds one comment entry as a protobuf-micro message with three optional fields: a nested
 * user-info message, a comment text and an int32 time. Each field pairs a value with a presence
 * flag. writeTo and getSerializedSize handle only flagged fields, in field-number order, and
 * mergeFrom raises those flags as it reads. getSerializedSize stores its result in cachedSize,
 * which getCachedSize returns, so the cache reflects the fields as of the last size computation.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class P_CommentListItemProto {
  private P_CommentListItemProto() {}
  public static final class P_CommentListItem extends
      MessageMicro {
    public P_CommentListItem() {}
    
    // optional .User_Info user_Info = 1;
    public static final int USER_INFO_FIELD_NUMBER = 1;
    private boolean hasUserInfo;
    private User_InfoProto.User_Info userInfo_ = null;
    public boolean hasUserInfo() { return hasUserInfo; }
    public User_InfoProto.User_Info getUserInfo() { return userInfo_; }
    /**
     * Rejects null, so a raised hasUserInfo flag always pairs with a non-null message;
     * isInitialized, writeTo and getSerializedSize dereference it without checking.
     */
    public P_CommentListItem setUserInfo(User_InfoProto.User_Info value) {
      if (value == null) throw new NullPointerException();
      hasUserInfo = true;
      userInfo_ = value;
      return this;
    }
    public P_CommentListItem clearUserInfo() {
      hasUserInfo = false;
      userInfo_ = null;
      return this;
    }
    
    // optional string p_CommentDetail = 2;
    public static final int P_COMMENTDETAIL_FIELD_NUMBER = 2;
    private boolean hasPCommentDetail;
    private String pCommentDetail_ = "";
    public boolean hasPCommentDetail() { return hasPCommentDetail; }
    public String getPCommentDetail() { return pCommentDetail_; }
    public P_CommentListItem setPCommentDetail(String value) {
      // The flag is raised even for an empty string, so an explicitly set "" is still written as
      // field 2 and reads back as present.
      hasPCommentDetail = true;
      pCommentDetail_ = value;
      return this;
    }
    public P_CommentListItem clearPCommentDetail() {
      hasPCommentDetail = false;
      pCommentDetail_ = "";
      return this;
    }
    
    // optional int32 p_CommentTime = 3;
    public static final int P_COMMENTTIME_FIELD_NUMBER = 3;
    private boolean hasPCommentTime;
    private int pCommentTime_ = 0;
    public boolean hasPCommentTime() { return hasPCommentTime; }
    public int getPCommentTime() { return pCommentTime_; }
    public P_CommentListItem setPCommentTime(int value) {
      hasPCommentTime = true;
      pCommentTime_ = value;
      return this;
    }
    public P_CommentListItem clearPCommentTime() {
      hasPCommentTime = false;
      pCommentTime_ = 0;
      return this;
    }
    
    public final P_CommentListItem clear() {
      clearUserInfo();
      clearPCommentDetail();
      clearPCommentTime();
      // Resetting to -1 forces the next getCachedSize to recompute instead of returning the size
      // of the former contents.
      cachedSize = -1;
      return this;
    }
    
    private int cachedSize = -1;
    public final boolean isInitialized() {
      if (hasUserInfo()) {
        if (!getUserInfo().isInitialized()) return false;
      }
      return true;
    }
    
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasUserInfo()) {
        output.writeMessage(1, getUserInfo());
      }
      if (hasPCommentDetail()) {
        output.writeString(2, getPCommentDetail());
      }
      if (hasPCommentTime()) {
        output.writeInt32(3, getPCommentTime());
      }
    }
    
    /**
     * Computes lazily on first use; the field setters do not reset cachedSize, so after a change
     * call getSerializedSize to refresh it.
     */
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }
    
    public int getSerializedSize() {
      int size = 0;
      if (hasUserInfo()) {
        size += CodedOutputStreamMicro.computeMessageSize(1, getUserInfo());
      }
      if (hasPCommentDetail()) {
        size += CodedOutputStreamMicro.computeStringSize(2, getPCommentDetail());
      }
      if (hasPCommentTime()) {
        size += CodedOutputStreamMicro.computeInt32Size(3, getPCommentTime());
      }
      cachedSize = size;
      return size;
    }
    
    /**
     * Reads tags until tag 0 ends the input or parseUnknownField returns false; any tag not listed
     * goes to parseUnknownField. Fields already set that are absent from the input keep their
     * values.
     */
    public P_CommentListItem mergeFrom(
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
          // Tag 10 is field 1 with wire type 2 (length-delimited), 1 << 3 | 2. A fresh message is
          // read and replaces any earlier one, so if field 1 occurs twice only the last occurrence
          // is kept rather than the two being merged.
          case 10: {
            User_InfoProto.User_Info value = new User_InfoProto.User_Info();
            input.readMessage(value);
            setUserInfo(value);
            break;
          }
          case 18: {
            setPCommentDetail(input.readString());
            break;
          }
          // Tag 24 is field 3 with wire type 0 (varint), 3 << 3 | 0; tag 18 above is field 2,
          // length-delimited.
          case 24: {
            setPCommentTime(input.readInt32());
            break;
          }
        }
      }
    }
    
    
    public static P_CommentListItem parseFrom(byte[] data)
        throws InvalidProtocolBufferMicroException {
      // mergeFrom(byte[]) is the inherited overload, and its MessageMicro return type needs this
      // cast.
      return (P_CommentListItem) new P_CommentListItem().mergeFrom(data);
    }
    
    public static P_CommentListItem parseFrom(
        CodedInputStreamMicro input) throws IOException {
      return new P_CommentListItem().mergeFrom(input);
    }
    
    // @@protoc_insertion_point(class_scope:P_CommentListItem)
  }
  
}
