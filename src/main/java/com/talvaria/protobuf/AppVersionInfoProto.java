/*
 * Carries twelve optional fields (nine strings, plus int32 values at numbers 4, 8 and 12) and
 * reads and writes them in the protobuf wire format through the micro runtime. Numbers 5 to 8 and
 * 9 to 12 form two parallel groups of four with the same layout. Each value has its own presence
 * flag: setters raise it, the clear methods lower it and restore "" or 0, and only flagged fields
 * are sent by writeTo or counted by getSerializedSize. mergeFrom dispatches tags to setters until
 * a zero tag or an unskippable unknown field, and parseFrom merges into a new instance.
 * getCachedSize returns the total from the last getSerializedSize call.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class AppVersionInfo.
 */
public final class AppVersionInfoProto {
    public static final class AppVersionInfo extends MessageMicro
    {
        /**
         * Wire field numbers; each tag in mergeFrom is number*8 plus the wire type, which is 2 for
         * the string fields and 0 for the int32 fields.
         */
        public static final int VERSIONCODE_FIELD_NUMBER = 1;
        public static final int VERSIONNAME_FIELD_NUMBER = 2;
        public static final int DOWNLOADURL_FIELD_NUMBER = 3;
        public static final int FORCEDOWNLOADFLAG_FIELD_NUMBER = 4;

        public static final int BANNER1_ADDRES_FIELD_NUMBER = 5;

        public static final int BANNER1_LINK_ADDRES_FIELD_NUMBER = 6;
        public static final int BANNER1_LINK_TITLE_FIELD_NUMBER = 7;
        public static final int BANNER1_LINK_IS_PRODUCT_ID_FIELD_NUMBER = 8;

        /**
         * The second group repeats the first group's layout four numbers higher, so field 9 pairs
         * with 5, 10 with 6, 11 with 7 and 12 with 8.
         */
        public static final int BANNER2_ADDRES_FIELD_NUMBER = 9;
        public static final int BANNER2_LINK_ADDRES_FIELD_NUMBER = 10;
        public static final int BANNER2_LINK_TITLE_FIELD_NUMBER = 11;
        public static final int BANNER2_LINK_IS_PRODUCT_ID_FIELD_NUMBER = 12;

        private boolean versionCodeSet;
        private String versionCode_;
        private boolean versionNameSet;
        private String versionName_;
        private boolean downloadUrlSet;
        private String downloadUrl_;
        /**
         * The int32 fields also carry a flag because 0 is both their default and a legal value;
         * only the flag tells an unset field from one set to 0.
         */
        private boolean forceDownloadFlagSet;
        private int forceDownloadFlag_;

        private boolean banner1AddressSet;
        private String banner1Address_;
        private boolean banner1LinkAddressSet;
        private String banner1LinkAddress_;
        private boolean banner1LinkTitleSet;
        private String banner1LinkTitle_;
        private boolean banner1LinkIsProductIdSet;
        private int banner1LinkIsProductId_;

        private boolean banner2AddressSet;
        private String banner2Address_;
        private boolean banner2LinkAddressSet;
        private String banner2LinkAddress_;
        private boolean banner2LinkTitleSet;
        private String banner2LinkTitle_;
        private boolean banner2LinkIsProductIdSet;
        private int banner2LinkIsProductId_;

        /**
         * -1 means no size has been computed yet; getSerializedSize stores the real total, and
         * clear puts -1 back.
         */
        private int cachedSize;

        public AppVersionInfo()
        {
            // Strings start as "" and ints as 0, the same values the clear methods restore, so a
            // fresh instance and a cleared one read the same.
            this.versionCode_ = "";
            this.versionName_ = "";
            this.downloadUrl_ = "";
            this.forceDownloadFlag_ = 0;

            this.banner1Address_ = "";
            this.banner1LinkAddress_ = "";
            this.banner1LinkTitle_ = "";
            this.banner1LinkIsProductId_ = 0;

            this.banner2Address_ = "";
            this.banner2LinkAddress_ = "";
            this.banner2LinkTitle_ = "";
            this.banner2LinkIsProductId_ = 0;

            this.cachedSize = -1;
        }

        public String getVersionCode()
        {
            return this.versionCode_;
        }

        public boolean hasVersionCode()
        {
            return this.versionCodeSet;
        }

        /**
         * Setters overwrite any earlier value; when mergeFrom meets the same tag twice, the last
         * value read wins.
         */
        public AppVersionInfo setVersionCode(String value)
        {
            this.versionCodeSet = true;
            this.versionCode_ = value;
            return this;
        }

        public AppVersionInfo clearVersionCode()
        {
            this.versionCodeSet = false;
            this.versionCode_ = "";
            return this;
        }

        public String getVersionName()
        {
            return this.versionName_;
        }

        public boolean hasVersionName()
        {
            return this.versionNameSet;
        }

        public AppVersionInfo setVersionName(String value)
        {
            this.versionNameSet = true;
            this.versionName_ = value;
            return this;
        }

        public AppVersionInfo clearVersionName()
        {
            this.versionNameSet = false;
            this.versionName_ = "";
            return this;
        }

        public String getDownloadUrl()
        {
            return this.downloadUrl_;
        }

        public boolean hasDownloadUrl()
        {
            return this.downloadUrlSet;
        }

        public AppVersionInfo setDownloadUrl(String value)
        {
            this.downloadUrlSet = true;
            this.downloadUrl_ = value;
            return this;
        }

        public AppVersionInfo clearDownloadUrl()
        {
            this.downloadUrlSet = false;
            this.downloadUrl_ = "";
            return this;
        }

        public int getForceDownloadFlag()
        {
            return this.forceDownloadFlag_;
        }

        public boolean hasForceDownloadFlag()
        {
            return this.forceDownloadFlagSet;
        }

        /**
         * Stores any int and raises the flag even for 0, so the value is written and
         * hasForceDownloadFlag reports true.
         */
        public AppVersionInfo setForceDownloadFlag(int value)
        {
            this.forceDownloadFlagSet = true;
            this.forceDownloadFlag_ = value;
            return this;
        }

        /**
         * Lowering the flag keeps the field out of writeTo and out of the size; the 0 only sets
         * what the getter returns afterwards.
         */
        public AppVersionInfo clearForceDownloadFlag()
        {
            this.forceDownloadFlagSet = false;
            this.forceDownloadFlag_ = 0;
            return this;
        }

        public String getBanner1Addres()
        {
            return this.banner1Address_;
        }

        public boolean hasBanner1Addres()
        {
            return this.banner1AddressSet;
        }

        /**
         * Like the other setters, stores the argument as given and returns this, so calls can be
         * chained.
         */
        public AppVersionInfo setBanner1Addres(String banner)
        {
            this.banner1AddressSet = true;
            this.banner1Address_ = banner;
            return this;
        }

        public AppVersionInfo clearBanner1Addres()
        {
            this.banner1AddressSet = false;
            this.banner1Address_ = "";
            return this;
        }

        public String getBanner1LinkAddres()
        {
            return this.banner1LinkAddress_;
        }

        public boolean hasBanner1LinkAddres()
        {
            return this.banner1LinkAddressSet;
        }

        public AppVersionInfo setBanner1LinkAddres(String address)
        {
            this.banner1LinkAddressSet = true;
            this.banner1LinkAddress_ = address;
            return this;
        }

        public AppVersionInfo clearBanner1LinkAddres()
        {
            this.banner1LinkAddressSet = false;
            this.banner1LinkAddress_ = "";
            return this;
        }

        public String getBanner1LinkTitle()
        {
            return this.banner1LinkTitle_;
        }

        public boolean hasBanner1LinkTitle()
        {
            return this.banner1LinkTitleSet;
        }

        public AppVersionInfo setBanner1LinkTitle(String address)
        {
            this.banner1LinkTitleSet = true;
            this.banner1LinkTitle_ = address;
            return this;
        }

        public AppVersionInfo clearBanner1LinkTitle()
        {
            this.banner1LinkTitleSet = false;
            this.banner1LinkTitle_ = "";
            return this;
        }

        public int getBanner1LinkIsProductId()
        {
            return this.banner1LinkIsProductId_;
        }

        public boolean hasBanner1LinkIsProductId()
        {
            return this.banner1LinkIsProductIdSet;
        }

        /**
         * Accepts any int, including negatives, which take ten bytes on the wire as int32 varints.
         */
        public AppVersionInfo setBanner1LinkIsProductId(int value)
        {
            this.banner1LinkIsProductIdSet = true;
            this.banner1LinkIsProductId_ = value;
            return this;
        }

        public AppVersionInfo clearBanner1LinkIsProductId()
        {
            this.banner1LinkIsProductIdSet = false;
            this.banner1LinkIsProductId_ = 0;
            return this;
        }

        public String getBanner2Addres()
        {
            return this.banner2Address_;
        }

        public boolean hasBanner2Addres()
        {
            return this.banner2AddressSet;
        }

        /**
         * Each of the twelve fields keeps a separate flag, so setting a second-group field leaves
         * its first-group counterpart untouched.
         */
        public AppVersionInfo setBanner2Addres(String banner)
        {
            this.banner2AddressSet = true;
            this.banner2Address_ = banner;
            return this;
        }

        public AppVersionInfo clearBanner2Addres()
        {
            this.banner2AddressSet = false;
            this.banner2Address_ = "";
            return this;
        }

        public String getBanner2LinkAddres()
        {
            return this.banner2LinkAddress_;
        }

        public boolean hasBanner2LinkAddres()
        {
            return this.banner2LinkAddressSet;
        }

        public AppVersionInfo setBanner2LinkAddres(String address)
        {
            this.banner2LinkAddressSet = true;
            this.banner2LinkAddress_ = address;
            return this;
        }

        public AppVersionInfo clearBanner2LinkAddres()
        {
            this.banner2LinkAddressSet = false;
            this.banner2LinkAddress_ = "";
            return this;
        }

        public String getBanner2LinkTitle()
        {
            return this.banner2LinkTitle_;
        }

        public boolean hasBanner2LinkTitle()
        {
            return this.banner2LinkTitleSet;
        }

        public AppVersionInfo setBanner2LinkTitle(String address)
        {
            this.banner2LinkTitleSet = true;
            this.banner2LinkTitle_ = address;
            return this;
        }

        public AppVersionInfo clearBanner2LinkTitle()
        {
            this.banner2LinkTitleSet = false;
            this.banner2LinkTitle_ = "";
            return this;
        }

        public int getBanner2LinkIsProductId()
        {
            return this.banner2LinkIsProductId_;
        }

        public boolean hasBanner2LinkIsProductId()
        {
            return this.banner2LinkIsProductIdSet;
        }

        public AppVersionInfo setBanner2LinkIsProductId(int value)
        {
            this.banner2LinkIsProductIdSet = true;
            this.banner2LinkIsProductId_ = value;
            return this;
        }

        public AppVersionInfo clearBanner2LinkIsProductId()
        {
            this.banner2LinkIsProductIdSet = false;
            this.banner2LinkIsProductId_ = 0;
            return this;
        }

        /**
         * Resets all twelve fields in field-number order through their clear methods, then marks
         * the size stale so getCachedSize recomputes it.
         */
        public final AppVersionInfo clear()
        {
            clearVersionCode();
            clearVersionName();
            clearDownloadUrl();
            clearForceDownloadFlag();

            clearBanner1Addres();
            clearBanner1LinkAddres();
            clearBanner1LinkTitle();
            clearBanner1LinkIsProductId();

            clearBanner2Addres();
            clearBanner2LinkAddres();
            clearBanner2LinkTitle();
            clearBanner2LinkIsProductId();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Returns true without checks, because none of the twelve fields is required.
         */
        public final boolean isInitialized()
        {
            return true;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output)
                throws IOException
        {
            // Writes the present fields in ascending number; each condition mirrors one in
            // getSerializedSize, so the bytes written equal the computed size.
            if (hasVersionCode())
                output.writeString(1, getVersionCode());
            if (hasVersionName())
                output.writeString(2, getVersionName());
            if (hasDownloadUrl())
                output.writeString(3, getDownloadUrl());
            // Int32 values go out as varints after the tag byte: 1 takes one byte and 300 takes
            // two.
            if (hasForceDownloadFlag())
                output.writeInt32(4, getForceDownloadFlag());

            if (hasBanner1Addres())
                output.writeString(5, getBanner1Addres());
            if (hasBanner1LinkAddres())
                output.writeString(6, getBanner1LinkAddres());
            if (hasBanner1LinkTitle())
                output.writeString(7, getBanner1LinkTitle());
            if (hasBanner1LinkIsProductId())
                output.writeInt32(8, getBanner1LinkIsProductId());

            // The second group is written after the first, continuing the ascending order from
            // field 9.
            if (hasBanner2Addres())
                output.writeString(9, getBanner2Addres());
            if (hasBanner2LinkAddres())
                output.writeString(10, getBanner2LinkAddres());
            if (hasBanner2LinkTitle())
                output.writeString(11, getBanner2LinkTitle());
            if (hasBanner2LinkIsProductId())
                output.writeInt32(12, getBanner2LinkIsProductId());

        }

        @Override
        public int getCachedSize()
        {
            // Recomputes only while the stored size is negative; the value returned is the one
            // getSerializedSize wrote into cachedSize.
            if (this.cachedSize < 0)
                getSerializedSize();
            return this.cachedSize;
        }

        @Override
        public int getSerializedSize()
        {
            // Running total in bytes; every field number here is at most 12, so each tag costs one
            // byte.
            int i = 0;
            // A string field costs a tag byte, a length varint and its UTF-8 bytes; a versionCode
            // of "12" adds 1 + 1 + 2 = 4.
            if (hasVersionCode())
                i = 0 + CodedOutputStreamMicro.computeStringSize(1, getVersionCode());
            if (hasVersionName())
                i += CodedOutputStreamMicro.computeStringSize(2, getVersionName());
            if (hasDownloadUrl())
                i += CodedOutputStreamMicro.computeStringSize(3, getDownloadUrl());
            // An int32 field costs a tag byte plus the value's varint; a flag of 1 adds 1 + 1 = 2.
            if (hasForceDownloadFlag())
                i += CodedOutputStreamMicro.computeInt32Size(4, getForceDownloadFlag());

            if (hasBanner1Addres())
                i += CodedOutputStreamMicro.computeStringSize(5, getBanner1Addres());
            if (hasBanner1LinkAddres())
                i += CodedOutputStreamMicro.computeStringSize(6, getBanner1LinkAddres());
            if (hasBanner1LinkTitle())
                i += CodedOutputStreamMicro.computeStringSize(7, getBanner1LinkTitle());
            // The first group's int32 field adds to the total in the same way as field 4.
            if (hasBanner1LinkIsProductId())
                i += CodedOutputStreamMicro.computeInt32Size(8, getBanner1LinkIsProductId());

            if (hasBanner2Addres())
                i += CodedOutputStreamMicro.computeStringSize(9, getBanner2Addres());
            if (hasBanner2LinkAddres())
                i += CodedOutputStreamMicro.computeStringSize(10, getBanner2LinkAddres());
            if (hasBanner2LinkTitle())
                i += CodedOutputStreamMicro.computeStringSize(11, getBanner2LinkTitle());
            // After this last term, i holds the full encoded length of the fields, with no outer
            // length prefix.
            if (hasBanner2LinkIsProductId())
                i += CodedOutputStreamMicro.computeInt32Size(12, getBanner2LinkIsProductId());
            // Storing the total here is what lets getCachedSize skip a recount.
            this.cachedSize = i;
            return i;
        }

        @Override
        public AppVersionInfo mergeFrom(CodedInputStreamMicro input)
        {
            while (true)
            {
                // A zero tag marks the end of input and ends the loop through case 0.
                int tag = input.readTag();
                switch (tag)
                {
                    // If parseUnknownField returns false, control falls through to case 0 and
                    // returns the fields read so far.
                    default:
                        // unknown field: skip it, stop when it cannot be skipped
                        if (parseUnknownField(input, tag))
                            continue;
                    case 0:
                        return this;
                    // Tag 10 is field 1 with the string wire type (1*8+2).
                    case 10:
                        setVersionCode(input.readString());
                        break;
                    case 18:
                        setVersionName(input.readString());
                        break;
                    case 26:
                        setDownloadUrl(input.readString());
                        break;
                    // Tag 32 is field 4 with varint wire type 0 (4*8+0), so it is read with
                    // readInt32.
                    case 32:
                        setForceDownloadFlag(input.readInt32());
                        break;

                    // Tags 42, 50 and 58 are fields 5 to 7, all strings, spaced 8 apart.
                    case 42:
                        setBanner1Addres(input.readString());
                        break;
                    case 50:
                        setBanner1LinkAddres(input.readString());
                        break;
                    case 58:
                        setBanner1LinkTitle(input.readString());
                        break;
                    // Tag 64 = 8*8+0, the first group's int32 field.
                    case 64:
                        setBanner1LinkIsProductId(input.readInt32());
                        break;

                    // The second group starts at tag 74 (9*8+2), and tag 96 (12*8+0) closes it as
                    // a varint.
                    case 74:
                        setBanner2Addres(input.readString());
                        break;
                    case 82:
                        setBanner2LinkAddres(input.readString());
                        break;
                    case 90:
                        setBanner2LinkTitle(input.readString());
                        break;
                    // No break is needed: the switch ends here and the loop reads the next tag.
                    case 96:
                        setBanner2LinkIsProductId(input.readInt32());
                }
            }
        }

        public static AppVersionInfo parseFrom(byte[] data)
        {
            // The cast narrows the inherited byte-array mergeFrom result back to AppVersionInfo.
            return (AppVersionInfo)new AppVersionInfo().mergeFrom(data);
        }

        public static AppVersionInfo parseFrom(CodedInputStreamMicro input)
        {
            // Merges into a new instance, so fields absent from the input keep their defaults and
            // report false from their has methods.
            return new AppVersionInfo().mergeFrom(input);
        }
    }
}
