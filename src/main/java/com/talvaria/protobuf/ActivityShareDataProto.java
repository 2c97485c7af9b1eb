/*
 * Keeps six optional string fields and moves them to and from the protobuf wire format through the
 * micro runtime. Each field is a value plus a presence flag. Setters raise the flag, the clear
 * methods lower it and put back the empty string, and writeTo and getSerializedSize only touch
 * flagged fields, in ascending field order. mergeFrom reads tags until it meets a zero tag or an
 * unknown field that cannot be skipped, routing each known tag to its setter, and parseFrom merges
 * into a fresh instance. getCachedSize reuses the total stored by the last getSerializedSize call
 * and computes it only while that stored value is negative.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class ActivityShareData.
 */
public final class ActivityShareDataProto {
    public static final class ActivityShareData extends MessageMicro
    {
        /**
         * Field numbers used on the wire; a string field's tag is number*8+2, so field 3 reads as
         * tag 26 in mergeFrom.
         */
        public static final int TITLE_FIELD_NUMBER = 1;
        public static final int PIC_URL_FIELD_NUMBER = 2;
        public static final int BRIEF_FIELD_NUMBER = 3;

        public static final int H5_URL_FIELD_NUMBER = 4;
        public static final int ITEM_ID_FIELD_NUMBER = 5;

        public static final int RETURN_URL_FIELD_NUMBER = 6;

        /**
         * The flag, not the value, decides presence: after setTitle("") hasTitle is true and the
         * empty string is still written.
         */
        private boolean titleSet;
        private String title_;
        private boolean picUrlSet;
        private String picUrl_;
        private boolean briefSet;
        private String brief_;

        private boolean h5UrlSet;
        private String h5Url_;

        private boolean itemIdSet;
        private String itemId_;

        private boolean returnUrlSet;
        private String returnUrl_;

        /**
         * -1 marks the size as not yet computed; only getSerializedSize stores a real total and
         * only clear resets it to -1.
         */
        private int cachedSize;

        public ActivityShareData()
        {
            // Unset fields read back as the empty string rather than null.
            this.title_ = "";
            this.picUrl_ = "";
            this.brief_ = "";

            this.h5Url_ = "";

            this.itemId_ = "";

            this.returnUrl_ = "";

            this.cachedSize = -1;
        }

        public String getTitle()
        {
            return this.title_;
        }

        public boolean hasTitle()
        {
            return this.titleSet;
        }

        /**
         * Setters replace any earlier value, so when the input repeats a tag, the last value read
         * is the one kept.
         */
        public ActivityShareData setTitle(String value)
        {
            this.titleSet = true;
            this.title_ = value;
            return this;
        }

        public ActivityShareData clearTitle()
        {
            this.titleSet = false;
            this.title_ = "";
            return this;
        }

        public String getPicUrl()
        {
            return this.picUrl_;
        }

        public boolean hasPicUrl()
        {
            return this.picUrlSet;
        }

        public ActivityShareData setPicUrl(String value)
        {
            this.picUrlSet = true;
            this.picUrl_ = value;
            return this;
        }

        public ActivityShareData clearPicUrl()
        {
            this.picUrlSet = false;
            this.picUrl_ = "";
            return this;
        }

        public String getBrief()
        {
            return this.brief_;
        }

        public boolean hasBrief()
        {
            return this.briefSet;
        }

        public ActivityShareData setBrief(String value)
        {
            this.briefSet = true;
            this.brief_ = value;
            return this;
        }

        public ActivityShareData clearBrief()
        {
            this.briefSet = false;
            this.brief_ = "";
            return this;
        }

        public String getH5Url()
        {
            return this.h5Url_;
        }

        public boolean hasH5Url()
        {
            return this.h5UrlSet;
        }

        public ActivityShareData setH5Url(String title)
        {
            this.h5UrlSet = true;
            this.h5Url_ = title;
            return this;
        }

        public ActivityShareData clearH5Url()
        {
            this.h5UrlSet = false;
            this.h5Url_ = "";
            return this;
        }

        public String getItemId() {
            return this.itemId_;
        }

        public boolean hasItemId() {
            return this.itemIdSet;
        }

        public ActivityShareData setItemId(String title) {
            this.itemIdSet = true;
            this.itemId_ = title;
            return this;
        }

        public ActivityShareData clearItemId() {
            this.itemIdSet = false;
            this.itemId_ = "";
            return this;
        }

        public String getReturnUrl() {
            return this.returnUrl_;
        }

        public boolean hasReturnUrl() {
            return this.returnUrlSet;
        }

        public ActivityShareData setReturnUrl(String title) {
            this.returnUrlSet = true;
            this.returnUrl_ = title;
            return this;
        }

        public ActivityShareData clearReturnUrl() {
            this.returnUrlSet = false;
            this.returnUrl_ = "";
            return this;
        }

        /**
         * Resets every field through its own clear method, then drops the cached size so the next
         * getCachedSize recomputes it.
         */
        public final ActivityShareData clear()
        {
            clearTitle();
            clearPicUrl();
            clearBrief();

            clearH5Url();
            clearItemId();
            clearReturnUrl();
            this.cachedSize = -1;
            return this;
        }

        /**
         * No field is required, so every instance counts as initialized.
         */
        public final boolean isInitialized()
        {
            return true;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output)
                throws IOException
        {
            // Fields are written in ascending number, each only when its flag is set, which
            // matches the checks in getSerializedSize so the written length equals the computed
            // one.
            if (hasTitle())
                output.writeString(1, getTitle());
            if (hasPicUrl())
                output.writeString(2, getPicUrl());
            if (hasBrief())
                output.writeString(3, getBrief());

            if (hasH5Url())
                output.writeString(4, getH5Url());
            if (hasItemId())
                output.writeString(5, getItemId());
            if (hasReturnUrl())
                output.writeString(6, getReturnUrl());
        }

        @Override
        public int getCachedSize()
        {
            // Computes lazily: getSerializedSize stores its result in cachedSize as a side effect,
            // and that stored value is what gets returned.
            if (this.cachedSize < 0)
                getSerializedSize();
            return this.cachedSize;
        }

        @Override
        public int getSerializedSize()
        {
            int i = 0;
            // Each present string costs one tag byte (numbers up to 15 fit in one), a length
            // varint and its UTF-8 bytes; for example, a title of "Hi" adds 1 + 1 + 2 = 4.
            if (hasTitle())
                i = 0 + CodedOutputStreamMicro.computeStringSize(1, getTitle());
            if (hasPicUrl())
                i += CodedOutputStreamMicro.computeStringSize(2, getPicUrl());
            if (hasBrief())
                i += CodedOutputStreamMicro.computeStringSize(3, getBrief());

            if (hasH5Url())
                i += CodedOutputStreamMicro.computeStringSize(4, getH5Url());
            if (hasItemId())
                i += CodedOutputStreamMicro.computeStringSize(5, getItemId());
            if (hasReturnUrl())
                i += CodedOutputStreamMicro.computeStringSize(6, getReturnUrl());
            this.cachedSize = i;
            return i;
        }

        @Override
        public ActivityShareData mergeFrom(CodedInputStreamMicro input)
        {
            while (true)
            {
                // readTag yields 0 at the end of input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag)
                {
                    // With no break, a field that parseUnknownField cannot skip falls into case 0,
                    // and the message is returned with whatever was read so far.
                    default:
                        // unknown field: skip it, stop when it cannot be skipped
                        if (parseUnknownField(input, tag))
                            continue;
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2 (1*8+2); each later case adds 8 for the
                    // next field.
                    case 10:
                        setTitle(input.readString());
                        break;
                    case 18:
                        setPicUrl(input.readString());
                        break;
                    case 26:
                        setBrief(input.readString());
                        break;
                    case 34:
                        setH5Url(input.readString());
                        break;
                    case 42:
                        setItemId(input.readString());
                        break;
                    // The last case needs no break, because the switch ends here and the loop goes
                    // on to read the next tag.
                    case 50:
                        setReturnUrl(input.readString());
                }
            }
        }

        public static ActivityShareData parseFrom(byte[] data)
        {
            // The cast narrows the inherited byte-array mergeFrom result back to this type.
            return (ActivityShareData)new ActivityShareData().mergeFrom(data);
        }

        public static ActivityShareData parseFrom(CodedInputStreamMicro input)
        {
            return new ActivityShareData().mergeFrom(input);
        }
    }
}
