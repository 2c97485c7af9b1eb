/*
 * Holds one message record with eight singular fields and three repeated ones, and converts it to
 * and from the protobuf wire format through the protobuf micro runtime. Each singular field pairs
 * a value with a presence flag that its setter raises and its clear method lowers. writeTo and
 * getSerializedSize emit only fields whose flag is up, and emit repeated fields once per element.
 * mergeFrom reads tags until the end of input and routes each one to the matching setter or add
 * method; the static parseFrom methods run it on a fresh instance. getSerializedSize stores its
 * total in cachedSize, which getCachedSize reuses until clear resets it.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holder only; the message is the nested class M_MessageDetail.
 */
public final class M_MessageDetailProto {
    /**
     * Setters, add methods and clear methods return this so calls can be chained, for example new
     * M_MessageDetail().setCID(5).addMPic("a").
     */
    public static final class M_MessageDetail extends com.google.protobuf.micro.MessageMicro {

        /**
         * writeTo, getSerializedSize and mergeFrom use literal numbers rather than these
         * constants, so a renumbering means editing the constant and all three methods together.
         */
        public static final int C_ID_FIELD_NUMBER = 1;
        public static final int C_SORTVALUE_FIELD_NUMBER = 2;
        public static final int USER_INFO_FIELD_NUMBER = 3;
        public static final int MESSAGEDETAIL_FIELD_NUMBER = 4;
        public static final int MESSAGETIME_FIELD_NUMBER = 5;
        public static final int MYTHUMBSUPSTATUS_FIELD_NUMBER = 6;
        public static final int MPIC_FIELD_NUMBER = 7;
        public static final int COMMENTLIST_FIELD_NUMBER = 8;
        public static final int THUMBSUPLIST_FIELD_NUMBER = 9;
        public static final int C_THUMBSUPNUM_FIELD_NUMBER = 10;
        public static final int C_COMMENTNUM_FIELD_NUMBER = 11;

        public int getCID() {
            return this.cid;
        }

        public boolean hasCID() {
            return this.cidSet;
        }

        /**
         * The flag is raised even for 0. After setCID(0), hasCID is true and writeTo still emits
         * tag 8 followed by value 0, two bytes in all, while an unset cid emits nothing.
         */
        public M_MessageDetail setCID(int value) {
            this.cidSet = true;
            this.cid = value;
            return this;
        }

        /**
         * The value goes back to 0 along with the flag, so getCID returns the default after a
         * clear and writeTo skips field 1 entirely.
         */
        public M_MessageDetail clearCID() {
            this.cidSet = false;
            this.cid = 0;
            return this;
        }

        public int getCSortValue() {
            return this.cSortValue;
        }

        public boolean hasCSortValue() {
            return this.cSortValueSet;
        }

        public M_MessageDetail setCSortValue(int value) {
            this.cSortValueSet = true;
            this.cSortValue = value;
            return this;
        }

        public M_MessageDetail clearCSortValue() {
            this.cSortValueSet = false;
            this.cSortValue = 0;
            return this;
        }

        public boolean hasUserInfo() {
            return this.userInfoSet;
        }

        public User_InfoProto.User_Info getUserInfo() {
            return this.userInfo;
        }

        /**
         * Rejecting null keeps userInfo non-null whenever userInfoSet is true. writeTo,
         * getSerializedSize and isInitialized rely on this when they call into getUserInfo after
         * hasUserInfo. The argument is stored by reference, so later changes to that object show
         * up in this message.
         */
        public M_MessageDetail setUserInfo(User_InfoProto.User_Info userInfo) {
            if (userInfo == null) {
                throw new NullPointerException();
            }
            this.userInfoSet = true;
            this.userInfo = userInfo;
            return this;
        }

        /**
         * userInfo becomes null again, so callers must check hasUserInfo before calling methods on
         * what getUserInfo returns.
         */
        public M_MessageDetail clearUserInfo() {
            this.userInfoSet = false;
            this.userInfo = null;
            return this;
        }

        public String getMessageDetail() {
            return this.messageDetail;
        }

        public boolean hasMessageDetail() {
            return this.messageDetailSet;
        }

        public M_MessageDetail setMessageDetail(String value) {
            this.messageDetailSet = true;
            this.messageDetail = value;
            return this;
        }

        public M_MessageDetail clearMessageDetail() {
            this.messageDetailSet = false;
            this.messageDetail = "";
            return this;
        }

        public int getMessageTime() {
            return this.messageTime;
        }

        public boolean hasMessageTime() {
            return this.messageTimeSet;
        }

        public M_MessageDetail setMessageTime(int value) {
            this.messageTimeSet = true;
            this.messageTime = value;
            return this;
        }

        public M_MessageDetail clearMessageTime() {
            this.messageTimeSet = false;
            this.messageTime = 0;
            return this;
        }

        public int getMythumbsUpStatus() {
            return this.mythumbsUpStatus;
        }

        public boolean hasMythumbsUpStatus() {
            return this.mythumbsUpStatusSet;
        }

        public M_MessageDetail setMythumbsUpStatus(int value) {
            this.mythumbsUpStatusSet = true;
            this.mythumbsUpStatus = value;
            return this;
        }

        public M_MessageDetail clearMythumbsUpStatus() {
            this.mythumbsUpStatusSet = false;
            this.mythumbsUpStatus = 0;
            return this;
        }

        /**
         * Returns the backing list itself, not a copy. Until a picture is added it is the shared
         * immutable empty list, which rejects changes; after that, changes made through it alter
         * this message.
         */
        public List getMPicList() {
            return this.mPicList;
        }

        public int getMPicCount() {
            return this.mPicList.size();
        }

        public String getMPic(int index) {
            return this.mPicList.get(index);
        }

        /**
         * Replaces an existing element only, so the index must be below getMPicCount. On a message
         * with no pictures every index fails, because the list is still the immutable empty one.
         */
        public M_MessageDetail setMPic(int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.mPicList.set(index, value);
            return this;
        }

        /**
         * The default list from Collections.emptyList cannot grow, so the first add swaps in an
         * ArrayList. Because the test is isEmpty rather than a type check, an ArrayList that is
         * already empty is also replaced, which drops nothing.
         */
        public M_MessageDetail addMPic(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (this.mPicList.isEmpty()) {
                mPicList = new ArrayList();
            }
            this.mPicList.add(value);
            return this;
        }

        /**
         * Points the field back at the shared empty list instead of clearing in place. A list
         * obtained earlier from getMPicList keeps its old elements and is no longer tied to this
         * message.
         */
        public M_MessageDetail clearMPic() {
            this.mPicList = Collections.emptyList();
            return this;
        }

        /**
         * Like getMPicList, returns the live list: immutable while empty, and shared with this
         * message once items have been added.
         */
        public List getCommentListList() {
            return this.commentList;
        }

        public int getCommentListCount() {
            return this.commentList.size();
        }

        public P_CommentListItemProto.P_CommentListItem getCommentList(int index) {
            return this.commentList.get(index);
        }

        public M_MessageDetail setCommentList(int index, P_CommentListItemProto.P_CommentListItem item) {
            if (item == null) {
                throw new NullPointerException();
            }
            this.commentList.set(index, item);
            return this;
        }

        /**
         * Follows the same growth rule as addMPic. The first add replaces the immutable empty list
         * with an ArrayList, and items are stored by reference.
         */
        public M_MessageDetail addCommentList(P_CommentListItemProto.P_CommentListItem item) {
            if (item == null) {
                throw new NullPointerException();
            }
            if (this.commentList.isEmpty()) {
                commentList = new ArrayList();
            }
            this.commentList.add(item);
            return this;
        }

        public M_MessageDetail clearCommentList() {
            this.commentList = Collections.emptyList();
            return this;
        }

        public List getThumbsUpListList() {
            return this.thumbsUpList;
        }

        public int getThumbsUpListCount() {
            return this.thumbsUpList.size();
        }

        public P_ThumbsUpListItemProto.P_ThumbsUpListItem getThumbsUpList(int index) {
            return this.thumbsUpList.get(index);
        }

        public M_MessageDetail setThumbsUpList(int index, P_ThumbsUpListItemProto.P_ThumbsUpListItem item) {
            if (item == null) {
                throw new NullPointerException();
            }
            this.thumbsUpList.set(index, item);
            return this;
        }

        /**
         * Follows the same growth rule as addMPic and addCommentList, and item must be non-null.
         */
        public M_MessageDetail addThumbsUpList(P_ThumbsUpListItemProto.P_ThumbsUpListItem item) {
            if (item == null) {
                throw new NullPointerException();
            }
            if (this.thumbsUpList.isEmpty()) {
                thumbsUpList = new ArrayList();
            }
            this.thumbsUpList.add(item);
            return this;
        }

        public M_MessageDetail clearThumbsUpList() {
            this.thumbsUpList = Collections.emptyList();
            return this;
        }

        public int getCThumbsUpNUM() {
            return this.cThumbsUpNUM;
        }

        public boolean hasCThumbsUpNUM() {
            return this.cThumbsUpNUMSet;
        }

        public M_MessageDetail setCThumbsUpNUM(int value) {
            this.cThumbsUpNUMSet = true;
            this.cThumbsUpNUM = value;
            return this;
        }

        public M_MessageDetail clearCThumbsUpNUM() {
            this.cThumbsUpNUMSet = false;
            this.cThumbsUpNUM = 0;
            return this;
        }

        public int getCCommentNum() {
            return this.cCommentNum;
        }

        public boolean hasCCommentNum() {
            return this.cCommentNumSet;
        }

        public M_MessageDetail setCCommentNum(int value) {
            this.cCommentNumSet = true;
            this.cCommentNum = value;
            return this;
        }

        public M_MessageDetail clearCCommentNum() {
            this.cCommentNumSet = false;
            this.cCommentNum = 0;
            return this;
        }

        /**
         * Resets every field through its own clear method, then puts cachedSize back to -1 so the
         * next getCachedSize recomputes instead of reporting the size of the old contents.
         */
        public final M_MessageDetail clear() {
            clearCID();
            clearCSortValue();
            clearUserInfo();
            clearMessageDetail();
            clearMessageTime();
            clearMythumbsUpStatus();
            clearMPic();
            clearCommentList();
            clearThumbsUpList();
            clearCThumbsUpNUM();
            clearCCommentNum();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Only nested messages are checked. An absent userInfo and empty lists pass, the scalar
         * fields play no part, and the first nested message that reports false makes the whole
         * result false.
         */
        public final boolean isInitialized() {
            if ((hasUserInfo()) && (!getUserInfo().isInitialized())) {
                return false;
            }
            Iterator commentIterator = getCommentListList().iterator();
            while (commentIterator.hasNext()) {
                P_CommentListItemProto.P_CommentListItem commentItem = (P_CommentListItemProto.P_CommentListItem) commentIterator.next();
                if (!commentItem.isInitialized()) {
                    return false;
                }
            }
            Iterator thumbsUpIterator = getThumbsUpListList().iterator();
            while (thumbsUpIterator.hasNext()) {
                P_ThumbsUpListItemProto.P_ThumbsUpListItem thumbsUpItem = (P_ThumbsUpListItemProto.P_ThumbsUpListItem) thumbsUpIterator.next();
                if (!thumbsUpItem.isInitialized()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Writes fields in ascending number from 1 to 11. Repeated fields 7, 8 and 9 go out one
         * tagged element at a time in list order, and an empty list writes nothing. Each condition
         * here must match getSerializedSize so that the two agree on the byte count.
         */
        @Override
        public void writeTo(CodedOutputStreamMicro output)
                throws IOException
        {
            if (hasCID()) {
                output.writeInt32(1, getCID());
            }
            if (hasCSortValue()) {
                output.writeInt32(2, getCSortValue());
            }
            if (hasUserInfo()) {
                output.writeMessage(3, getUserInfo());
            }
            if (hasMessageDetail()) {
                output.writeString(4, getMessageDetail());
            }
            if (hasMessageTime()) {
                output.writeInt32(5, getMessageTime());
            }
            if (hasMythumbsUpStatus()) {
                output.writeInt32(6, getMythumbsUpStatus());
            }
            Iterator iterator = getMPicList().iterator();
            while (iterator.hasNext()) {
                String str = (String) iterator.next();
                output.writeString(7, str);
            }
            iterator = getCommentListList().iterator();
            while (iterator.hasNext()) {
                P_CommentListItemProto.P_CommentListItem commentItem = (P_CommentListItemProto.P_CommentListItem) iterator.next();
                output.writeMessage(8, commentItem);
            }
            iterator = getThumbsUpListList().iterator();
            while (iterator.hasNext()) {
                P_ThumbsUpListItemProto.P_ThumbsUpListItem thumbsUpItem = (P_ThumbsUpListItemProto.P_ThumbsUpListItem) iterator.next();
                output.writeMessage(9, thumbsUpItem);
            }
            if (hasCThumbsUpNUM()) {
                output.writeInt32(10, getCThumbsUpNUM());
            }
            if (hasCCommentNum()) {
                output.writeInt32(11, getCCommentNum());
            }
        }

        /**
         * A cachedSize of -1 means not yet computed. Setters and add methods leave it untouched,
         * so after a change, call getSerializedSize to refresh it before relying on this value.
         */
        @Override
        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        /**
         * Sums tag plus payload for each present field. For example, cid 5 and one picture "ab"
         * give computeInt32Size(1, 5) = 2, plus 3 for the length byte and two characters, plus 1
         * tag byte, for a total of 6. A negative int32 takes ten value bytes because protobuf
         * sign-extends it.
         */
        @Override
        public int getSerializedSize() {
            int i = 0;
            if (hasCID()) {
                i += CodedOutputStreamMicro.computeInt32Size(1, getCID());
            }
            if (hasCSortValue()) {
                i += CodedOutputStreamMicro.computeInt32Size(2, getCSortValue());
            }
            if (hasUserInfo()) {
                i += CodedOutputStreamMicro.computeMessageSize(3, getUserInfo());
            }
            if (hasMessageDetail()) {
                i += CodedOutputStreamMicro.computeStringSize(4, getMessageDetail());
            }
            if (hasMessageTime()) {
                i += CodedOutputStreamMicro.computeInt32Size(5, getMessageTime());
            }
            if (hasMythumbsUpStatus()) {
                i += CodedOutputStreamMicro.computeInt32Size(6, getMythumbsUpStatus());
            }
            int j = 0;
            Iterator picIterator = getMPicList().iterator();
            while (picIterator.hasNext()) {
                String str = (String) picIterator.next();
                j += CodedOutputStreamMicro.computeStringSizeNoTag(str);
            }
            // j covers only each string's length prefix and bytes, and the tags are counted next.
            // Each tag takes one byte because field 7 with wire type 2 gives 7 << 3 | 2 = 58,
            // which is under 128 and so fits a single varint byte.
            i += j;
            // one tag byte per repeated mPic entry
            i += 1 * getMPicList().size();
            Iterator commentIterator = getCommentListList().iterator();
            while (commentIterator.hasNext()) {
                P_CommentListItemProto.P_CommentListItem commentItem = (P_CommentListItemProto.P_CommentListItem) commentIterator.next();
                i += CodedOutputStreamMicro.computeMessageSize(8, commentItem);
            }
            Iterator thumbsUpIterator = getThumbsUpListList().iterator();
            while (thumbsUpIterator.hasNext()) {
                P_ThumbsUpListItemProto.P_ThumbsUpListItem thumbsUpItem = (P_ThumbsUpListItemProto.P_ThumbsUpListItem) thumbsUpIterator.next();
                i += CodedOutputStreamMicro.computeMessageSize(9, thumbsUpItem);
            }
            if (hasCThumbsUpNUM()) {
                i += CodedOutputStreamMicro.computeInt32Size(10, getCThumbsUpNUM());
            }
            if (hasCCommentNum()) {
                i += CodedOutputStreamMicro.computeInt32Size(11, getCCommentNum());
            }
            // This is the only place cachedSize receives a non-negative value.
            this.cachedSize = i;
            return i;
        }

        /**
         * Merges into the current contents rather than replacing them. Scalar fields take the last
         * value read, and each entry on fields 7, 8 and 9 is appended to what the lists already
         * hold. A userInfo that is read replaces the previous one instead of merging into it.
         */
        @Override
        public M_MessageDetail mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro input) {
            while (true) {
                // tag = (field number << 3) | wire type; 0 marks the end of input
                int tag = input.readTag();
                switch (tag) {
                    default:
                        // Unrecognized tags go to the inherited parseUnknownField. When it returns
                        // false, reading stops and the message is returned as filled so far.
                        if (!parseUnknownField(input, tag))
                            return this;
                        break;
                    case 0:
                        return this;
                    // Case labels are full tags, not field numbers. 8 = 1 << 3 | 0 is field 1 as a
                    // varint, and 26 = 3 << 3 | 2 is field 3 as a length-delimited nested message.
                    case 8:
                        setCID(input.readInt32());
                        break;
                    case 16:
                        setCSortValue(input.readInt32());
                        break;
                    case 26:
                        // A new User_Info is filled by readMessage and then passed to setUserInfo,
                        // so the null check there cannot trip on this path.
                        User_InfoProto.User_Info info = new User_InfoProto.User_Info();
                        input.readMessage(info);
                        setUserInfo(info);
                        break;
                    case 34:
                        setMessageDetail(input.readString());
                        break;
                    case 40:
                        setMessageTime(input.readInt32());
                        break;
                    case 48:
                        setMythumbsUpStatus(input.readInt32());
                        break;
                    case 58:
                        // Each occurrence of tag 58 adds one element, because a repeated field
                        // arrives as separate tagged entries.
                        addMPic(input.readString());
                        break;
                    case 66:
                        P_CommentListItemProto.P_CommentListItem commentItem = new P_CommentListItemProto.P_CommentListItem();
                        input.readMessage(commentItem);
                        addCommentList(commentItem);
                        break;
                    case 74:
                        P_ThumbsUpListItemProto.P_ThumbsUpListItem thumbsUpItem = new P_ThumbsUpListItemProto.P_ThumbsUpListItem();
                        input.readMessage(thumbsUpItem);
                        addThumbsUpList(thumbsUpItem);
                        break;
                    case 80:
                        setCThumbsUpNUM(input.readInt32());
                        break;
                    case 88:
                        setCCommentNum(input.readInt32());
                        break;
                }
            }
        }

        /**
         * Parses into a new instance through the inherited byte-array mergeFrom, and the cast
         * narrows its result to this class.
         */
        public static M_MessageDetail parseFrom(byte[] data) {
            return (M_MessageDetail) new M_MessageDetail().mergeFrom(data);
        }

        public static M_MessageDetail parseFrom(com.google.protobuf.micro.CodedInputStreamMicro input) {
            return new M_MessageDetail().mergeFrom(input);
        }

        /**
         * Each singular field has a Set flag beside its value. The flag, not the value, decides
         * whether the field is written, so a field explicitly set to 0 or "" still goes on the
         * wire.
         */
        private boolean cidSet = false;
        private int cid = 0;
        private boolean cSortValueSet = false;
        private int cSortValue = 0;
        private boolean userInfoSet = false;
        private User_InfoProto.User_Info userInfo = null;
        private boolean messageDetailSet = false;
        private String messageDetail = "";
        private boolean messageTimeSet = false;
        private int messageTime = 0;
        private boolean mythumbsUpStatusSet = false;
        private int mythumbsUpStatus = 0;
        /**
         * Repeated fields start as the immutable shared empty list and become ArrayLists on the
         * first add.
         */
        private List<String> mPicList = Collections.emptyList();
        private List<P_CommentListItemProto.P_CommentListItem> commentList = Collections.emptyList();
        private List<P_ThumbsUpListItemProto.P_ThumbsUpListItem> thumbsUpList = Collections.emptyList();
        private boolean cThumbsUpNUMSet = false;
        private int cThumbsUpNUM = 0;
        private boolean cCommentNumSet = false;
        private int cCommentNum = 0;
        /**
         * -1 marks the size as not computed. getSerializedSize is the only writer of a real value,
         * and clear puts -1 back.
         */
        private int cachedSize = -1;
    }
}
