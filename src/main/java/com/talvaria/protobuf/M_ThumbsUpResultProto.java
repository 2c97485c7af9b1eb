/*
 * Defines a message with an optional int32 count and an optional nested thumbs-up item, and moves
 * it to and from the protocol buffer wire format through the micro runtime. Each field has a
 * presence flag that its setter raises and its clear method drops. writeTo and getSerializedSize
 * include only flagged fields, and mergeFrom fills the fields through the same setters.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class M_ThumbsUpResult.
 */
public final class M_ThumbsUpResultProto {
    public static final class M_ThumbsUpResult extends MessageMicro {
        public static final int C_THUMBSUPNUM_FIELD_NUMBER = 1;
        public static final int THUMBSUP_FIELD_NUMBER = 2;

        /**
         * Both flags start false, and cachedSize starts at -1, the value getCachedSize treats as
         * not computed.
         */
        public M_ThumbsUpResult() {
            this.cThumbsUpNum = 0;
            this.thumbsUp = null;
            this.cachedSize = -1;
        }

        public int getCThumbsUpNum() { return this.cThumbsUpNum; }
        public boolean hasCThumbsUpNum() { return this.cThumbsUpNumSet; }
        /**
         * Calling setCThumbsUpNum(0) still raises the flag, so writeTo then emits tag 8 and a zero
         * byte.
         */
        public M_ThumbsUpResult setCThumbsUpNum(int value) {
            this.cThumbsUpNumSet = true;
            this.cThumbsUpNum = value;
            return this;
        }
        public M_ThumbsUpResult clearCThumbsUpNum() {
            this.cThumbsUpNumSet = false;
            this.cThumbsUpNum = 0;
            return this;
        }
        private boolean cThumbsUpNumSet;
        private int cThumbsUpNum;

        public boolean hasThumbsUp() {
            return thumbsUpSet;
        }

        public P_ThumbsUpListItemProto.P_ThumbsUpListItem getThumbsUp() {
            return thumbsUp;
        }

        /**
         * Rejects null, so a raised thumbsUpSet flag comes with a message that writeTo,
         * getSerializedSize and isInitialized can call.
         */
        public M_ThumbsUpResult setThumbsUp( P_ThumbsUpListItemProto.P_ThumbsUpListItem value ) {
            if (value == null)
                throw new NullPointerException();
            thumbsUpSet = true;
            thumbsUp = value;
            return this;
        }

        public M_ThumbsUpResult clearThumbsUp() {
            thumbsUpSet = false;
            thumbsUp = null;
            return this;
        }

        private boolean thumbsUpSet;
        private P_ThumbsUpListItemProto.P_ThumbsUpListItem thumbsUp;

        /**
         * Clears both fields and sets cachedSize back to -1 so the next getCachedSize recomputes.
         */
        public final M_ThumbsUpResult clear() {
            clearCThumbsUpNum();
            clearThumbsUp();
            cachedSize = -1;
            return this;
        }

        /**
         * Only the nested item can fail this check; an absent item or the int field never makes
         * the message uninitialized.
         */
        public final boolean isInitialized() {
            if (hasThumbsUp() && (!getThumbsUp().isInitialized()))
                return false;
            return true;
        }

        /**
         * Writes field 1 before field 2, each only if its flag is set, so an empty message writes
         * no bytes.
         */
        public void writeTo(CodedOutputStreamMicro output)
                throws IOException {
            if (hasCThumbsUpNum())
                output.writeInt32( 1, getCThumbsUpNum() );
            if (hasThumbsUp())
                output.writeMessage( 2, getThumbsUp() );
        }

        private int cachedSize;
        /**
         * Returns the last computed size. Setters do not reset cachedSize, so after a change, call
         * getSerializedSize to get a fresh total.
         */
        public int getCachedSize() {
            if (cachedSize < 0)
            // getSerializedSize sets cachedSize
                getSerializedSize();
            return cachedSize;
        }

        /**
         * Sums tag and value bytes for the present fields. Example: cThumbsUpNum = 300 alone needs
         * one tag byte and two varint bytes, giving 3.
         */
        public int getSerializedSize() {
            int size = 0;
            if (hasCThumbsUpNum())
                size += CodedOutputStreamMicro.computeInt32Size( 1, getCThumbsUpNum() );
            if (hasThumbsUp())
                size += CodedOutputStreamMicro.computeMessageSize(2, getThumbsUp());
            cachedSize = size;
            return size;
        }

        /**
         * Tag 8 is (1 << 3) | 0, a varint for field 1. Tag 18 is (2 << 3) | 2, the length-delimited
         * nested item. A later field-2 entry replaces the earlier item. Unknown tags go to parseUnknownField(input,
         * tag), and a false result stops parsing.
         */
        public M_ThumbsUpResult mergeFrom(CodedInputStreamMicro input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        setCThumbsUpNum(input.readInt32());
                        break;
                    }
                    case 18: {
                        P_ThumbsUpListItemProto.P_ThumbsUpListItem value = new P_ThumbsUpListItemProto.P_ThumbsUpListItem();
                        input.readMessage(value);
                        setThumbsUp(value);
                        break;
                    }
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
         * The cast narrows the inherited byte-array mergeFrom result to this type.
         */
        public static M_ThumbsUpResult parseFrom(byte[] data) {
            return (M_ThumbsUpResult)new M_ThumbsUpResult().mergeFrom(data);
        }

        public static M_ThumbsUpResult parseFrom(CodedInputStreamMicro input) {
            return new M_ThumbsUpResult().mergeFrom(input);
        }
    }
}
