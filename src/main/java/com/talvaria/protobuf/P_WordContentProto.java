/*
 * Holds two optional strings, picUrl and textword, and converts them to and from the protobuf
 * micro wire format. Each string has a presence flag, so an empty string that was set is still
 * written, while an unset one is skipped. writeTo and getSerializedSize check the same flags in
 * the same order. mergeFrom maps tags 10 and 18 back to the two setters.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class P_WordContent.
 */
public final class P_WordContentProto {
    public static final class P_WordContent extends MessageMicro {
        public static final int PICURL_FIELD_NUMBER = 1;
        public static final int TEXTWORD_FIELD_NUMBER = 2;
        /**
         * Stays -1 until getSerializedSize stores a size; clear() sets it back to -1.
         */
        private int cachedSize = -1;
        private boolean picUrlSet;
        private String picUrl = "";
        private boolean textwordSet;
        private String textword = "";

        public String getPicUrl() {
            return this.picUrl;
        }

        public boolean hasPicUrl() {
            return this.picUrlSet;
        }

        public P_WordContent setPicUrl(String value) {
            this.picUrlSet = true;
            this.picUrl = value;
            return this;
        }

        public P_WordContent clearPicUrl() {
            this.picUrlSet = false;
            this.picUrl = "";
            return this;
        }

        public String getTextword() {
            return this.textword;
        }

        public boolean hasTextword() {
            return this.textwordSet;
        }

        public P_WordContent setTextword(String value) {
            this.textwordSet = true;
            this.textword = value;
            return this;
        }

        public P_WordContent clearTextword() {
            this.textwordSet = false;
            this.textword = "";
            return this;
        }

        /**
         * Returns both strings to empty and unset and forgets the stored size.
         */
        public final P_WordContent clear() {
            clearPicUrl();
            clearTextword();
            this.cachedSize = -1;
            return this;
        }

        /**
         * No field is required, so any instance, even one with nothing set, counts as initialized.
         */
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasPicUrl()) {
                output.writeString(1, getPicUrl());
            }
            if (hasTextword()) {
                output.writeString(2, getTextword());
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
            // Each set string costs a tag byte, a length varint and its UTF-8 bytes: a picUrl of
            // 20 ASCII characters adds 22, and an empty textword that was set still adds 2.
            int size = 0;
            if (hasPicUrl()) {
                size = 0 + CodedOutputStreamMicro.computeStringSize(1, getPicUrl());
            }
            if (hasTextword()) {
                size += CodedOutputStreamMicro.computeStringSize(2, getTextword());
            }
            this.cachedSize = size;
            return size;
        }

        @Override
        public P_WordContent mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Both fields are length-delimited (wire type 2), so field 1 arrives as tag 10 and
                // field 2 as tag 18.
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setPicUrl(input.readString());
                        break;
                    case 18:
                        setTextword(input.readString());
                        break;
                    default:
                        // Unknown fields are skipped through the base class; a false result ends
                        // parsing early with what was read.
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * The cast is needed because the inherited byte-array mergeFrom returns the base message
         * type.
         */
        public static P_WordContent parseFrom(byte[] data) throws IOException {
            return (P_WordContent) new P_WordContent().mergeFrom(data);
        }

        public static P_WordContent parseFrom(CodedInputStreamMicro input) throws IOException {
            return new P_WordContent().mergeFrom(input);
        }
    }
}
