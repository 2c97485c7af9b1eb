/*
 * Wraps an optional int count and an optional nested P_CommentListItem message, each with a
 * presence flag that writeTo and getSerializedSize check to decide what to emit. mergeFrom decodes
 * the count from tag 8 and the nested message from tag 18. isInitialized defers to the nested
 * message when one is present. clear() resets both fields together with the cached size.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class M_CommentResult.
 */
public final class M_CommentResultProto {
    /**
     * 评论结果
     */
    public static final class M_CommentResult extends
        MessageMicro {
      public static final int C_COMMENTNUM_FIELD_NUMBER = 1;
      public static final int COMMENT_FIELD_NUMBER = 2;

      private int cCommentNum_ = 0;
      private boolean cCommentNumSet = false;

      public boolean hasCCommentNum() { return cCommentNumSet; }
      public int getCCommentNum() { return cCommentNum_; }
      public M_CommentResult setCCommentNum(int value) {
        cCommentNumSet = true;
        cCommentNum_ = value;
        return this;
      }
      public M_CommentResult clearCCommentNum() {
        cCommentNumSet = false;
        cCommentNum_ = 0;
        return this;
      }

      /**
       * Null whenever commentSet is false: clearComment resets both together, and setComment never
       * stores null.
       */
      private P_CommentListItemProto.P_CommentListItem comment_ = null;
      private boolean commentSet = false;

      public boolean hasComment() { return commentSet; }
      public P_CommentListItemProto.P_CommentListItem getComment() { return comment_; }
      /**
       * Null is rejected with NullPointerException; to unset the field, call clearComment instead.
       */
      public M_CommentResult setComment(
          P_CommentListItemProto.P_CommentListItem value) {
        if (value == null) {
          throw new NullPointerException();
        }
        commentSet = true;
        comment_ = value;
        return this;
      }
      public M_CommentResult clearComment() {
        commentSet = false;
        comment_ = null;
        return this;
      }

      public final M_CommentResult clear() {
        clearCCommentNum();
        clearComment();
        cachedSize = -1;
        return this;
      }

      /**
       * An unset comment counts as complete; a set one must itself report isInitialized, so the
       * check recurses into the nested message.
       */
      public final boolean isInitialized() {
        if (hasComment()) {
          if (!getComment().isInitialized()) return false;
        }
        return true;
      }

      public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasCCommentNum()) {
          output.writeInt32(1, getCCommentNum());
        }
        if (hasComment()) {
          output.writeMessage(2, getComment());
        }
      }

      private int cachedSize = -1;
      public int getCachedSize() {
        if (cachedSize < 0) getSerializedSize();
        return cachedSize;
      }

      /**
       * computeMessageSize counts the tag, a varint length prefix and the nested message's
       * serialized size, so the nested size is worked out again each time this runs.
       */
      public int getSerializedSize() {
        int size = 0;
        if (hasCCommentNum()) {
          size += CodedOutputStreamMicro.computeInt32Size(1, getCCommentNum());
        }
        if (hasComment()) {
          size += CodedOutputStreamMicro.computeMessageSize(2, getComment());
        }
        cachedSize = size;
        return size;
      }

      public M_CommentResult mergeFrom(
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
            case 8: {
              setCCommentNum(input.readInt32());
              break;
            }
            // Tag 18 is field 2 with wire type 2, length-delimited (2<<3|2). A fresh message is
            // filled and then set, so a second occurrence replaces the earlier comment instead of
            // merging into it.
            case 18: {
              P_CommentListItemProto.P_CommentListItem m = new P_CommentListItemProto.P_CommentListItem();
              input.readMessage(m);
              setComment(m);
              break;
            }
          }
        }
      }

      public static M_CommentResult parseFrom(byte[] data)
          throws IOException {
        // The cast is needed because the inherited mergeFrom(byte[]) returns MessageMicro.
        return (M_CommentResult) new M_CommentResult().mergeFrom(data);
      }

      public static M_CommentResult parseFrom(
          CodedInputStreamMicro input) throws IOException {
        return new M_CommentResult().mergeFrom(input);
      }
    }
}
