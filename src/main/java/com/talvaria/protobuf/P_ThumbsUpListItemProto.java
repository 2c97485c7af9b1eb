/*
 * Represents one like record, an optional nested User_Info plus an optional int32 time value,
 * serialized to and from protobuf wire format via MessageMicro. The nested message is held by
 * reference and written as length-delimited field 1. On parsing, a fresh User_Info is filled by
 * readMessage and installed with setUserInfo. isInitialized is the one check here that reaches
 * into another message: it passes on the nested message's own result.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.MessageMicro;

public final class P_ThumbsUpListItemProto {
    private P_ThumbsUpListItemProto() {
    }

    public static final class P_ThumbsUpListItem extends
            MessageMicro {
        // optional User_Info userInfo = 1;
        public static final int USER_INFO_FIELD_NUMBER = 1;
        private boolean hasUserInfo;
        /**
         * Stays null while hasUserInfo is false, and getUserInfo then returns null, so callers
         * should test hasUserInfo first.
         */
        private User_InfoProto.User_Info userInfo_ = null;

        public boolean hasUserInfo() {
            return hasUserInfo;
        }

        public User_InfoProto.User_Info getUserInfo() {
            return userInfo_;
        }

        // 赞过的人的信息
        public P_ThumbsUpListItem setUserInfo(
                User_InfoProto.User_Info value) {
            // Null is refused, which keeps hasUserInfo true only while userInfo_ is non-null;
            // writeTo and isInitialized rely on that pairing.
            if (value == null) {
                throw new NullPointerException();
            }
            hasUserInfo = true;
            userInfo_ = value;
            return this;
        }

        /**
         * Back to null and absent, so writeTo drops field 1 and isInitialized skips the nested
         * check.
         */
        public P_ThumbsUpListItem clearUserInfo() {
            hasUserInfo = false;
            userInfo_ = null;
            return this;
        }

        // optional int32 p_thumbsUpTime = 2;
        public static final int P_THUMBSUPTIME_FIELD_NUMBER = 2;
        private boolean hasPThumbsUpTime;
        private int pThumbsUpTime_ = 0;

        public int getPThumbsUpTime() {
            return pThumbsUpTime_;
        }

        public boolean hasPThumbsUpTime() {
            return hasPThumbsUpTime;
        }

        // 点赞的时间
        public P_ThumbsUpListItem setPThumbsUpTime(int value) {
            hasPThumbsUpTime = true;
            pThumbsUpTime_ = value;
            return this;
        }

        public P_ThumbsUpListItem clearPThumbsUpTime() {
            hasPThumbsUpTime = false;
            pThumbsUpTime_ = 0;
            return this;
        }

        /**
         * Clears both fields and marks the size unknown for the next getCachedSize.
         */
        public final P_ThumbsUpListItem clear() {
            clearUserInfo();
            clearPThumbsUpTime();
            cachedSize = -1;
            return this;
        }

        private int cachedSize = -1;

        /**
         * Valid unless a present nested User_Info reports itself incomplete; an absent one counts
         * as valid.
         */
        public final boolean isInitialized() {
            if (hasUserInfo) {
                if (!getUserInfo().isInitialized()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void writeTo(
                com.google.protobuf.micro.CodedOutputStreamMicro output)
                throws java.io.IOException {
            if (hasUserInfo()) {
                output.writeMessage(1, getUserInfo());
            }
            if (hasPThumbsUpTime()) {
                output.writeInt32(2, getPThumbsUpTime());
            }
        }

        /**
         * Recomputes only while no size is stored; a stored size is not refreshed by setters.
         */
        @Override
        public int getCachedSize() {
            if (cachedSize < 0) {
                // Compute the size.
                getSerializedSize();
            }
            return cachedSize;
        }

        @Override
        public int getSerializedSize() {
            int size = 0;
            // computeMessageSize counts the tag, the length prefix and the nested message's bytes.
            // The int32 time adds one tag byte plus 1 to 5 varint bytes when non-negative, or 10
            // bytes when negative.
            if (hasUserInfo()) {
                size += com.google.protobuf.micro.CodedOutputStreamMicro
                        .computeMessageSize(1, getUserInfo());
            }
            if (hasPThumbsUpTime()) {
                size += com.google.protobuf.micro.CodedOutputStreamMicro
                        .computeInt32Size(2, getPThumbsUpTime());
            }
            cachedSize = size;
            return size;
        }

        @Override
        public P_ThumbsUpListItem mergeFrom(
                com.google.protobuf.micro.CodedInputStreamMicro input)
                throws java.io.IOException {
            // 10 is field 1 length-delimited (1*8+2) and 16 is field 2 as a varint (2*8+0). Tag 0
            // ends the input, and any other tag goes through parseUnknownField, which can end the
            // merge early by returning false.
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
                    case 10: {
                        // Each occurrence parses into a new object, so a repeated field 1 in the
                        // input replaces the earlier User_Info rather than merging into it.
                        User_InfoProto.User_Info value = new User_InfoProto.User_Info();
                        input.readMessage(value);
                        setUserInfo(value);
                        break;
                    }
                    case 16: {
                        setPThumbsUpTime(input.readInt32());
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array into a new instance through the inherited mergeFrom, cast back to
         * the concrete type.
         */
        public static P_ThumbsUpListItem parseFrom(
                byte[] data) throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
            return ((P_ThumbsUpListItem) new P_ThumbsUpListItem()
                    .mergeFrom(data));
        }

        public static P_ThumbsUpListItem parseFrom(
                com.google.protobuf.micro.CodedInputStreamMicro input)
                throws java.io.IOException {
            return new P_ThumbsUpListItem().mergeFrom(input);
        }
    }
}
