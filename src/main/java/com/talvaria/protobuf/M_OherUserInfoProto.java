/*
 * Defines a message that carries a nested user-info message, five optional int32 fields and a
 * repeated list of message-list items, and moves it to and from the protocol buffer wire format
 * through the micro runtime. Each scalar or single-message field keeps a presence flag beside its
 * value. The setter raises the flag, the clear method drops it and restores the default, and
 * writeTo and getSerializedSize include only flagged fields. The repeated field has no flag and
 * counts as present when non-empty. mergeFrom fills every field through the same setters and
 * adders, so parsed and hand-built messages follow the same rules.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holder only; the message is the nested class M_OherUserInfo.
 */
public final class M_OherUserInfoProto {
    public static final class M_OherUserInfo extends MessageMicro {
        /**
         * These constants name the field numbers, but writeTo, getSerializedSize and mergeFrom use
         * literal numbers and tags, so editing a constant alone does not change the encoding.
         */
        public static final int C_LIST_FIELD_NUMBER = 6;
        public static final int P_BUYEDFLAG_FIELD_NUMBER = 7;
        public static final int USER_INFO_FIELD_NUMBER = 1;
        public static final int U_ATTENTIONS_FIELD_NUMBER = 3;
        public static final int U_COMMUNICATIONNUM_FIELD_NUMBER = 5;
        public static final int U_FUNNUM_FIELD_NUMBER = 2;
        public static final int U_MYATTENTIONSTATUS_FIELD_NUMBER = 4;

        /**
         * Every presence flag starts false by the Java default for boolean fields, and cachedSize
         * starts at -1, which getCachedSize reads as not yet computed.
         */
        public M_OherUserInfo() {
            this.userInfo = null;
            this.uFunNum = 0;
            this.uAttentions = 0;
            this.uMyAttentionStatus = 0;
            this.uCommunicationNum = 0;
            // cList starts as the shared immutable empty list; addCList swaps in an ArrayList on
            // the first add.
            this.cList = Collections.emptyList();
            this.pBuyedFlag = 0;
            this.cachedSize = -1;
        }

        public boolean hasUserInfo() {
            return userInfoSet;
        }

        public User_InfoProto.User_Info getUserInfo() {
            return userInfo;
        }

        /**
         * Rejects null, so a raised userInfoSet flag comes with a message that writeTo,
         * getSerializedSize and isInitialized can call.
         */
        public M_OherUserInfo setUserInfo( User_InfoProto.User_Info value ) {
            if (value == null)
                throw new NullPointerException();
            userInfoSet = true;
            userInfo = value;
            return this;
        }

        public M_OherUserInfo clearUserInfo() {
            userInfoSet = false;
            userInfo = null;
            return this;
        }

        private boolean userInfoSet;
        private User_InfoProto.User_Info userInfo;

        public int getUFunNum() { return this.uFunNum; }
        public boolean hasUFunNum() { return this.uFunNumSet; }
        /**
         * Marks presence even for 0: setUFunNum(0) makes hasUFunNum() true, so writeTo emits tag
         * 16 followed by one zero byte, while a never-set field emits nothing.
         */
        public M_OherUserInfo setUFunNum(int value) {
            this.uFunNumSet = true;
            this.uFunNum = value;
            return this;
        }
        /**
         * Restores 0 and drops the flag, so the field is left out of writeTo and
         * getSerializedSize.
         */
        public M_OherUserInfo clearUFunNum() {
            this.uFunNumSet = false;
            this.uFunNum = 0;
            return this;
        }
        private boolean uFunNumSet;
        private int uFunNum;

        public int getUAttentions() { return this.uAttentions; }
        public boolean hasUAttentions() { return this.uAttentionsSet; }
        public M_OherUserInfo setUAttentions(int value) {
            this.uAttentionsSet = true;
            this.uAttentions = value;
            return this;
        }
        public M_OherUserInfo clearUAttentions() {
            this.uAttentionsSet = false;
            this.uAttentions = 0;
            return this;
        }
        private boolean uAttentionsSet;
        private int uAttentions;

        public int getUMyAttentionStatus() { return this.uMyAttentionStatus; }
        public boolean hasUMyAttentionStatus() { return this.uMyAttentionStatusSet; }
        public M_OherUserInfo setUMyAttentionStatus(int value) {
            this.uMyAttentionStatusSet = true;
            this.uMyAttentionStatus = value;
            return this;
        }
        public M_OherUserInfo clearUMyAttentionStatus() {
            this.uMyAttentionStatusSet = false;
            this.uMyAttentionStatus = 0;
            return this;
        }
        private boolean uMyAttentionStatusSet;
        private int uMyAttentionStatus;

        public int getUCommunicationNum() { return this.uCommunicationNum; }
        public boolean hasUCommunicationNum() { return this.uCommunicationNumSet; }
        public M_OherUserInfo setUCommunicationNum(int value) {
            this.uCommunicationNumSet = true;
            this.uCommunicationNum = value;
            return this;
        }
        public M_OherUserInfo clearUCommunicationNum() {
            this.uCommunicationNumSet = false;
            this.uCommunicationNum = 0;
            return this;
        }
        private boolean uCommunicationNumSet;
        private int uCommunicationNum;

        /**
         * Returns the held list itself, not a copy. While empty it is the immutable empty list,
         * and the first addCList replaces the field with a new ArrayList, so a reference obtained
         * before that add does not see later items.
         */
        public List<M_MessageListItemProto.M_MessageListItem> getCListList() {
            return this.cList;
        }

        public int getCListCount() { return this.cList.size(); }
        public M_MessageListItemProto.M_MessageListItem getCList(int index) {
            return cList.get(index);
        }
        /**
         * Replaces an existing element only. The index must already be in range, so this cannot
         * grow the list, and on an empty list no index is valid.
         */
        public M_OherUserInfo setCList(int index, M_MessageListItemProto.M_MessageListItem value) {
            if (value == null)
                throw new NullPointerException();
            cList.set(index, value);
            return this;
        }
        public M_OherUserInfo addCList(M_MessageListItemProto.M_MessageListItem value) {
            if (value == null)
                throw new NullPointerException();
            // The empty check catches the immutable starting list, or the one put back by
            // clearCList, and swaps in a mutable ArrayList before the add.
            if (cList.isEmpty()) {
                cList = new ArrayList<M_MessageListItemProto.M_MessageListItem>();
            }
            cList.add(value);
            return this;
        }
        /**
         * Puts back the shared empty list instead of emptying the ArrayList, so lists handed out
         * earlier by getCListList keep their items.
         */
        public M_OherUserInfo clearCList() {
            cList = Collections.emptyList();
            return this;
        }
        private List<M_MessageListItemProto.M_MessageListItem> cList = Collections.emptyList();

        public int getPBuyedFlag() { return this.pBuyedFlag; }
        public boolean hasPBuyedFlag() { return this.pBuyedFlagSet; }
        public M_OherUserInfo setPBuyedFlag(int value) {
            this.pBuyedFlagSet = true;
            this.pBuyedFlag = value;
            return this;
        }
        public M_OherUserInfo clearPBuyedFlag() {
            this.pBuyedFlagSet = false;
            this.pBuyedFlag = 0;
            return this;
        }
        private boolean pBuyedFlagSet;
        private int pBuyedFlag;

        /**
         * Resets every field through its clear method and sets cachedSize back to -1, returning
         * this so the message can be reused before another mergeFrom.
         */
        public final M_OherUserInfo clear() {
            clearUserInfo();
            clearUFunNum();
            clearUAttentions();
            clearUMyAttentionStatus();
            clearUCommunicationNum();
            clearCList();
            clearPBuyedFlag();
            cachedSize = -1;
            return this;
        }

        /**
         * Scalars need no check; only present nested messages are asked. An absent userInfo
         * passes, and one uninitialized list element makes the whole message uninitialized.
         */
        public final boolean isInitialized() {
            if (hasUserInfo() && (!getUserInfo().isInitialized()))
                return false;
            if ((!getCListList().isEmpty())) {
                Iterator iterator = getCListList().iterator();
                while (iterator.hasNext()) {
                    M_MessageListItemProto.M_MessageListItem element = (M_MessageListItemProto.M_MessageListItem)iterator.next();
                    if (!element.isInitialized())
                        return false;
                }
            }
            return true;
        }

        /**
         * Writes fields in ascending field number and skips absent ones. Each list element goes
         * out as its own field-6 record, so three items produce three tag-50 records.
         */
        public void writeTo(CodedOutputStreamMicro output)
                throws IOException {
            if (hasUserInfo())
                output.writeMessage( 1, getUserInfo() );
            if (hasUFunNum())
                output.writeInt32( 2, getUFunNum() );
            if (hasUAttentions())
                output.writeInt32( 3, getUAttentions() );
            if (hasUMyAttentionStatus())
                output.writeInt32( 4, getUMyAttentionStatus() );
            if (hasUCommunicationNum())
                output.writeInt32( 5, getUCommunicationNum() );
            if (!getCListList().isEmpty()) {
                Iterator iterator = getCListList().iterator();
                while (iterator.hasNext()) {
                    M_MessageListItemProto.M_MessageListItem element = (M_MessageListItemProto.M_MessageListItem)iterator.next();
                    output.writeMessage(6, element);
                }
            }
            if (hasPBuyedFlag())
                output.writeInt32( 7, getPBuyedFlag() );
        }

        private int cachedSize;
        /**
         * Returns the size from the last getSerializedSize call. Only the constructor and clear()
         * set cachedSize back to -1, so setter calls made after a computation leave the old value
         * until getSerializedSize runs again.
         */
        public int getCachedSize() {
            if (cachedSize < 0)
            // getSerializedSize sets cachedSize
                getSerializedSize();
            return cachedSize;
        }

        /**
         * Adds up the bytes writeTo would emit, using the same presence checks and field numbers,
         * and stores the total in cachedSize. Example: with only uFunNum set to 5,
         * computeInt32Size(2, 5) gives one tag byte plus one value byte, so the result is 2; a
         * negative int32 takes ten value bytes.
         */
        public int getSerializedSize() {
            int size = 0;
            if (hasUserInfo())
                size += CodedOutputStreamMicro.computeMessageSize(1, getUserInfo());
            if (hasUFunNum())
                size += CodedOutputStreamMicro.computeInt32Size( 2, getUFunNum() );
            if (hasUAttentions())
                size += CodedOutputStreamMicro.computeInt32Size( 3, getUAttentions() );
            if (hasUMyAttentionStatus())
                size += CodedOutputStreamMicro.computeInt32Size( 4, getUMyAttentionStatus() );
            if (hasUCommunicationNum())
                size += CodedOutputStreamMicro.computeInt32Size( 5, getUCommunicationNum() );
            {
                // No isEmpty guard is needed: an empty list's iterator yields nothing and adds 0.
                Iterator iterator = getCListList().iterator();
                while (iterator.hasNext()) {
                    M_MessageListItemProto.M_MessageListItem element = (M_MessageListItemProto.M_MessageListItem)iterator.next();
                    size += CodedOutputStreamMicro.computeMessageSize(6, element);
                }
            }
            if (hasPBuyedFlag())
                size += CodedOutputStreamMicro.computeInt32Size( 7, getPBuyedFlag() );
            cachedSize = size;
            return size;
        }

        /**
         * Reads tags until tag 0, or until parseUnknownField(input, tag) returns false. A tag is (field number << 3) |
         * wire type: 10 is field 1 length-delimited, and 16 is field 2 varint.
         */
        public M_OherUserInfo mergeFrom(CodedInputStreamMicro input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // A new User_Info is filled and then set, so a second tag-10 record replaces
                    // the first instead of merging into it.
                    case 10: {
                        User_InfoProto.User_Info value = new User_InfoProto.User_Info();
                        input.readMessage(value);
                        setUserInfo(value);
                        break;
                    }
                    case 16: {
                        setUFunNum(input.readInt32());
                        break;
                    }
                    // Tags 24, 32 and 40 are fields 3, 4 and 5 as varints: 3 << 3 = 24, 4 << 3 =
                    // 32 and 5 << 3 = 40.
                    case 24: {
                        setUAttentions(input.readInt32());
                        break;
                    }
                    case 32: {
                        setUMyAttentionStatus(input.readInt32());
                        break;
                    }
                    case 40: {
                        setUCommunicationNum(input.readInt32());
                        break;
                    }
                    // Tag 50 is (6 << 3) | 2, one length-delimited list item. addCList appends it,
                    // so the order on the wire becomes the list order.
                    case 50: {
                        M_MessageListItemProto.M_MessageListItem value = new M_MessageListItemProto.M_MessageListItem();
                        input.readMessage(value);
                        addCList(value);
                        break;
                    }
                    // Tag 56 is (7 << 3) | 0, the varint for field 7.
                    case 56: {
                        setPBuyedFlag(input.readInt32());
                        break;
                    }
                    // Tags not listed here go to parseUnknownField(input, tag). A false result ends parsing with the
                    // fields read so far.
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses into a fresh message; the cast narrows the result of the inherited byte-array
         * mergeFrom to this type.
         */
        public static M_OherUserInfo parseFrom(byte[] data) {
            return (M_OherUserInfo)new M_OherUserInfo().mergeFrom(data);
        }

        /**
         * Reads from the stream's current position until tag 0 or a rejected unknown tag.
         */
        public static M_OherUserInfo parseFrom(CodedInputStreamMicro input) {
            return new M_OherUserInfo().mergeFrom(input);
        }
    }
}
