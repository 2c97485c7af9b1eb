/*
 * Carries a twenty-field user record as a micro protobuf message made of int32 and string fields.
 * Each field is a value with a presence flag. Setters raise the flag, while the clear methods or
 * the inline resets in clear() drop it, and writeTo, getSerializedSize and mergeFrom act only on
 * fields whose flag is up. Incoming bytes reach the object through parseFrom, which starts from an
 * empty message and lets mergeFrom dispatch each wire tag to the matching setter. Only userId is
 * required, so isInitialized reports false until it is set, and getCachedSize relies on
 * getSerializedSize having stored a total.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Holder class with a private constructor; the message type is nested inside it.
 */
public final class User_InfoProto {
    private User_InfoProto() {
    }

    /**
     * User record whose fields are all optional for writing and parsing, though isInitialized
     * demands userId. Unset fields read back as 0 or the empty string.
     */
    public static final class User_Info extends MessageMicro {
        /**
         * Field numbers used by writeTo and getSerializedSize. mergeFrom matches on tags built as
         * number times eight plus wire type, so a renumbering here must be mirrored in its case
         * labels. Numbers 16 and up give tags of 128 or more, which take two bytes on the wire
         * instead of one.
         */
        public static final int USER_ID_FIELD_NUMBER = 1;
        public static final int USER_NAME_FIELD_NUMBER = 2;
        public static final int USER_NICK_NAME_FIELD_NUMBER = 3;
        public static final int USER_REALNAMESTATUS_FIELD_NUMBER = 4;
        public static final int USER_INVESTORSTATUS_FIELD_NUMBER = 5;
        public static final int USER_BANK_CARD_STATUS_FIELD_NUMBER = 6;
        public static final int USER_GESTURESTATUS_FIELD_NUMBER = 7;
        public static final int USER_LOGINSTATUS_FIELD_NUMBER = 8;
        public static final int USER_SEX_FIELD_NUMBER = 9;
        public static final int USER_HEAD_ICON_URL_FIELD_NUMBER = 10;
        public static final int IS_THIRDLOGIN_FIELD_NUMBER = 11;
        public static final int IS_NEW_USER_FIELD_NUMBER = 12;
        public static final int U_MEMBER_STATUS_FIELD_NUMBER = 13;
        public static final int U_PHONE_NUM_FIELD_NUMBER = 14;
        public static final int HAS_INVEST_FIELD_NUMBER = 15;
        public static final int UTYPE_FIELD_NUMBER = 16;
        public static final int SORT_LETTERS_FIELD_NUMBER = 17;
        public static final int U_MY_ATTENTION_STATUS_FIELD_NUMBER = 18;
        public static final int SIGNATURE_FIELD_NUMBER = 19;
        public static final int HAS_NEWGUY_INVEST_FIELD_NUMBER = 20;

        /**
         * Returns 0 when the field was never set; only hasUserId tells that apart from an explicit
         * 0.
         */
        public int getUserId() {
            return this.userId_;
        }

        public boolean hasUserId() {
            return this.hasUserId;
        }

        /**
         * Raises the presence flag even for 0, so writeTo still emits the field. An explicit 0
         * costs two bytes, tag 8 and a zero varint, where an unset id costs none. Setting it also
         * makes isInitialized return true.
         */
        public User_Info setUserId(final int value) {
            this.hasUserId = true;
            this.userId_ = value;
            return this;
        }

        /**
         * Drops the flag and restores 0. Afterwards isInitialized reports false until the id is
         * set again.
         */
        public User_Info clearUserId() {
            this.hasUserId = false;
            this.userId_ = 0;
            return this;
        }

        public String getUserName() {
            return this.userName_;
        }

        public boolean hasUserName() {
            return this.hasUserName;
        }

        /**
         * An empty name still counts as present and is written as tag 18 plus a zero length byte.
         */
        public User_Info setUserName(final String value) {
            this.hasUserName = true;
            this.userName_ = value;
            return this;
        }

        public User_Info clearUserName() {
            this.hasUserName = false;
            this.userName_ = "";
            return this;
        }

        public String getUserNickName() {
            return this.userNickName_;
        }

        public boolean hasUserNickName() {
            return this.hasUserNickName;
        }

        public User_Info setUserNickName(final String value) {
            this.hasUserNickName = true;
            this.userNickName_ = value;
            return this;
        }

        public User_Info clearUserNickName() {
            this.hasUserNickName = false;
            this.userNickName_ = "";
            return this;
        }

        /**
         * Status fields are written as int32 varints. A negative value is sign-extended on the
         * wire and takes ten bytes plus the tag, while values 0 to 127 take one byte.
         */
        public int getUserRealNameStatus() {
            return this.userRealNameStatus_;
        }

        public boolean hasUserRealNameStatus() {
            return this.hasUserRealNameStatus;
        }

        public User_Info setUserRealNameStatus(final int value) {
            this.hasUserRealNameStatus = true;
            this.userRealNameStatus_ = value;
            return this;
        }

        public User_Info clearUserRealNameStatus() {
            this.hasUserRealNameStatus = false;
            this.userRealNameStatus_ = 0;
            return this;
        }

        public int getUserInvestorStatus() {
            return this.userInvestorStatus_;
        }

        public boolean hasUserInvestorStatus() {
            return this.hasUserInvestorStatus;
        }

        public User_Info setUserInvestorStatus(final int value) {
            this.hasUserInvestorStatus = true;
            this.userInvestorStatus_ = value;
            return this;
        }

        public User_Info clearUserInvestorStatus() {
            this.hasUserInvestorStatus = false;
            this.userInvestorStatus_ = 0;
            return this;
        }

        public int getUserBankCardStatus() {
            return this.userBankCardStatus_;
        }

        public boolean hasUserBankCardStatus() {
            return this.hasUserBankCardStatus;
        }

        public User_Info setUserBankCardStatus(final int value) {
            this.hasUserBankCardStatus = true;
            this.userBankCardStatus_ = value;
            return this;
        }

        public User_Info clearUserBankCardStatus() {
            this.hasUserBankCardStatus = false;
            this.userBankCardStatus_ = 0;
            return this;
        }

        public int getUserGestureStatus() {
            return this.userGestureStatus_;
        }

        public boolean hasUserGestureStatus() {
            return this.hasUserGestureStatus;
        }

        public User_Info setUserGestureStatus(final int value) {
            this.hasUserGestureStatus = true;
            this.userGestureStatus_ = value;
            return this;
        }

        public User_Info clearUserGestureStatus() {
            this.hasUserGestureStatus = false;
            this.userGestureStatus_ = 0;
            return this;
        }

        public int getUserLoginStatus() {
            return this.userLoginStatus_;
        }

        public boolean hasUserLoginStatus() {
            return this.hasUserLoginStatus;
        }

        public User_Info setUserLoginStatus(final int value) {
            this.hasUserLoginStatus = true;
            this.userLoginStatus_ = value;
            return this;
        }

        public User_Info clearUserLoginStatus() {
            this.hasUserLoginStatus = false;
            this.userLoginStatus_ = 0;
            return this;
        }

        public int getUserSex() {
            return this.userSex_;
        }

        public boolean hasUserSex() {
            return this.hasUserSex;
        }

        public User_Info setUserSex(final int value) {
            this.hasUserSex = true;
            this.userSex_ = value;
            return this;
        }

        public User_Info clearUserSex() {
            this.hasUserSex = false;
            this.userSex_ = 0;
            return this;
        }

        public String getUserHeadIconUrl() {
            return this.userHeadIconUrl_;
        }

        public boolean hasUserHeadIconUrl() {
            return this.hasUserHeadIconUrl;
        }

        /**
         * The head icon URL is field 10 with tag 82. It is sized and written as length-prefixed
         * UTF-8, so a string with multi-byte characters counts more bytes than characters.
         */
        public User_Info setUserHeadIconUrl(final String value) {
            this.hasUserHeadIconUrl = true;
            this.userHeadIconUrl_ = value;
            return this;
        }

        public User_Info clearUserHeadIconUrl() {
            this.hasUserHeadIconUrl = false;
            this.userHeadIconUrl_ = "";
            return this;
        }

        public int getIsThirdlogin() {
            return this.isThirdlogin_;
        }

        public boolean hasIsThirdlogin() {
            return this.hasIsThirdlogin;
        }

        public User_Info setIsThirdlogin(final int value) {
            this.hasIsThirdlogin = true;
            this.isThirdlogin_ = value;
            return this;
        }

        public User_Info clearIsThirdlogin() {
            this.hasIsThirdlogin = false;
            this.isThirdlogin_ = 0;
            return this;
        }

        /**
         * Flags such as isNewUser and isThirdlogin are plain int32 values rather than booleans, so
         * any int is accepted and written as given.
         */
        public int getIsNewUser() {
            return this.isNewUser_;
        }

        public boolean hasIsNewUser() {
            return this.hasIsNewUser;
        }

        public User_Info setIsNewUser(final int value) {
            this.hasIsNewUser = true;
            this.isNewUser_ = value;
            return this;
        }

        public User_Info clearIsNewUser() {
            this.hasIsNewUser = false;
            this.isNewUser_ = 0;
            return this;
        }

        public int getUMemberStatus() {
            return this.uMemberStatus_;
        }

        public boolean hasUMemberStatus() {
            return this.hasUMemberStatus;
        }

        public User_Info setUMemberStatus(final int value) {
            this.hasUMemberStatus = true;
            this.uMemberStatus_ = value;
            return this;
        }

        public User_Info clearUMemberStatus() {
            this.hasUMemberStatus = false;
            this.uMemberStatus_ = 0;
            return this;
        }

        public String getUPhoneNum() {
            return this.uPhoneNum_;
        }

        public boolean hasUPhoneNum() {
            return this.hasUPhoneNum;
        }

        /**
         * The phone number is held as a string rather than a number, so leading zeros and a plus
         * sign survive the round trip. Its tag is 114.
         */
        public User_Info setUPhoneNum(final String value) {
            this.hasUPhoneNum = true;
            this.uPhoneNum_ = value;
            return this;
        }

        public User_Info clearUPhoneNum() {
            this.hasUPhoneNum = false;
            this.uPhoneNum_ = "";
            return this;
        }

        /**
         * Fields 15 to 20 have only a getter, a has check and a setter. There is no per-field
         * clear method, so clear() resets their flags and values directly.
         */
        public int getHasInvest() { return this.hasInvest_; }
        public boolean hasHasInvest() { return this.hasHasInvest; }
        /**
         * Like the other setters, it returns this for chaining and marks the field present even
         * for 0.
         */
        public User_Info setHasInvest(final int value) { this.hasHasInvest = true; this.hasInvest_ = value; return this; }

        /**
         * utype, sortLetters and signature are strings at field numbers 16, 17 and 19, so each
         * carries a two-byte tag on the wire.
         */
        public String getUtype() { return this.utype_; }
        public boolean hasUtype() { return this.hasUtype; }
        public User_Info setUtype(final String value) { this.hasUtype = true; this.utype_ = value; return this; }

        public String getSortLetters() { return this.sortLetters_; }
        public boolean hasSortLetters() { return this.hasSortLetters; }
        public User_Info setSortLetters(final String value) { this.hasSortLetters = true; this.sortLetters_ = value; return this; }

        public int getUMyAttentionStatus() { return this.uMyAttentionStatus_; }
        public boolean hasUMyAttentionStatus() { return this.hasUMyAttentionStatus; }
        public User_Info setUMyAttentionStatus(final int value) { this.hasUMyAttentionStatus = true; this.uMyAttentionStatus_ = value; return this; }

        public String getSignature() { return this.signature_; }
        public boolean hasSignature() { return this.hasSignature; }
        public User_Info setSignature(final String value) { this.hasSignature = true; this.signature_ = value; return this; }

        public int getHasNewguyInvest() { return this.hasNewguyInvest_; }
        public boolean hasHasNewguyInvest() { return this.hasHasNewguyInvest; }
        public User_Info setHasNewguyInvest(final int value) { this.hasHasNewguyInvest = true; this.hasNewguyInvest_ = value; return this; }

        /**
         * Value and flag pairs. The defaults 0 and "" match what the clear paths restore, so a
         * fresh message and a cleared one read the same.
         */
        private int userId_ = 0;
        private boolean hasUserId;
        private String userName_ = "";
        private boolean hasUserName;
        private String userNickName_ = "";
        private boolean hasUserNickName;
        private int userRealNameStatus_ = 0;
        private boolean hasUserRealNameStatus;
        private int userInvestorStatus_ = 0;
        private boolean hasUserInvestorStatus;
        private int userBankCardStatus_ = 0;
        private boolean hasUserBankCardStatus;
        private int userGestureStatus_ = 0;
        private boolean hasUserGestureStatus;
        private int userLoginStatus_ = 0;
        private boolean hasUserLoginStatus;
        private int userSex_ = 0;
        private boolean hasUserSex;
        private String userHeadIconUrl_ = "";
        private boolean hasUserHeadIconUrl;
        private int isThirdlogin_ = 0;
        private boolean hasIsThirdlogin;
        private int isNewUser_ = 0;
        private boolean hasIsNewUser;
        private int uMemberStatus_ = 0;
        private boolean hasUMemberStatus;
        private String uPhoneNum_ = "";
        private boolean hasUPhoneNum;
        private int hasInvest_ = 0;
        private boolean hasHasInvest;
        private String utype_ = "";
        private boolean hasUtype;
        private String sortLetters_ = "";
        private boolean hasSortLetters;
        private int uMyAttentionStatus_ = 0;
        private boolean hasUMyAttentionStatus;
        private String signature_ = "";
        private boolean hasSignature;
        private int hasNewguyInvest_ = 0;
        private boolean hasHasNewguyInvest;

        /**
         * Total from the last getSerializedSize call, or -1 after construction or clear. Setters
         * do not reset it, so it reflects the fields as they stood at that call.
         */
        private int cachedSize = -1;

        /**
         * Clears all twenty fields, the first fourteen through their clear methods and the last
         * six inline, then drops the cached size. It returns this so calls can chain.
         */
        public final User_Info clear() {
            this.clearUserId();
            this.clearUserName();
            this.clearUserNickName();
            this.clearUserRealNameStatus();
            this.clearUserInvestorStatus();
            this.clearUserBankCardStatus();
            this.clearUserGestureStatus();
            this.clearUserLoginStatus();
            this.clearUserSex();
            this.clearUserHeadIconUrl();
            this.clearIsThirdlogin();
            this.clearIsNewUser();
            this.clearUMemberStatus();
            this.clearUPhoneNum();
            // Each inline reset puts the flag down, so writeTo and getSerializedSize skip the
            // field. It also restores the default, so the getter matches a fresh message.
            this.hasHasInvest = false; this.hasInvest_ = 0;
            this.hasUtype = false; this.utype_ = "";
            this.hasSortLetters = false; this.sortLetters_ = "";
            this.hasUMyAttentionStatus = false; this.uMyAttentionStatus_ = 0;
            this.hasSignature = false; this.signature_ = "";
            this.hasHasNewguyInvest = false; this.hasNewguyInvest_ = 0;
            // Reset after the fields change so getCachedSize recomputes instead of returning the
            // old total.
            this.cachedSize = -1;
            return this;
        }

        /**
         * True only when userId has been set; every other field may be absent. A message built
         * without setUserId, or after clear, reports false.
         */
        public final boolean isInitialized() {
            if (!this.hasUserId) {
                return false;
            }
            return true;
        }

        /**
         * Emits present fields in ascending field-number order, each as a tag followed by its
         * varint or its length-prefixed UTF-8 bytes. Absent fields produce nothing, so an empty
         * message writes zero bytes.
         */
        public void writeTo(final CodedOutputStreamMicro output) throws IOException {
            if (this.hasUserId()) {
                // userId is written only when its flag is set. writeTo does not consult
                // isInitialized.
                output.writeInt32(USER_ID_FIELD_NUMBER, this.getUserId());
            }
            if (this.hasUserName()) {
                output.writeString(USER_NAME_FIELD_NUMBER, this.getUserName());
            }
            if (this.hasUserNickName()) {
                output.writeString(USER_NICK_NAME_FIELD_NUMBER, this.getUserNickName());
            }
            if (this.hasUserRealNameStatus()) {
                output.writeInt32(USER_REALNAMESTATUS_FIELD_NUMBER,
                        this.getUserRealNameStatus());
            }
            if (this.hasUserInvestorStatus()) {
                output.writeInt32(USER_INVESTORSTATUS_FIELD_NUMBER,
                        this.getUserInvestorStatus());
            }
            if (this.hasUserBankCardStatus()) {
                output.writeInt32(USER_BANK_CARD_STATUS_FIELD_NUMBER,
                        this.getUserBankCardStatus());
            }
            if (this.hasUserGestureStatus()) {
                output.writeInt32(USER_GESTURESTATUS_FIELD_NUMBER,
                        this.getUserGestureStatus());
            }
            if (this.hasUserLoginStatus()) {
                output.writeInt32(USER_LOGINSTATUS_FIELD_NUMBER,
                        this.getUserLoginStatus());
            }
            if (this.hasUserSex()) {
                output.writeInt32(USER_SEX_FIELD_NUMBER, this.getUserSex());
            }
            if (this.hasUserHeadIconUrl()) {
                output.writeString(USER_HEAD_ICON_URL_FIELD_NUMBER,
                        this.getUserHeadIconUrl());
            }
            if (this.hasIsThirdlogin()) {
                output.writeInt32(IS_THIRDLOGIN_FIELD_NUMBER, this.getIsThirdlogin());
            }
            if (this.hasIsNewUser()) {
                output.writeInt32(IS_NEW_USER_FIELD_NUMBER, this.getIsNewUser());
            }
            if (this.hasUMemberStatus()) {
                output.writeInt32(U_MEMBER_STATUS_FIELD_NUMBER, this.getUMemberStatus());
            }
            if (this.hasUPhoneNum()) {
                output.writeString(U_PHONE_NUM_FIELD_NUMBER, this.getUPhoneNum());
            }
            // The last six fields are written straight from their backing fields rather than
            // through getters, which return the same values.
            if (this.hasHasInvest()) output.writeInt32(HAS_INVEST_FIELD_NUMBER, this.hasInvest_);
            if (this.hasUtype()) output.writeString(UTYPE_FIELD_NUMBER, this.utype_);
            if (this.hasSortLetters()) output.writeString(SORT_LETTERS_FIELD_NUMBER, this.sortLetters_);
            if (this.hasUMyAttentionStatus()) output.writeInt32(U_MY_ATTENTION_STATUS_FIELD_NUMBER, this.uMyAttentionStatus_);
            if (this.hasSignature()) output.writeString(SIGNATURE_FIELD_NUMBER, this.signature_);
            if (this.hasHasNewguyInvest()) output.writeInt32(HAS_NEWGUY_INVEST_FIELD_NUMBER, this.hasNewguyInvest_);
        }

        /**
         * Computes the size on the first call only. Later calls return the stored number until
         * clear sets it back to -1.
         */
        public int getCachedSize() {
            if (this.cachedSize < 0) {
                this.getSerializedSize();
            }
            return this.cachedSize;
        }

        /**
         * Adds the encoded size of each present field and stores the total in cachedSize. Take a
         * message with only userId 300 and userName "abc". userId needs a one-byte tag plus a
         * two-byte varint, since 300 needs nine bits, giving 3. userName needs a tag, a length
         * byte and three bytes, giving 5. The total is 8.
         */
        public int getSerializedSize() {
            int size = 0;
            if (this.hasUserId()) {
                size += CodedOutputStreamMicro.computeInt32Size(USER_ID_FIELD_NUMBER,
                        this.getUserId());
            }
            if (this.hasUserName()) {
                size += CodedOutputStreamMicro.computeStringSize(USER_NAME_FIELD_NUMBER,
                        this.getUserName());
            }
            if (this.hasUserNickName()) {
                size += CodedOutputStreamMicro.computeStringSize(
                        USER_NICK_NAME_FIELD_NUMBER, this.getUserNickName());
            }
            if (this.hasUserRealNameStatus()) {
                size += CodedOutputStreamMicro.computeInt32Size(
                        USER_REALNAMESTATUS_FIELD_NUMBER, this.getUserRealNameStatus());
            }
            if (this.hasUserInvestorStatus()) {
                size += CodedOutputStreamMicro.computeInt32Size(
                        USER_INVESTORSTATUS_FIELD_NUMBER, this.getUserInvestorStatus());
            }
            if (this.hasUserBankCardStatus()) {
                size += CodedOutputStreamMicro.computeInt32Size(
                        USER_BANK_CARD_STATUS_FIELD_NUMBER, this.getUserBankCardStatus());
            }
            if (this.hasUserGestureStatus()) {
                size += CodedOutputStreamMicro.computeInt32Size(
                        USER_GESTURESTATUS_FIELD_NUMBER, this.getUserGestureStatus());
            }
            if (this.hasUserLoginStatus()) {
                size += CodedOutputStreamMicro.computeInt32Size(
                        USER_LOGINSTATUS_FIELD_NUMBER, this.getUserLoginStatus());
            }
            if (this.hasUserSex()) {
                size += CodedOutputStreamMicro.computeInt32Size(USER_SEX_FIELD_NUMBER,
                        this.getUserSex());
            }
            if (this.hasUserHeadIconUrl()) {
                size += CodedOutputStreamMicro.computeStringSize(
                        USER_HEAD_ICON_URL_FIELD_NUMBER, this.getUserHeadIconUrl());
            }
            if (this.hasIsThirdlogin()) {
                size += CodedOutputStreamMicro.computeInt32Size(
                        IS_THIRDLOGIN_FIELD_NUMBER, this.getIsThirdlogin());
            }
            if (this.hasIsNewUser()) {
                size += CodedOutputStreamMicro.computeInt32Size(IS_NEW_USER_FIELD_NUMBER,
                        this.getIsNewUser());
            }
            if (this.hasUMemberStatus()) {
                size += CodedOutputStreamMicro.computeInt32Size(
                        U_MEMBER_STATUS_FIELD_NUMBER, this.getUMemberStatus());
            }
            if (this.hasUPhoneNum()) {
                size += CodedOutputStreamMicro.computeStringSize(U_PHONE_NUM_FIELD_NUMBER,
                        this.getUPhoneNum());
            }
            // Fields 16 and up cost one more tag byte, so a utype of "abc" counts 2 + 1 + 3 = 6
            // bytes.
            if (this.hasHasInvest()) size += CodedOutputStreamMicro.computeInt32Size(HAS_INVEST_FIELD_NUMBER, this.hasInvest_);
            if (this.hasUtype()) size += CodedOutputStreamMicro.computeStringSize(UTYPE_FIELD_NUMBER, this.utype_);
            if (this.hasSortLetters()) size += CodedOutputStreamMicro.computeStringSize(SORT_LETTERS_FIELD_NUMBER, this.sortLetters_);
            if (this.hasUMyAttentionStatus()) size += CodedOutputStreamMicro.computeInt32Size(U_MY_ATTENTION_STATUS_FIELD_NUMBER, this.uMyAttentionStatus_);
            if (this.hasSignature()) size += CodedOutputStreamMicro.computeStringSize(SIGNATURE_FIELD_NUMBER, this.signature_);
            if (this.hasHasNewguyInvest()) size += CodedOutputStreamMicro.computeInt32Size(HAS_NEWGUY_INVEST_FIELD_NUMBER, this.hasNewguyInvest_);
            // Stored for getCachedSize. It equals the number of bytes writeTo produces as long as
            // no field changes in between.
            this.cachedSize = size;
            return size;
        }

        /**
         * Loops over tags until readTag returns 0 at end of input. Each int32 field has wire type
         * 0, so its tag is the field number times eight: field 5 gives 40. Each string has wire
         * type 2, so field 2 gives 18, field 10 gives 82 and field 14 gives 114. A repeated tag
         * overwrites the earlier value, and fields missing from the input keep their current
         * contents, so merging into a used object combines both.
         */
        public User_Info mergeFrom(final CodedInputStreamMicro input)
                throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.setUserId(input.readInt32());
                        break;
                    }
                    case 18: {
                        this.setUserName(input.readString());
                        break;
                    }
                    case 26: {
                        this.setUserNickName(input.readString());
                        break;
                    }
                    case 32: {
                        this.setUserRealNameStatus(input.readInt32());
                        break;
                    }
                    case 40: {
                        this.setUserInvestorStatus(input.readInt32());
                        break;
                    }
                    case 48: {
                        this.setUserBankCardStatus(input.readInt32());
                        break;
                    }
                    case 56: {
                        this.setUserGestureStatus(input.readInt32());
                        break;
                    }
                    case 64: {
                        this.setUserLoginStatus(input.readInt32());
                        break;
                    }
                    case 72: {
                        this.setUserSex(input.readInt32());
                        break;
                    }
                    case 82: {
                        this.setUserHeadIconUrl(input.readString());
                        break;
                    }
                    case 88: {
                        this.setIsThirdlogin(input.readInt32());
                        break;
                    }
                    case 96: {
                        this.setIsNewUser(input.readInt32());
                        break;
                    }
                    case 104: {
                        this.setUMemberStatus(input.readInt32());
                        break;
                    }
                    case 114: {
                        this.setUPhoneNum(input.readString());
                        break;
                    }
                    // Tags for fields 15 to 20 follow the same rule. 120, 144 and 160 are the
                    // int32 fields 15, 18 and 20, while 130, 138 and 154 are the strings 16, 17
                    // and 19. readTag returns the decoded value, so the two-byte encodings still
                    // compare as plain ints.
                    case 120: this.setHasInvest(input.readInt32()); break;
                    case 130: this.setUtype(input.readString()); break;
                    case 138: this.setSortLetters(input.readString()); break;
                    case 144: this.setUMyAttentionStatus(input.readInt32()); break;
                    case 154: this.setSignature(input.readString()); break;
                    case 160: this.setHasNewguyInvest(input.readInt32()); break;
                    // Any other tag goes to parseUnknownField. A false return ends the merge early
                    // and keeps what was read so far.
                    default: {
                        if (!this.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Delegates to the inherited byte-array mergeFrom, whose base return type needs the cast
         * back to User_Info.
         */
        public static User_Info parseFrom(final byte[] data)
                throws InvalidProtocolBufferMicroException {
            return (User_Info) new User_Info().mergeFrom(data);
        }

        /**
         * Fills a new message from the stream without calling isInitialized, so the result may
         * lack userId; isInitialized reports that case.
         */
        public static User_Info parseFrom(final CodedInputStreamMicro input)
                throws IOException {
            return new User_Info().mergeFrom(input);
        }
    }
}
