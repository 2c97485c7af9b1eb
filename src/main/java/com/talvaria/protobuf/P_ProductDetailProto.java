/*
 * Holds one product-detail record as a protocol buffer message and converts it to and from the
 * protobuf wire format, using the lightweight micro runtime. Each scalar field pairs a value with
 * a presence flag: setters raise the flag, clear methods drop it and restore the default. The
 * three repeated fields are lists of nested message types. writeTo and getSerializedSize walk the
 * fields in the same order and emit only fields that are present, while mergeFrom reads tags from
 * a stream and sends each one to the matching setter or list adder. cachedSize links the two
 * output methods, because getCachedSize reuses the last size that getSerializedSize computed.
 */
package com.talvaria.protobuf;

/**
 * Serves only as a namespace for the message class; the private constructor means it is never
 * instantiated.
 */
public final class P_ProductDetailProto {
  private P_ProductDetailProto() {}
  /**
   * Mutable message with fields numbered 1 to 35. An instance is not synchronized, so one thread
   * should build or read it at a time.
   */
  public static final class P_ProductDetail extends
      com.google.protobuf.micro.MessageMicro {
    public P_ProductDetail() {}

    /**
     * Each FIELD_NUMBER constant matches the number that writeTo, getSerializedSize and mergeFrom
     * hard-code for that field, so changing one of them means changing all four places.
     */
    public static final int P_ID_FIELD_NUMBER = 1;
    /**
     * Presence is tracked apart from the value, so a field explicitly set to 0 still counts as
     * present and is written, while an unset field is skipped even though its getter returns 0.
     */
    private boolean hasPId;
    private int pId_ = 0;
    public boolean hasPId() { return hasPId; }
    public int getPId() { return pId_; }
    /**
     * Sets the presence flag as well as the value. For example, setPId(0) makes hasPId() true,
     * which is enough for isInitialized and causes writeTo to emit the field.
     */
    public P_ProductDetail setPId(int value) {
      hasPId = true;
      pId_ = value;
      return this;
    }
    /**
     * Returns the field to the state of a new message, with the flag false and the value 0, so
     * writeTo leaves it out.
     */
    public P_ProductDetail clearPId() {
      hasPId = false;
      pId_ = 0;
      return this;
    }

    public static final int P_NAME_FIELD_NUMBER = 2;
    private boolean hasPName;
    /**
     * An unset string reads as "" instead of null, so getters never return null unless a caller
     * stored null through the setter.
     */
    private java.lang.String pName_ = "";
    public boolean hasPName() { return hasPName; }
    public java.lang.String getPName() { return pName_; }
    /**
     * Stores the given reference as it is and does not check for null, unlike the list setters
     * below; the string is encoded as UTF-8 only when the message is written or sized.
     */
    public P_ProductDetail setPName(java.lang.String value) {
      hasPName = true;
      pName_ = value;
      return this;
    }
    public P_ProductDetail clearPName() {
      hasPName = false;
      pName_ = "";
      return this;
    }

    public static final int P_PERIOD_FIELD_NUMBER = 3;
    private boolean hasPPeriod;
    private int pPeriod_ = 0;
    public boolean hasPPeriod() { return hasPPeriod; }
    public int getPPeriod() { return pPeriod_; }
    /**
     * Like the other int setters, this takes any int. A negative value is still legal, but on the
     * wire an int32 varint for a negative number takes 10 bytes.
     */
    public P_ProductDetail setPPeriod(int value) {
      hasPPeriod = true;
      pPeriod_ = value;
      return this;
    }
    public P_ProductDetail clearPPeriod() {
      hasPPeriod = false;
      pPeriod_ = 0;
      return this;
    }

    public static final int P_EDITTIME_FIELD_NUMBER = 4;
    private boolean hasPEditTime;
    private int pEditTime_ = 0;
    public boolean hasPEditTime() { return hasPEditTime; }
    public int getPEditTime() { return pEditTime_; }
    public P_ProductDetail setPEditTime(int value) {
      hasPEditTime = true;
      pEditTime_ = value;
      return this;
    }
    public P_ProductDetail clearPEditTime() {
      hasPEditTime = false;
      pEditTime_ = 0;
      return this;
    }

    public static final int P_RATE_FIELD_NUMBER = 5;
    private boolean hasPRate;
    /**
     * Doubles are written as a fixed 8-byte value, so their size does not depend on the value the
     * field holds.
     */
    private double pRate_ = 0D;
    public boolean hasPRate() { return hasPRate; }
    public double getPRate() { return pRate_; }
    /**
     * Stores the double unchanged, including NaN or infinities, because the wire format copies the
     * raw 64-bit value.
     */
    public P_ProductDetail setPRate(double value) {
      hasPRate = true;
      pRate_ = value;
      return this;
    }
    public P_ProductDetail clearPRate() {
      hasPRate = false;
      pRate_ = 0D;
      return this;
    }

    public static final int P_PLUSRATE_FIELD_NUMBER = 6;
    private boolean hasPPlusRate;
    private double pPlusRate_ = 0D;
    public boolean hasPPlusRate() { return hasPPlusRate; }
    public double getPPlusRate() { return pPlusRate_; }
    public P_ProductDetail setPPlusRate(double value) {
      hasPPlusRate = true;
      pPlusRate_ = value;
      return this;
    }
    public P_ProductDetail clearPPlusRate() {
      hasPPlusRate = false;
      pPlusRate_ = 0D;
      return this;
    }

    public static final int P_LEFTTIME_FIELD_NUMBER = 7;
    private boolean hasPLeftTime;
    private int pLeftTime_ = 0;
    public boolean hasPLeftTime() { return hasPLeftTime; }
    public int getPLeftTime() { return pLeftTime_; }
    public P_ProductDetail setPLeftTime(int value) {
      hasPLeftTime = true;
      pLeftTime_ = value;
      return this;
    }
    public P_ProductDetail clearPLeftTime() {
      hasPLeftTime = false;
      pLeftTime_ = 0;
      return this;
    }

    public static final int P_SALEDFLAG_FIELD_NUMBER = 8;
    private boolean hasPSaledFlag;
    private int pSaledFlag_ = 0;
    public boolean hasPSaledFlag() { return hasPSaledFlag; }
    public int getPSaledFlag() { return pSaledFlag_; }
    public P_ProductDetail setPSaledFlag(int value) {
      hasPSaledFlag = true;
      pSaledFlag_ = value;
      return this;
    }
    public P_ProductDetail clearPSaledFlag() {
      hasPSaledFlag = false;
      pSaledFlag_ = 0;
      return this;
    }

    public static final int P_LEVEL_FIELD_NUMBER = 9;
    private boolean hasPLevel;
    private int pLevel_ = 0;
    public boolean hasPLevel() { return hasPLevel; }
    public int getPLevel() { return pLevel_; }
    public P_ProductDetail setPLevel(int value) {
      hasPLevel = true;
      pLevel_ = value;
      return this;
    }
    public P_ProductDetail clearPLevel() {
      hasPLevel = false;
      pLevel_ = 0;
      return this;
    }

    /**
     * Field 10 is the last text field with a one-byte tag, 10 << 3 | 2 = 82. Fields numbered 16
     * and above need two tag bytes.
     */
    public static final int P_SUMMARY_FIELD_NUMBER = 10;
    private boolean hasPSummary;
    private java.lang.String pSummary_ = "";
    public boolean hasPSummary() { return hasPSummary; }
    public java.lang.String getPSummary() { return pSummary_; }
    public P_ProductDetail setPSummary(java.lang.String value) {
      hasPSummary = true;
      pSummary_ = value;
      return this;
    }
    public P_ProductDetail clearPSummary() {
      hasPSummary = false;
      pSummary_ = "";
      return this;
    }

    public static final int P_THUMBSUPNUM_FIELD_NUMBER = 11;
    private boolean hasPThumbsUpNum;
    private int pThumbsUpNum_ = 0;
    public boolean hasPThumbsUpNum() { return hasPThumbsUpNum; }
    public int getPThumbsUpNum() { return pThumbsUpNum_; }
    public P_ProductDetail setPThumbsUpNum(int value) {
      hasPThumbsUpNum = true;
      pThumbsUpNum_ = value;
      return this;
    }
    public P_ProductDetail clearPThumbsUpNum() {
      hasPThumbsUpNum = false;
      pThumbsUpNum_ = 0;
      return this;
    }

    public static final int P_MYTHUMBSUPSTATUS_FIELD_NUMBER = 12;
    private boolean hasPMythumbsUpStatus;
    private int pMythumbsUpStatus_ = 0;
    public boolean hasPMythumbsUpStatus() { return hasPMythumbsUpStatus; }
    public int getPMythumbsUpStatus() { return pMythumbsUpStatus_; }
    public P_ProductDetail setPMythumbsUpStatus(int value) {
      hasPMythumbsUpStatus = true;
      pMythumbsUpStatus_ = value;
      return this;
    }
    public P_ProductDetail clearPMythumbsUpStatus() {
      hasPMythumbsUpStatus = false;
      pMythumbsUpStatus_ = 0;
      return this;
    }

    public static final int P_FAVFLAG_FIELD_NUMBER = 13;
    private boolean hasPFavFlag;
    private int pFavFlag_ = 0;
    public boolean hasPFavFlag() { return hasPFavFlag; }
    public int getPFavFlag() { return pFavFlag_; }
    public P_ProductDetail setPFavFlag(int value) {
      hasPFavFlag = true;
      pFavFlag_ = value;
      return this;
    }
    public P_ProductDetail clearPFavFlag() {
      hasPFavFlag = false;
      pFavFlag_ = 0;
      return this;
    }

    public static final int P_DETAIL_FIELD_NUMBER = 14;
    private boolean hasPDetail;
    private java.lang.String pDetail_ = "";
    public boolean hasPDetail() { return hasPDetail; }
    public java.lang.String getPDetail() { return pDetail_; }
    public P_ProductDetail setPDetail(java.lang.String value) {
      hasPDetail = true;
      pDetail_ = value;
      return this;
    }
    public P_ProductDetail clearPDetail() {
      hasPDetail = false;
      pDetail_ = "";
      return this;
    }

    public static final int P_PRODUCTSAFETY_FIELD_NUMBER = 15;
    private boolean hasPProductSafety;
    private java.lang.String pProductSafety_ = "";
    public boolean hasPProductSafety() { return hasPProductSafety; }
    public java.lang.String getPProductSafety() { return pProductSafety_; }
    public P_ProductDetail setPProductSafety(java.lang.String value) {
      hasPProductSafety = true;
      pProductSafety_ = value;
      return this;
    }
    public P_ProductDetail clearPProductSafety() {
      hasPProductSafety = false;
      pProductSafety_ = "";
      return this;
    }

    /**
     * From field 16 onward the tag is 128 or more, so its varint uses two bytes. Field 16 as a
     * string has tag 16 << 3 | 2 = 130.
     */
    public static final int P_SUGGESTS_FIELD_NUMBER = 16;
    private boolean hasPSuggests;
    private java.lang.String pSuggests_ = "";
    public boolean hasPSuggests() { return hasPSuggests; }
    public java.lang.String getPSuggests() { return pSuggests_; }
    public P_ProductDetail setPSuggests(java.lang.String value) {
      hasPSuggests = true;
      pSuggests_ = value;
      return this;
    }
    public P_ProductDetail clearPSuggests() {
      hasPSuggests = false;
      pSuggests_ = "";
      return this;
    }

    public static final int P_MOREDETAILURL_FIELD_NUMBER = 17;
    private boolean hasPMoreDetailUrl;
    private java.lang.String pMoreDetailUrl_ = "";
    public boolean hasPMoreDetailUrl() { return hasPMoreDetailUrl; }
    public java.lang.String getPMoreDetailUrl() { return pMoreDetailUrl_; }
    public P_ProductDetail setPMoreDetailUrl(java.lang.String value) {
      hasPMoreDetailUrl = true;
      pMoreDetailUrl_ = value;
      return this;
    }
    public P_ProductDetail clearPMoreDetailUrl() {
      hasPMoreDetailUrl = false;
      pMoreDetailUrl_ = "";
      return this;
    }

    public static final int BUYERSLIST_FIELD_NUMBER = 18;
    /**
     * Starts as the shared immutable empty list. addBuyersList replaces it with a private
     * ArrayList on the first add, so messages that never receive buyers allocate nothing.
     */
    private java.util.List<com.talvaria.protobuf.P_BuyersListItemProto.P_BuyersListItem> buyersList_ =
      java.util.Collections.emptyList();
    /**
     * Returns the live internal list, not a copy. Changes made through it alter this message, and
     * while no element has been added it is the immutable empty list, which rejects additions.
     */
    public java.util.List<com.talvaria.protobuf.P_BuyersListItemProto.P_BuyersListItem> getBuyersListList() {
      return buyersList_;
    }
    public int getBuyersListCount() { return buyersList_.size(); }
    /**
     * Delegates to List.get, so an index outside 0 to getBuyersListCount() - 1 throws
     * IndexOutOfBoundsException.
     */
    public com.talvaria.protobuf.P_BuyersListItemProto.P_BuyersListItem getBuyersList(int index) {
      return buyersList_.get(index);
    }
    /**
     * Replaces an element that already exists and never grows the list; new entries must go
     * through addBuyersList. A null element is rejected before the list is touched.
     */
    public P_ProductDetail setBuyersList(int index, com.talvaria.protobuf.P_BuyersListItemProto.P_BuyersListItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      buyersList_.set(index, value);
      return this;
    }
    /**
     * Appends one nested entry. Each entry is written later as its own field-18 record, so the
     * order of adds is the order on the wire.
     */
    public P_ProductDetail addBuyersList(com.talvaria.protobuf.P_BuyersListItemProto.P_BuyersListItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // An empty list here is either the immutable initial list or one emptied from outside, and
      // replacing it with a fresh ArrayList makes the add below work in both cases.
      if (buyersList_.isEmpty()) {
        buyersList_ = new java.util.ArrayList<com.talvaria.protobuf.P_BuyersListItemProto.P_BuyersListItem>();
      }
      buyersList_.add(value);
      return this;
    }
    /**
     * Reassigns the field instead of emptying the list, so a list obtained earlier from
     * getBuyersListList keeps its elements and is no longer linked to this message.
     */
    public P_ProductDetail clearBuyersList() {
      buyersList_ = java.util.Collections.emptyList();
      return this;
    }

    /**
     * Field 19 follows the same lazy-list pattern as field 18, including the null check and the
     * swap to an ArrayList on the first add.
     */
    public static final int COMMENTLIST_FIELD_NUMBER = 19;
    private java.util.List<com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem> commentList_ =
      java.util.Collections.emptyList();
    public java.util.List<com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem> getCommentListList() {
      return commentList_;
    }
    public int getCommentListCount() { return commentList_.size(); }
    public com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem getCommentList(int index) {
      return commentList_.get(index);
    }
    public P_ProductDetail setCommentList(int index, com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      commentList_.set(index, value);
      return this;
    }
    /**
     * Parsing calls this once for each field-19 record, so comment entries keep the order in which
     * they appear in the input.
     */
    public P_ProductDetail addCommentList(com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (commentList_.isEmpty()) {
        commentList_ = new java.util.ArrayList<com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem>();
      }
      commentList_.add(value);
      return this;
    }
    public P_ProductDetail clearCommentList() {
      commentList_ = java.util.Collections.emptyList();
      return this;
    }

    /**
     * Field 20 uses the same repeated-message pattern. Its wire tag is 20 << 3 | 2 = 162.
     */
    public static final int THUMBSUPLIST_FIELD_NUMBER = 20;
    private java.util.List<com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem> thumbsUpList_ =
      java.util.Collections.emptyList();
    public java.util.List<com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem> getThumbsUpListList() {
      return thumbsUpList_;
    }
    public int getThumbsUpListCount() { return thumbsUpList_.size(); }
    public com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem getThumbsUpList(int index) {
      return thumbsUpList_.get(index);
    }
    public P_ProductDetail setThumbsUpList(int index, com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      thumbsUpList_.set(index, value);
      return this;
    }
    public P_ProductDetail addThumbsUpList(com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (thumbsUpList_.isEmpty()) {
        thumbsUpList_ = new java.util.ArrayList<com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem>();
      }
      thumbsUpList_.add(value);
      return this;
    }
    public P_ProductDetail clearThumbsUpList() {
      thumbsUpList_ = java.util.Collections.emptyList();
      return this;
    }

    /**
     * Field 21 resumes the scalar fields after the three lists. Its varint tag is 21 << 3 | 0 =
     * 168.
     */
    public static final int P_PERIODDISPLAYFLAG_FIELD_NUMBER = 21;
    private boolean hasPPeriodDisplayFlag;
    private int pPeriodDisplayFlag_ = 0;
    public boolean hasPPeriodDisplayFlag() { return hasPPeriodDisplayFlag; }
    public int getPPeriodDisplayFlag() { return pPeriodDisplayFlag_; }
    public P_ProductDetail setPPeriodDisplayFlag(int value) {
      hasPPeriodDisplayFlag = true;
      pPeriodDisplayFlag_ = value;
      return this;
    }
    public P_ProductDetail clearPPeriodDisplayFlag() {
      hasPPeriodDisplayFlag = false;
      pPeriodDisplayFlag_ = 0;
      return this;
    }

    /**
     * Double field 22 has tag 22 << 3 | 1 = 177, and wire type 1 is the fixed 64-bit encoding.
     */
    public static final int P_SALEDPERCENT_FIELD_NUMBER = 22;
    private boolean hasPSaledPercent;
    private double pSaledPercent_ = 0D;
    public boolean hasPSaledPercent() { return hasPSaledPercent; }
    public double getPSaledPercent() { return pSaledPercent_; }
    public P_ProductDetail setPSaledPercent(double value) {
      hasPSaledPercent = true;
      pSaledPercent_ = value;
      return this;
    }
    public P_ProductDetail clearPSaledPercent() {
      hasPSaledPercent = false;
      pSaledPercent_ = 0D;
      return this;
    }

    public static final int P_BUYEDFLAG_FIELD_NUMBER = 23;
    private boolean hasPBuyedFlag;
    private int pBuyedFlag_ = 0;
    public boolean hasPBuyedFlag() { return hasPBuyedFlag; }
    public int getPBuyedFlag() { return pBuyedFlag_; }
    public P_ProductDetail setPBuyedFlag(int value) {
      hasPBuyedFlag = true;
      pBuyedFlag_ = value;
      return this;
    }
    public P_ProductDetail clearPBuyedFlag() {
      hasPBuyedFlag = false;
      pBuyedFlag_ = 0;
      return this;
    }

    public static final int P_COMMENTEDFLAG_FIELD_NUMBER = 24;
    private boolean hasPCommentedFlag;
    private int pCommentedFlag_ = 0;
    public boolean hasPCommentedFlag() { return hasPCommentedFlag; }
    public int getPCommentedFlag() { return pCommentedFlag_; }
    public P_ProductDetail setPCommentedFlag(int value) {
      hasPCommentedFlag = true;
      pCommentedFlag_ = value;
      return this;
    }
    public P_ProductDetail clearPCommentedFlag() {
      hasPCommentedFlag = false;
      pCommentedFlag_ = 0;
      return this;
    }

    public static final int P_INDID_FIELD_NUMBER = 25;
    private boolean hasPIndId;
    private int pIndId_ = 0;
    public boolean hasPIndId() { return hasPIndId; }
    public int getPIndId() { return pIndId_; }
    public P_ProductDetail setPIndId(int value) {
      hasPIndId = true;
      pIndId_ = value;
      return this;
    }
    public P_ProductDetail clearPIndId() {
      hasPIndId = false;
      pIndId_ = 0;
      return this;
    }

    /**
     * The int fields 25 to 29 all use varint encoding, and each costs two tag bytes plus the
     * length of its value's varint.
     */
    public static final int P_STATUS_FIELD_NUMBER = 26;
    private boolean hasPStatus;
    private int pStatus_ = 0;
    public boolean hasPStatus() { return hasPStatus; }
    public int getPStatus() { return pStatus_; }
    public P_ProductDetail setPStatus(int value) {
      hasPStatus = true;
      pStatus_ = value;
      return this;
    }
    public P_ProductDetail clearPStatus() {
      hasPStatus = false;
      pStatus_ = 0;
      return this;
    }

    public static final int P_TYPE_FIELD_NUMBER = 27;
    private boolean hasPType;
    private int pType_ = 0;
    public boolean hasPType() { return hasPType; }
    public int getPType() { return pType_; }
    public P_ProductDetail setPType(int value) {
      hasPType = true;
      pType_ = value;
      return this;
    }
    public P_ProductDetail clearPType() {
      hasPType = false;
      pType_ = 0;
      return this;
    }

    public static final int P_TYPE2_FIELD_NUMBER = 28;
    private boolean hasPType2;
    private int pType2_ = 0;
    public boolean hasPType2() { return hasPType2; }
    public int getPType2() { return pType2_; }
    public P_ProductDetail setPType2(int value) {
      hasPType2 = true;
      pType2_ = value;
      return this;
    }
    public P_ProductDetail clearPType2() {
      hasPType2 = false;
      pType2_ = 0;
      return this;
    }

    public static final int P_ORDERSTATUS_FIELD_NUMBER = 29;
    private boolean hasPOrderStatus;
    private int pOrderStatus_ = 0;
    public boolean hasPOrderStatus() { return hasPOrderStatus; }
    public int getPOrderStatus() { return pOrderStatus_; }
    public P_ProductDetail setPOrderStatus(int value) {
      hasPOrderStatus = true;
      pOrderStatus_ = value;
      return this;
    }
    public P_ProductDetail clearPOrderStatus() {
      hasPOrderStatus = false;
      pOrderStatus_ = 0;
      return this;
    }

    /**
     * Doubles 30 to 32 each take 2 tag bytes and 8 data bytes, 10 in total, whenever they are
     * present.
     */
    public static final int P_RATE3_FIELD_NUMBER = 30;
    private boolean hasPRate3;
    private double pRate3_ = 0D;
    public boolean hasPRate3() { return hasPRate3; }
    public double getPRate3() { return pRate3_; }
    public P_ProductDetail setPRate3(double value) {
      hasPRate3 = true;
      pRate3_ = value;
      return this;
    }
    public P_ProductDetail clearPRate3() {
      hasPRate3 = false;
      pRate3_ = 0D;
      return this;
    }

    public static final int P_RATE6_FIELD_NUMBER = 31;
    private boolean hasPRate6;
    private double pRate6_ = 0D;
    public boolean hasPRate6() { return hasPRate6; }
    public double getPRate6() { return pRate6_; }
    public P_ProductDetail setPRate6(double value) {
      hasPRate6 = true;
      pRate6_ = value;
      return this;
    }
    public P_ProductDetail clearPRate6() {
      hasPRate6 = false;
      pRate6_ = 0D;
      return this;
    }

    public static final int P_RATE12_FIELD_NUMBER = 32;
    private boolean hasPRate12;
    private double pRate12_ = 0D;
    public boolean hasPRate12() { return hasPRate12; }
    public double getPRate12() { return pRate12_; }
    public P_ProductDetail setPRate12(double value) {
      hasPRate12 = true;
      pRate12_ = value;
      return this;
    }
    public P_ProductDetail clearPRate12() {
      hasPRate12 = false;
      pRate12_ = 0D;
      return this;
    }

    /**
     * String fields 33 to 35 close the message. Field 35 has tag 35 << 3 | 2 = 282.
     */
    public static final int P_RANKING3_FIELD_NUMBER = 33;
    private boolean hasPRanking3;
    private java.lang.String pRanking3_ = "";
    public boolean hasPRanking3() { return hasPRanking3; }
    public java.lang.String getPRanking3() { return pRanking3_; }
    public P_ProductDetail setPRanking3(java.lang.String value) {
      hasPRanking3 = true;
      pRanking3_ = value;
      return this;
    }
    public P_ProductDetail clearPRanking3() {
      hasPRanking3 = false;
      pRanking3_ = "";
      return this;
    }

    public static final int P_RANKING6_FIELD_NUMBER = 34;
    private boolean hasPRanking6;
    private java.lang.String pRanking6_ = "";
    public boolean hasPRanking6() { return hasPRanking6; }
    public java.lang.String getPRanking6() { return pRanking6_; }
    public P_ProductDetail setPRanking6(java.lang.String value) {
      hasPRanking6 = true;
      pRanking6_ = value;
      return this;
    }
    public P_ProductDetail clearPRanking6() {
      hasPRanking6 = false;
      pRanking6_ = "";
      return this;
    }

    public static final int P_RANKING12_FIELD_NUMBER = 35;
    private boolean hasPRanking12;
    private java.lang.String pRanking12_ = "";
    public boolean hasPRanking12() { return hasPRanking12; }
    public java.lang.String getPRanking12() { return pRanking12_; }
    public P_ProductDetail setPRanking12(java.lang.String value) {
      hasPRanking12 = true;
      pRanking12_ = value;
      return this;
    }
    public P_ProductDetail clearPRanking12() {
      hasPRanking12 = false;
      pRanking12_ = "";
      return this;
    }

    /**
     * Resets all 35 fields through their own clear methods, so every presence flag ends up false
     * and every list goes back to the shared empty list, which leaves the object equal to a new
     * one.
     */
    public final P_ProductDetail clear() {
      clearPId();
      clearPName();
      clearPPeriod();
      clearPEditTime();
      clearPRate();
      clearPPlusRate();
      clearPLeftTime();
      clearPSaledFlag();
      clearPLevel();
      clearPSummary();
      clearPThumbsUpNum();
      clearPMythumbsUpStatus();
      clearPFavFlag();
      clearPDetail();
      clearPProductSafety();
      clearPSuggests();
      clearPMoreDetailUrl();
      clearBuyersList();
      clearCommentList();
      clearThumbsUpList();
      clearPPeriodDisplayFlag();
      clearPSaledPercent();
      clearPBuyedFlag();
      clearPCommentedFlag();
      clearPIndId();
      clearPStatus();
      clearPType();
      clearPType2();
      clearPOrderStatus();
      clearPRate3();
      clearPRate6();
      clearPRate12();
      clearPRanking3();
      clearPRanking6();
      clearPRanking12();
      // The size cached earlier describes the old contents, so it is marked as not computed, and
      // the next getCachedSize will recompute it.
      cachedSize = -1;
      return this;
    }

    /**
     * Checks the required-field rule of this message and of every nested entry. Neither parseFrom
     * calls it, so callers that need the rule must call it themselves.
     */
    public final boolean isInitialized() {
      // Field 1 is the only required scalar field. A message whose other fields are all set still
      // fails when it lacks the id.
      if (!hasPId) return false;
      // Nested entries have their own required fields, and a single incomplete entry in any of the
      // three lists makes the whole message incomplete.
      for (com.talvaria.protobuf.P_BuyersListItemProto.P_BuyersListItem element : getBuyersListList()) {
        if (!element.isInitialized()) return false;
      }
      for (com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem element : getCommentListList()) {
        if (!element.isInitialized()) return false;
      }
      for (com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem element : getThumbsUpListList()) {
        if (!element.isInitialized()) return false;
      }
      return true;
    }

    /**
     * Emits present fields in ascending field-number order, so the output has the same layout that
     * getSerializedSize measures. Fields with a false presence flag produce no bytes at all.
     */
    @Override
    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
                        throws java.io.IOException {
      // For example, id 5 is written as the tag byte 8 followed by the varint byte 5.
      if (hasPId()) {
        output.writeInt32(1, getPId());
      }
      if (hasPName()) {
        output.writeString(2, getPName());
      }
      if (hasPPeriod()) {
        output.writeInt32(3, getPPeriod());
      }
      if (hasPEditTime()) {
        output.writeInt32(4, getPEditTime());
      }
      if (hasPRate()) {
        output.writeDouble(5, getPRate());
      }
      if (hasPPlusRate()) {
        output.writeDouble(6, getPPlusRate());
      }
      if (hasPLeftTime()) {
        output.writeInt32(7, getPLeftTime());
      }
      if (hasPSaledFlag()) {
        output.writeInt32(8, getPSaledFlag());
      }
      if (hasPLevel()) {
        output.writeInt32(9, getPLevel());
      }
      if (hasPSummary()) {
        output.writeString(10, getPSummary());
      }
      if (hasPThumbsUpNum()) {
        output.writeInt32(11, getPThumbsUpNum());
      }
      if (hasPMythumbsUpStatus()) {
        output.writeInt32(12, getPMythumbsUpStatus());
      }
      if (hasPFavFlag()) {
        output.writeInt32(13, getPFavFlag());
      }
      if (hasPDetail()) {
        output.writeString(14, getPDetail());
      }
      if (hasPProductSafety()) {
        output.writeString(15, getPProductSafety());
      }
      if (hasPSuggests()) {
        output.writeString(16, getPSuggests());
      }
      if (hasPMoreDetailUrl()) {
        output.writeString(17, getPMoreDetailUrl());
      }
      // Each list element becomes a separate length-delimited record with the same field number,
      // and an empty list writes nothing.
      for (com.talvaria.protobuf.P_BuyersListItemProto.P_BuyersListItem element : getBuyersListList()) {
        output.writeMessage(18, element);
      }
      for (com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem element : getCommentListList()) {
        output.writeMessage(19, element);
      }
      for (com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem element : getThumbsUpListList()) {
        output.writeMessage(20, element);
      }
      if (hasPPeriodDisplayFlag()) {
        output.writeInt32(21, getPPeriodDisplayFlag());
      }
      if (hasPSaledPercent()) {
        output.writeDouble(22, getPSaledPercent());
      }
      if (hasPBuyedFlag()) {
        output.writeInt32(23, getPBuyedFlag());
      }
      if (hasPCommentedFlag()) {
        output.writeInt32(24, getPCommentedFlag());
      }
      if (hasPIndId()) {
        output.writeInt32(25, getPIndId());
      }
      if (hasPStatus()) {
        output.writeInt32(26, getPStatus());
      }
      if (hasPType()) {
        output.writeInt32(27, getPType());
      }
      if (hasPType2()) {
        output.writeInt32(28, getPType2());
      }
      if (hasPOrderStatus()) {
        output.writeInt32(29, getPOrderStatus());
      }
      if (hasPRate3()) {
        output.writeDouble(30, getPRate3());
      }
      if (hasPRate6()) {
        output.writeDouble(31, getPRate6());
      }
      if (hasPRate12()) {
        output.writeDouble(32, getPRate12());
      }
      if (hasPRanking3()) {
        output.writeString(33, getPRanking3());
      }
      if (hasPRanking6()) {
        output.writeString(34, getPRanking6());
      }
      if (hasPRanking12()) {
        output.writeString(35, getPRanking12());
      }
    }

    /**
     * A negative value means the size has not been computed since construction or the last clear.
     * Only getSerializedSize stores a real size, and the setters leave it unchanged.
     */
    private int cachedSize = -1;
    @Override
    public int getCachedSize() {
      // Computes the size only when none is cached, so repeated calls after one computation do no
      // extra work.
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    /**
     * Always recomputes the size from the current fields and caches the result. It must account
     * for exactly the fields and encodings that writeTo emits, or a length prefix computed from it
     * would not match the bytes written.
     */
    @Override
    public int getSerializedSize() {
      int size = 0;
      // Each term is the tag size plus the value size. computeInt32Size(1, 5) is 1 + 1 = 2 bytes,
      // and a negative id gives 1 + 10 = 11.
      if (hasPId()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(1, getPId());
      }
      // A string costs its tag, a varint length and its UTF-8 bytes. For example, "abc" in field 2
      // costs 1 + 1 + 3 = 5 bytes.
      if (hasPName()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(2, getPName());
      }
      if (hasPPeriod()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(3, getPPeriod());
      }
      if (hasPEditTime()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(4, getPEditTime());
      }
      // A double in a field numbered below 16 is always 1 + 8 = 9 bytes.
      if (hasPRate()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeDoubleSize(5, getPRate());
      }
      if (hasPPlusRate()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeDoubleSize(6, getPPlusRate());
      }
      if (hasPLeftTime()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(7, getPLeftTime());
      }
      if (hasPSaledFlag()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(8, getPSaledFlag());
      }
      if (hasPLevel()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(9, getPLevel());
      }
      if (hasPSummary()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(10, getPSummary());
      }
      if (hasPThumbsUpNum()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(11, getPThumbsUpNum());
      }
      if (hasPMythumbsUpStatus()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(12, getPMythumbsUpStatus());
      }
      if (hasPFavFlag()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(13, getPFavFlag());
      }
      if (hasPDetail()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(14, getPDetail());
      }
      if (hasPProductSafety()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(15, getPProductSafety());
      }
      if (hasPSuggests()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(16, getPSuggests());
      }
      if (hasPMoreDetailUrl()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(17, getPMoreDetailUrl());
      }
      // Each nested entry adds its tag, a varint length prefix and its own serialized size, so
      // three entries in field 18 add three separate records.
      for (com.talvaria.protobuf.P_BuyersListItemProto.P_BuyersListItem element : getBuyersListList()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(18, element);
      }
      for (com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem element : getCommentListList()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(19, element);
      }
      for (com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem element : getThumbsUpListList()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(20, element);
      }
      if (hasPPeriodDisplayFlag()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(21, getPPeriodDisplayFlag());
      }
      if (hasPSaledPercent()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeDoubleSize(22, getPSaledPercent());
      }
      if (hasPBuyedFlag()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(23, getPBuyedFlag());
      }
      if (hasPCommentedFlag()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(24, getPCommentedFlag());
      }
      if (hasPIndId()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(25, getPIndId());
      }
      if (hasPStatus()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(26, getPStatus());
      }
      if (hasPType()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(27, getPType());
      }
      if (hasPType2()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(28, getPType2());
      }
      if (hasPOrderStatus()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeInt32Size(29, getPOrderStatus());
      }
      if (hasPRate3()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeDoubleSize(30, getPRate3());
      }
      if (hasPRate6()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeDoubleSize(31, getPRate6());
      }
      if (hasPRate12()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeDoubleSize(32, getPRate12());
      }
      if (hasPRanking3()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(33, getPRanking3());
      }
      if (hasPRanking6()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(34, getPRanking6());
      }
      if (hasPRanking12()) {
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeStringSize(35, getPRanking12());
      }
      // Caches the sum that getCachedSize returns until the next getSerializedSize or clear.
      cachedSize = size;
      return size;
    }

    /**
     * Reads tags until the input ends and applies each known field onto this object without
     * resetting it first. A scalar that appears again overwrites the earlier value, so the last
     * one wins, while repeated fields append to any entries already present.
     */
    @Override
    public P_ProductDetail mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        // each tag is (field number << 3) | wire type; 0 marks end of input
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the end of the input, so parsing stops there and returns the message
          // as filled so far.
          case 0:
            return this;
          // Tags not listed below, including a known field number sent with a different wire type
          // such as field 1 as length-delimited (tag 10), are passed to parseUnknownField and
          // dropped. If it returns false, parsing stops early.
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 = 1 << 3 | 0, the field-1 varint. The value goes through the setter so that the
          // presence flag is raised as well.
          case 8: {
            setPId(input.readInt32());
            break;
          }
          // Tag 18 = 2 << 3 | 2, the length-delimited string of field 2.
          case 18: {
            setPName(input.readString());
            break;
          }
          case 24: {
            setPPeriod(input.readInt32());
            break;
          }
          case 32: {
            setPEditTime(input.readInt32());
            break;
          }
          // Tag 41 = 5 << 3 | 1, so field 5 is read as a fixed 8-byte double.
          case 41: {
            setPRate(input.readDouble());
            break;
          }
          case 49: {
            setPPlusRate(input.readDouble());
            break;
          }
          case 56: {
            setPLeftTime(input.readInt32());
            break;
          }
          case 64: {
            setPSaledFlag(input.readInt32());
            break;
          }
          case 72: {
            setPLevel(input.readInt32());
            break;
          }
          case 82: {
            setPSummary(input.readString());
            break;
          }
          case 88: {
            setPThumbsUpNum(input.readInt32());
            break;
          }
          case 96: {
            setPMythumbsUpStatus(input.readInt32());
            break;
          }
          case 104: {
            setPFavFlag(input.readInt32());
            break;
          }
          case 114: {
            setPDetail(input.readString());
            break;
          }
          case 122: {
            setPProductSafety(input.readString());
            break;
          }
          // Tag 130 = 16 << 3 | 2 is the first tag whose varint needs two bytes. readTag returns
          // it as the full number, so the case can match it directly.
          case 130: {
            setPSuggests(input.readString());
            break;
          }
          case 138: {
            setPMoreDetailUrl(input.readString());
            break;
          }
          // Tag 146 = 18 << 3 | 2. A new entry is created for each record, readMessage fills it
          // from the length-limited body, and it is then appended, so each occurrence adds one
          // element.
          case 146: {
            com.talvaria.protobuf.P_BuyersListItemProto.P_BuyersListItem value = new com.talvaria.protobuf.P_BuyersListItemProto.P_BuyersListItem();
            input.readMessage(value);
            addBuyersList(value);
            break;
          }
          case 154: {
            com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem value = new com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem();
            input.readMessage(value);
            addCommentList(value);
            break;
          }
          case 162: {
            com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem value = new com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem();
            input.readMessage(value);
            addThumbsUpList(value);
            break;
          }
          case 168: {
            setPPeriodDisplayFlag(input.readInt32());
            break;
          }
          // Tag 177 = 22 << 3 | 1, the fixed 64-bit double of field 22.
          case 177: {
            setPSaledPercent(input.readDouble());
            break;
          }
          case 184: {
            setPBuyedFlag(input.readInt32());
            break;
          }
          case 192: {
            setPCommentedFlag(input.readInt32());
            break;
          }
          case 200: {
            setPIndId(input.readInt32());
            break;
          }
          case 208: {
            setPStatus(input.readInt32());
            break;
          }
          case 216: {
            setPType(input.readInt32());
            break;
          }
          case 224: {
            setPType2(input.readInt32());
            break;
          }
          case 232: {
            setPOrderStatus(input.readInt32());
            break;
          }
          // Tags 241, 249 and 257 are fields 30, 31 and 32 with wire type 1. 32 << 3 | 1 = 257
          // needs two varint bytes, like every tag above 127.
          case 241: {
            setPRate3(input.readDouble());
            break;
          }
          case 249: {
            setPRate6(input.readDouble());
            break;
          }
          case 257: {
            setPRate12(input.readDouble());
            break;
          }
          case 266: {
            setPRanking3(input.readString());
            break;
          }
          case 274: {
            setPRanking6(input.readString());
            break;
          }
          // Tag 282 = 35 << 3 | 2, the last field number that this switch recognizes.
          case 282: {
            setPRanking12(input.readString());
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new message through the byte-array mergeFrom that this
     * class inherits. That method returns the base type, which is why the result is cast.
     */
    public static P_ProductDetail parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return (P_ProductDetail) new P_ProductDetail().mergeFrom(data);
    }

    /**
     * Parses from an already open stream into a new message. It reads until a 0 tag or until
     * parseUnknownField returns false, and it does not check that field 1 is present.
     */
    public static P_ProductDetail parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new P_ProductDetail().mergeFrom(input);
    }
  }


}
