/*
 * Defines a message with two optional strings and one optional int32 flag, and moves it to and
 * from the protocol buffer wire format through the micro runtime. Each field keeps a presence flag
 * that its setter raises and its clear method drops. writeTo and getSerializedSize include only
 * flagged fields, and mergeFrom fills them through the same setters. The two static parseFrom
 * methods build a fresh message and merge the input into it.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class P_APKInfo.
 */
public final class P_APKInfoProto {
    public static final class P_APKInfo extends MessageMicro {
        /**
         * Builds a new message and reads from the stream until tag 0 or a rejected unknown tag.
         */
        public static P_APKInfo parseFrom(CodedInputStreamMicro input) {
            return new P_APKInfo().mergeFrom(input);
        }

        public static P_APKInfo parseFrom(byte[] data) {
            // The cast narrows the inherited byte-array mergeFrom result to this type.
            return (P_APKInfo) new P_APKInfo().mergeFrom(data);
        }

        /**
         * These constants name the field numbers, but writeTo, getSerializedSize and mergeFrom use
         * literals, so editing a constant alone leaves the encoding unchanged.
         */
        public static final int DOWNLOADURL_FIELD_NUMBER = 1;
        public static final int VERSIONNAME_FIELD_NUMBER = 2;
        public static final int FORCEDOWNLOADFLAG_FIELD_NUMBER = 3;

        private boolean downloadURLSet;
        private String downloadURL;
        private boolean versionNameSet;
        private String versionName;
        private boolean forceDownloadFlagSet;
        private int forceDownloadFlag;

        private int cachedSize;

        /**
         * Strings start empty, the int starts at 0 and every flag starts false; cachedSize -1
         * tells getCachedSize to compute the size.
         */
        public P_APKInfo() {
            this.downloadURL = "";
            this.versionName = "";
            this.forceDownloadFlag = 0;
            this.cachedSize = -1;
        }

        public String getDownloadURL() {
            return this.downloadURL;
        }

        public boolean hasDownloadURL() {
            return this.downloadURLSet;
        }

        public P_APKInfo setDownloadURL(String value) {
            this.downloadURLSet = true;
            this.downloadURL = value;
            return this;
        }

        public P_APKInfo clearDownloadURL() {
            this.downloadURLSet = false;
            this.downloadURL = "";
            return this;
        }

        public String getVersionName() {
            return this.versionName;
        }

        public boolean hasVersionName() {
            return this.versionNameSet;
        }

        public P_APKInfo setVersionName(String value) {
            this.versionNameSet = true;
            this.versionName = value;
            return this;
        }

        public P_APKInfo clearVersionName() {
            this.versionNameSet = false;
            this.versionName = "";
            return this;
        }

        public int getForceDownloadFlag() {
            return this.forceDownloadFlag;
        }

        public boolean hasForceDownloadFlag() {
            return this.forceDownloadFlagSet;
        }

        /**
         * Raises the flag even for 0, so setForceDownloadFlag(0) makes writeTo emit tag 24
         * followed by a zero byte.
         */
        public P_APKInfo setForceDownloadFlag(int value) {
            this.forceDownloadFlagSet = true;
            this.forceDownloadFlag = value;
            return this;
        }

        public P_APKInfo clearForceDownloadFlag() {
            this.forceDownloadFlagSet = false;
            this.forceDownloadFlag = 0;
            return this;
        }

        /**
         * Clears the three fields and sets cachedSize back to -1 so the next getCachedSize
         * recomputes.
         */
        public final P_APKInfo clear() {
            clearDownloadURL();
            clearVersionName();
            clearForceDownloadFlag();
            this.cachedSize = -1;
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasDownloadURL()) {
                output.writeString(1, getDownloadURL());
            }
            if (hasVersionName()) {
                output.writeString(2, getVersionName());
            }
            if (hasForceDownloadFlag()) {
                output.writeInt32(3, getForceDownloadFlag());
            }
        }

        /**
         * Computes the size on first use and then returns the stored total. Setters do not reset
         * cachedSize, so after a change, call getSerializedSize.
         */
        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        /**
         * Sums tag and value bytes for the present fields. Example: versionName = "2.1" and
         * forceDownloadFlag = 1 give (1 + 1 + 3) + (1 + 1) = 7.
         */
        public int getSerializedSize() {
            int size = 0;
            if (hasDownloadURL()) {
                // Assigning instead of adding gives the same result here, because this is the
                // first term and size is still 0.
                size = 0 + CodedOutputStreamMicro.computeStringSize(1, getDownloadURL());
            }
            if (hasVersionName()) {
                size += CodedOutputStreamMicro.computeStringSize(2, getVersionName());
            }
            if (hasForceDownloadFlag()) {
                size += CodedOutputStreamMicro.computeInt32Size(3, getForceDownloadFlag());
            }
            this.cachedSize = size;
            return size;
        }

        /**
         * Tags 10 and 18 are fields 1 and 2, length-delimited. Tag 24 is (3 << 3) | 0, a varint for
         * field 3. A later entry overwrites an earlier one. Unknown tags go to parseUnknownField(input, tag), and a
         * false result ends parsing.
         */
        public P_APKInfo mergeFrom(CodedInputStreamMicro input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setDownloadURL(input.readString());
                        break;
                    case 18:
                        setVersionName(input.readString());
                        break;
                    case 24:
                        setForceDownloadFlag(input.readInt32());
                        break;
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
