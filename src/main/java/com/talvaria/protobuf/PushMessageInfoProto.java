/*
 * Holds two ints, isReaded and pushTime, and two strings, mTitle and mContent, and converts them
 * to and from the protobuf micro wire format. Each field pairs a value with a presence flag that
 * its setter raises and its clear method lowers. Only flagged fields are written or counted in the
 * size. mergeFrom reads tags until the input ends and sends each to a setter. getCachedSize lazily
 * takes its value from getSerializedSize.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class PushMessageInfo.
 */
public final class PushMessageInfoProto {
    public static final class PushMessageInfo extends MessageMicro {
        public static final int ISREADED_FIELD_NUMBER = 1;
        public static final int M_CONTENT_FIELD_NUMBER = 3;
        public static final int M_TITLE_FIELD_NUMBER = 2;
        public static final int PUSH_TIME_FIELD_NUMBER = 4;
        /**
         * -1 means no size is stored; getSerializedSize writes it and clear() resets it.
         */
        private int cachedSize = -1;
        private boolean isReadedSet;
        /**
         * Plain int32 with no range check; the setter accepts any int value.
         */
        private int isReaded = 0;
        private boolean mContentSet;
        private String mContent = "";
        private boolean mTitleSet;
        private String mTitle = "";
        private boolean pushTimeSet;
        private int pushTime = 0;

        public int getIsReaded() {
            return this.isReaded;
        }

        public boolean hasIsReaded() {
            return this.isReadedSet;
        }

        /**
         * Raises the flag together with the value, so even a 0 set here is written, unlike the
         * unset default 0.
         */
        public PushMessageInfo setIsReaded(int value) {
            this.isReadedSet = true;
            this.isReaded = value;
            return this;
        }

        public PushMessageInfo clearIsReaded() {
            this.isReadedSet = false;
            this.isReaded = 0;
            return this;
        }

        public String getMTitle() {
            return this.mTitle;
        }

        public boolean hasMTitle() {
            return this.mTitleSet;
        }

        public PushMessageInfo setMTitle(String value) {
            this.mTitleSet = true;
            this.mTitle = value;
            return this;
        }

        public PushMessageInfo clearMTitle() {
            this.mTitleSet = false;
            this.mTitle = "";
            return this;
        }

        public String getMContent() {
            return this.mContent;
        }

        public boolean hasMContent() {
            return this.mContentSet;
        }

        public PushMessageInfo setMContent(String value) {
            this.mContentSet = true;
            this.mContent = value;
            return this;
        }

        public PushMessageInfo clearMContent() {
            this.mContentSet = false;
            this.mContent = "";
            return this;
        }

        public int getPushTime() {
            return this.pushTime;
        }

        public boolean hasPushTime() {
            return this.pushTimeSet;
        }

        public PushMessageInfo setPushTime(int value) {
            this.pushTimeSet = true;
            this.pushTime = value;
            return this;
        }

        public PushMessageInfo clearPushTime() {
            this.pushTimeSet = false;
            this.pushTime = 0;
            return this;
        }

        /**
         * Resets all four fields and the stored size, so the next getCachedSize recomputes it.
         */
        public final PushMessageInfo clear() {
            clearIsReaded();
            clearMTitle();
            clearMContent();
            clearPushTime();
            this.cachedSize = -1;
            return this;
        }

        /**
         * All four fields are optional, so every instance counts as initialized.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Writes fields 1 to 4 in order: the two ints as varints and the two strings as
         * length-delimited fields.
         */
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasIsReaded()) {
                output.writeInt32(1, getIsReaded());
            }
            if (hasMTitle()) {
                output.writeString(2, getMTitle());
            }
            if (hasMContent()) {
                output.writeString(3, getMContent());
            }
            if (hasPushTime()) {
                output.writeInt32(4, getPushTime());
            }
        }

        @Override
        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        @Override
        public int getSerializedSize() {
            // Int32 fields are varints: an isReaded of 1 costs 2 bytes, and a pushTime of
            // 300,000,000 needs 5 varint bytes plus the tag, so 6. Any negative value takes 11
            // bytes because it is sign-extended to ten varint bytes.
            int size = 0;
            if (hasIsReaded()) {
                size = 0 + CodedOutputStreamMicro.computeInt32Size(1, getIsReaded());
            }
            if (hasMTitle()) {
                size += CodedOutputStreamMicro.computeStringSize(2, getMTitle());
            }
            if (hasMContent()) {
                size += CodedOutputStreamMicro.computeStringSize(3, getMContent());
            }
            if (hasPushTime()) {
                size += CodedOutputStreamMicro.computeInt32Size(4, getPushTime());
            }
            this.cachedSize = size;
            return size;
        }

        @Override
        public PushMessageInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
            // Ints use varint wire type 0 and strings use type 2, so the tags are 8 for field 1,
            // 18 and 26 for fields 2 and 3, and 32 for field 4.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A zero from readTag marks the end of input and returns the filled instance.
                    case 0:
                        return this;
                    case 8:
                        setIsReaded(input.readInt32());
                        break;
                    case 18:
                        setMTitle(input.readString());
                        break;
                    case 26:
                        setMContent(input.readString());
                        break;
                    case 32:
                        setPushTime(input.readInt32());
                        break;
                    default:
                        // The base class skips unknown tags; a false result ends parsing early
                        // with the fields read so far.
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a new instance; the cast is needed because the inherited
         * mergeFrom returns the base type.
         */
        public static PushMessageInfo parseFrom(byte[] data) throws IOException {
            return (PushMessageInfo) new PushMessageInfo().mergeFrom(data);
        }

        public static PushMessageInfo parseFrom(CodedInputStreamMicro input) throws IOException {
            return new PushMessageInfo().mergeFrom(input);
        }
    }
}
