/*
 * Holds one record as a protobuf-micro message: 32 scalar fields (ints, doubles and strings), each
 * stored with its own presence flag, plus one repeated field of nested chart items. Callers fill
 * it through chainable setters that store the value and raise the flag. writeTo and
 * getSerializedSize then walk the fields in ascending field-number order, emitting only flagged
 * scalars and every list element. mergeFrom goes the other way: it reads tags from a stream and
 * sends each one to the matching setter or to addDAreaChartData, and the static parseFrom methods
 * run it on a fresh instance. The presence flags and cachedSize are the state the methods share,
 * and getCachedSize is only current after a getSerializedSize call made after the last change.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder only; the message is the nested class P_NewProductDetail.
 */
public final class P_NewProductDetailProto {
	/**
	 * A mutable message whose setters and clear methods return the same instance, so calls can be
	 * chained. Decoding goes through mergeFrom and encoding through writeTo, both as inherited
	 * from MessageMicro.
	 */
	public static final class P_NewProductDetail extends MessageMicro {
		/**
		 * These are the protobuf field numbers. writeTo and getSerializedSize use the same numbers
		 * as literals, and the case labels in mergeFrom are these numbers shifted left by three
		 * and OR'd with the wire type. Renumbering a field means changing all three places
		 * together.
		 */
		public static final int P_ID_FIELD_NUMBER = 1;
		public static final int P_NAME_FIELD_NUMBER = 2;
		public static final int P_RATE_FIELD_NUMBER = 3;
		public static final int P_RATEDISPLAYWORD_FIELD_NUMBER = 4;
		public static final int P_SALEDFLAG_FIELD_NUMBER = 5;
		public static final int P_LISKLEVEL_FIELD_NUMBER = 6;
		public static final int P_GROUPNETVALUE_FIELD_NUMBER = 7;
		public static final int P_INCOMEPERTENTHOUSAND_FIELD_NUMBER = 8;
		public static final int P_SURPLUSINVESTABLEMONEY_FIELD_NUMBER = 9;
		public static final int P_BUYEDFLAG_FIELD_NUMBER = 10;
		public static final int P_COMMENTEDFLAG_FIELD_NUMBER = 11;
		public static final int P_FAVFLAG_FIELD_NUMBER = 12;
		public static final int P_TYPE_FIELD_NUMBER = 13;
		public static final int P_CATEGORY_FIELD_NUMBER = 14;
		public static final int P_ORDERSTATUS_FIELD_NUMBER = 15;
		public static final int D_AREACHARTDATA_FIELD_NUMBER = 16;
		public static final int P_BASEINFO_FIELD_NUMBER = 17;
		public static final int P_AREACHARTMAXVALUE_FIELD_NUMBER = 18;
		public static final int P_AREACHARTMINVALUE_FIELD_NUMBER = 19;
		public static final int P_AREACHARTINTERVALVALUE_FIELD_NUMBER = 20;
		public static final int P_INCOMEPERCENTPERTENTHOUSAND_FIELD_NUMBER = 21;
		public static final int P_PLUSRATE_FIELD_NUMBER = 22;
		public static final int P_PERIOD_FIELD_NUMBER = 23;
		public static final int P_PERIODDISPLAYFLAG_FIELD_NUMBER = 24;
		public static final int P_GUARANTYVALUE_FIELD_NUMBER = 25;
		public static final int P_PRICE_FIELD_NUMBER = 26;
		public static final int U_UCID_FIELD_NUMBER = 27;
		public static final int P_INVESTABLELAST_FIELD_NUMBER = 28;
		public static final int P_INVESTABLEMONEY_FIELD_NUMBER = 29;
		public static final int P_FUNDSPERIODTEXT_FIELD_NUMBER = 30;
		public static final int P_REPAYMENTTYPE_FIELD_NUMBER = 31;
		public static final int P_REQUIREMENT_FIELD_NUMBER = 32;
		public static final int P_INCOMERULE1_FIELD_NUMBER = 33;

		/**
		 * The presence flags are kept apart from the values so that a field explicitly set to its
		 * default (0, 0.0 or "") still counts as present and is still serialized. Each clear
		 * method lowers its flag and restores the default value.
		 */
		private boolean pCategorySet;
		private boolean pOrderStatusSet;
		private boolean pBaseInfoSet;
		private boolean pAreaChartMaxValueSet;
		private boolean pAreaChartMinValueSet;
		private boolean pAreaChartIntervalValueSet;
		private boolean pIncomePercentPerTenThousandSet;
		private boolean pPlusRateSet;
		private boolean pPeriodSet;
		private boolean pPeriodDisplayFlagSet;
		private boolean pGuarantyValueSet;
		private boolean pPriceSet;
		private boolean uUcIdSet;
		private boolean pIdSet;
		private boolean pInvestableLastSet;
		private boolean pInvestableMoneySet;
		private boolean pFundsPeriodTextSet;
		private boolean pRepaymentTypeSet;
		private boolean pRequirementSet;
		private boolean pIncomeRule1Set;
		private boolean pNameSet;
		private boolean pRateSet;
		private boolean pRateDisplayWordSet;
		private boolean pSaledFlagSet;
		private boolean pLiskLevelSet;
		private boolean pGroupNetValueSet;
		private boolean pIncomePerTenThousandSet;
		private boolean pSurplusInvestableMoneySet;
		private boolean pBuyedFlagSet;
		private boolean pCommentedFlagSet;
		private boolean pFavFlagSet;
		private boolean pTypeSet;
		/**
		 * These initial values are the same defaults the clear methods restore, so a new instance
		 * and a cleared instance encode identically, to zero bytes.
		 */
		private int pId = 0;
		private String pName = "";
		private String pRate = "";
		private String pRateDisplayWord = "";
		private int pSaledFlag = 0;
		private String pLiskLevel = "";
		private double pGroupNetValue = 0.0D;
		private double pIncomePerTenThousand = 0.0D;
		private double pSurplusInvestableMoney = 0.0D;
		private int pBuyedFlag = 0;
		private int pCommentedFlag = 0;
		private int pFavFlag = 0;
		private int pType = 0;
		private int pCategory = 0;
		private int pOrderStatus = 0;
		/**
		 * Starts as the shared immutable empty list. The first addDAreaChartData swaps in a
		 * private ArrayList, and clearDAreaChartData swaps the empty list back in.
		 */
		private List dAreaChartData = Collections.emptyList();
		private String pBaseInfo = "";
		private double pAreaChartMaxValue = 0.0D;
		private double pAreaChartMinValue = 0.0D;
		private double pAreaChartIntervalValue = 0.0D;
		private String pIncomePercentPerTenThousand = "";
		private double pPlusRate = 0.0D;
		private int pPeriod = 0;
		private int pPeriodDisplayFlag = 0;
		private String pGuarantyValue = "";
		private double pPrice = 0.0D;
		private String uUcId = "";
		private double pInvestableLast = 0.0D;
		private String pInvestableMoney = "";
		private String pFundsPeriodText = "";
		private String pRepaymentType = "";
		private String pRequirement = "";
		private String pIncomeRule1 = "";

		/**
		 * A value of -1 means no size has been computed yet. getSerializedSize overwrites it,
		 * clear resets it, and the setters leave it untouched.
		 */
		private int cachedSize = -1;

		public int getPId() {
			return this.pId;
		}

		public boolean hasPId() {
			return this.pIdSet;
		}

		/**
		 * Any int is accepted, and 0 still marks the field present. For example, setPId(0) makes
		 * writeTo emit two bytes, tag 8 followed by varint 0.
		 */
		public P_NewProductDetail setPId(int value) {

			this.pIdSet = true;
			this.pId = value;
			return this;
		}

		/**
		 * Lowering this flag makes isInitialized return false until setPId is called again.
		 */
		public P_NewProductDetail clearPId() {
			this.pIdSet = false;
			this.pId = 0;
			return this;
		}

		public String getPName() {
			return this.pName;
		}

		public boolean hasPName() {
			return this.pNameSet;
		}

		/**
		 * Replaces any earlier value and marks the field present even for "". writeTo later
		 * encodes the stored string as UTF-8 under field 2.
		 */
		public P_NewProductDetail setPName(String value) {
			this.pNameSet = true;
			this.pName = value;
			return this;
		}

		public P_NewProductDetail clearPName() {
			this.pNameSet = false;
			this.pName = "";
			return this;
		}

		public String getPRate() {
			return this.pRate;
		}

		public boolean hasPRate() {
			return this.pRateSet;
		}

		public P_NewProductDetail setPRate(String value) {
			this.pRateSet = true;
			this.pRate = value;
			return this;
		}

		public P_NewProductDetail clearPRate() {
			this.pRateSet = false;
			this.pRate = "";
			return this;
		}

		public String getPRateDisplayWord() {
			return this.pRateDisplayWord;
		}

		public boolean hasPRateDisplayWord() {
			return this.pRateDisplayWordSet;
		}

		public P_NewProductDetail setPRateDisplayWord(String value) {
			this.pRateDisplayWordSet = true;
			this.pRateDisplayWord = value;
			return this;
		}

		public P_NewProductDetail clearPRateDisplayWord() {
			this.pRateDisplayWordSet = false;
			this.pRateDisplayWord = "";
			return this;
		}

		public int getPSaledFlag() {
			return this.pSaledFlag;
		}

		public boolean hasPSaledFlag() {
			return this.pSaledFlagSet;
		}

		public P_NewProductDetail setPSaledFlag(int value) {
			this.pSaledFlagSet = true;
			this.pSaledFlag = value;
			return this;
		}

		public P_NewProductDetail clearPSaledFlag() {
			this.pSaledFlagSet = false;
			this.pSaledFlag = 0;
			return this;
		}

		public String getPLiskLevel() {
			return this.pLiskLevel;
		}

		public boolean hasPLiskLevel() {
			return this.pLiskLevelSet;
		}

		public P_NewProductDetail setPLiskLevel(String value) {
			this.pLiskLevelSet = true;
			this.pLiskLevel = value;
			return this;
		}

		public P_NewProductDetail clearPLiskLevel() {
			this.pLiskLevelSet = false;
			this.pLiskLevel = "";
			return this;
		}

		public double getPGroupNetValue() {
			return this.pGroupNetValue;
		}

		public boolean hasPGroupNetValue() {
			return this.pGroupNetValueSet;
		}

		/**
		 * Doubles are encoded as a fixed 8 bytes whatever their value, so setting 0.0 or a large
		 * number costs the same on the wire.
		 */
		public P_NewProductDetail setPGroupNetValue(double value) {
			this.pGroupNetValueSet = true;
			this.pGroupNetValue = value;
			return this;
		}

		public P_NewProductDetail clearPGroupNetValue() {
			this.pGroupNetValueSet = false;
			this.pGroupNetValue = 0.0D;
			return this;
		}

		public double getPIncomePerTenThousand() {
			return this.pIncomePerTenThousand;
		}

		public boolean hasPIncomePerTenThousand() {
			return this.pIncomePerTenThousandSet;
		}

		public P_NewProductDetail setPIncomePerTenThousand(double value) {
			this.pIncomePerTenThousandSet = true;
			this.pIncomePerTenThousand = value;
			return this;
		}

		public P_NewProductDetail clearPIncomePerTenThousand() {
			this.pIncomePerTenThousandSet = false;
			this.pIncomePerTenThousand = 0.0D;
			return this;
		}

		public double getPSurplusInvestableMoney() {
			return this.pSurplusInvestableMoney;
		}

		public boolean hasPSurplusInvestableMoney() {
			return this.pSurplusInvestableMoneySet;
		}

		public P_NewProductDetail setPSurplusInvestableMoney(double value) {
			this.pSurplusInvestableMoneySet = true;
			this.pSurplusInvestableMoney = value;
			return this;
		}

		public P_NewProductDetail clearPSurplusInvestableMoney() {
			this.pSurplusInvestableMoneySet = false;
			this.pSurplusInvestableMoney = 0.0D;
			return this;
		}

		public int getPBuyedFlag() {
			return this.pBuyedFlag;
		}

		public boolean hasPBuyedFlag() {
			return this.pBuyedFlagSet;
		}

		public P_NewProductDetail setPBuyedFlag(int value) {
			this.pBuyedFlagSet = true;
			this.pBuyedFlag = value;
			return this;
		}

		public P_NewProductDetail clearPBuyedFlag() {
			this.pBuyedFlagSet = false;
			this.pBuyedFlag = 0;
			return this;
		}

		public int getPCommentedFlag() {
			return this.pCommentedFlag;
		}

		public boolean hasPCommentedFlag() {
			return this.pCommentedFlagSet;
		}

		public P_NewProductDetail setPCommentedFlag(int value) {
			this.pCommentedFlagSet = true;
			this.pCommentedFlag = value;
			return this;
		}

		public P_NewProductDetail clearPCommentedFlag() {
			this.pCommentedFlagSet = false;
			this.pCommentedFlag = 0;
			return this;
		}

		public int getPFavFlag() {
			return this.pFavFlag;
		}

		public boolean hasPFavFlag() {
			return this.pFavFlagSet;
		}

		public P_NewProductDetail setPFavFlag(int value) {
			this.pFavFlagSet = true;
			this.pFavFlag = value;
			return this;
		}

		public P_NewProductDetail clearPFavFlag() {
			this.pFavFlagSet = false;
			this.pFavFlag = 0;
			return this;
		}

		public int getPType() {
			return this.pType;
		}

		public boolean hasPType() {
			return this.pTypeSet;
		}

		public P_NewProductDetail setPType(int value) {
			this.pTypeSet = true;
			this.pType = value;
			return this;
		}

		public P_NewProductDetail clearPType() {
			this.pTypeSet = false;
			this.pType = 0;
			return this;
		}

		public int getPCategory() {
			return this.pCategory;
		}

		public boolean hasPCategory() {
			return this.pCategorySet;
		}

		public P_NewProductDetail setPCategory(int value) {
			this.pCategorySet = true;
			this.pCategory = value;
			return this;
		}

		public P_NewProductDetail clearPCategory() {
			this.pCategorySet = false;
			this.pCategory = 0;
			return this;
		}

		public int getPOrderStatus() {
			return this.pOrderStatus;
		}

		public boolean hasPOrderStatus() {
			return this.pOrderStatusSet;
		}

		public P_NewProductDetail setPOrderStatus(int value) {
			this.pOrderStatusSet = true;
			this.pOrderStatus = value;
			return this;
		}

		public P_NewProductDetail clearPOrderStatus() {
			this.pOrderStatusSet = false;
			this.pOrderStatus = 0;
			return this;
		}

		/**
		 * Returns the held list itself, not a copy. While the list is empty, that is the immutable
		 * empty list, so adding through the returned reference throws
		 * UnsupportedOperationException; use addDAreaChartData instead.
		 */
		public List getDAreaChartDataList() {
			return this.dAreaChartData;
		}

		public int getDAreaChartDataCount() {
			return this.dAreaChartData.size();
		}

		/**
		 * The index must be in the range 0 to getDAreaChartDataCount() minus 1, otherwise List.get
		 * throws IndexOutOfBoundsException. The cast matches what add and mergeFrom put into the
		 * list.
		 */
		public L_ChartDataItemProto.L_ChartDataItem getDAreaChartData(int index) {
			return (L_ChartDataItemProto.L_ChartDataItem) this.dAreaChartData.get(index);
		}

		/**
		 * Only replaces an element that already exists, so at least index+1 items must have been
		 * added first. On the empty list, any index throws. Null is rejected so that writeTo never
		 * meets a null element.
		 */
		public P_NewProductDetail setDAreaChartData(int index, L_ChartDataItemProto.L_ChartDataItem value) {
			if (value == null) {
				throw new NullPointerException();
			}
			this.dAreaChartData.set(index, value);
			return this;
		}

		/**
		 * Null is rejected before the list is swapped, so a failed call leaves the list unchanged.
		 * The isEmpty check turns the first add into creating a fresh ArrayList; later adds append
		 * to that list.
		 */
		public P_NewProductDetail addDAreaChartData(L_ChartDataItemProto.L_ChartDataItem value) {
			if (value == null) {
				throw new NullPointerException();
			}
			if (this.dAreaChartData.isEmpty()) {
				this.dAreaChartData = new ArrayList();
			}
			this.dAreaChartData.add(value);
			return this;
		}

		/**
		 * Reassigns rather than clearing in place. A list obtained earlier from
		 * getDAreaChartDataList therefore keeps its elements and is no longer linked to this
		 * message.
		 */
		public P_NewProductDetail clearDAreaChartData() {
			this.dAreaChartData = Collections.emptyList();
			return this;
		}

		public String getPBaseInfo() {
			return this.pBaseInfo;
		}

		public boolean hasPBaseInfo() {
			return this.pBaseInfoSet;
		}

		public P_NewProductDetail setPBaseInfo(String value) {
			this.pBaseInfoSet = true;
			this.pBaseInfo = value;
			return this;
		}

		public P_NewProductDetail clearPBaseInfo() {
			this.pBaseInfoSet = false;
			this.pBaseInfo = "";
			return this;
		}

		public double getPAreaChartMaxValue() {
			return this.pAreaChartMaxValue;
		}

		public boolean hasPAreaChartMaxValue() {
			return this.pAreaChartMaxValueSet;
		}

		public P_NewProductDetail setPAreaChartMaxValue(double value) {
			this.pAreaChartMaxValueSet = true;
			this.pAreaChartMaxValue = value;
			return this;
		}

		public P_NewProductDetail clearPAreaChartMaxValue() {
			this.pAreaChartMaxValueSet = false;
			this.pAreaChartMaxValue = 0.0D;
			return this;
		}

		public double getPAreaChartMinValue() {
			return this.pAreaChartMinValue;
		}

		public boolean hasPAreaChartMinValue() {
			return this.pAreaChartMinValueSet;
		}

		public P_NewProductDetail setPAreaChartMinValue(double value) {
			this.pAreaChartMinValueSet = true;
			this.pAreaChartMinValue = value;
			return this;
		}

		public P_NewProductDetail clearPAreaChartMinValue() {
			this.pAreaChartMinValueSet = false;
			this.pAreaChartMinValue = 0.0D;
			return this;
		}

		public double getPAreaChartIntervalValue() {
			return this.pAreaChartIntervalValue;
		}

		public boolean hasPAreaChartIntervalValue() {
			return this.pAreaChartIntervalValueSet;
		}

		public P_NewProductDetail setPAreaChartIntervalValue(double value) {
			this.pAreaChartIntervalValueSet = true;
			this.pAreaChartIntervalValue = value;
			return this;
		}

		public P_NewProductDetail clearPAreaChartIntervalValue() {
			this.pAreaChartIntervalValueSet = false;
			this.pAreaChartIntervalValue = 0.0D;
			return this;
		}

		public String getPIncomePercentPerTenThousand() {
			return this.pIncomePercentPerTenThousand;
		}

		public boolean hasPIncomePercentPerTenThousand() {
			return this.pIncomePercentPerTenThousandSet;
		}

		public P_NewProductDetail setPIncomePercentPerTenThousand(String value) {
			this.pIncomePercentPerTenThousandSet = true;
			this.pIncomePercentPerTenThousand = value;
			return this;
		}

		public P_NewProductDetail clearPIncomePercentPerTenThousand() {
			this.pIncomePercentPerTenThousandSet = false;
			this.pIncomePercentPerTenThousand = "";
			return this;
		}

		public double getPPlusRate() {
			return this.pPlusRate;
		}

		public boolean hasPPlusRate() {
			return this.pPlusRateSet;
		}

		public P_NewProductDetail setPPlusRate(double value) {
			this.pPlusRateSet = true;
			this.pPlusRate = value;
			return this;
		}

		public P_NewProductDetail clearPPlusRate() {
			this.pPlusRateSet = false;
			this.pPlusRate = 0.0D;
			return this;
		}

		public int getPPeriod() {
			return this.pPeriod;
		}

		public boolean hasPPeriod() {
			return this.pPeriodSet;
		}

		public P_NewProductDetail setPPeriod(int value) {
			this.pPeriodSet = true;
			this.pPeriod = value;
			return this;
		}

		public P_NewProductDetail clearPPeriod() {
			this.pPeriodSet = false;
			this.pPeriod = 0;
			return this;
		}

		public int getPPeriodDisplayFlag() {
			return this.pPeriodDisplayFlag;
		}

		public boolean hasPPeriodDisplayFlag() {
			return this.pPeriodDisplayFlagSet;
		}

		public P_NewProductDetail setPPeriodDisplayFlag(int value) {
			this.pPeriodDisplayFlagSet = true;
			this.pPeriodDisplayFlag = value;
			return this;
		}

		public P_NewProductDetail clearPPeriodDisplayFlag() {
			this.pPeriodDisplayFlagSet = false;
			this.pPeriodDisplayFlag = 0;
			return this;
		}

		public String getPGuarantyValue() {
			return this.pGuarantyValue;
		}

		public boolean hasPGuarantyValue() {
			return this.pGuarantyValueSet;
		}

		public P_NewProductDetail setPGuarantyValue(String value) {
			this.pGuarantyValueSet = true;
			this.pGuarantyValue = value;
			return this;
		}

		public P_NewProductDetail clearPGuarantyValue() {
			this.pGuarantyValueSet = false;
			this.pGuarantyValue = "";
			return this;
		}

		public double getPPrice() {
			return this.pPrice;
		}

		public boolean hasPPrice() {
			return this.pPriceSet;
		}

		public P_NewProductDetail setPPrice(double value) {
			this.pPriceSet = true;
			this.pPrice = value;
			return this;
		}

		public P_NewProductDetail clearPPrice() {
			this.pPriceSet = false;
			this.pPrice = 0.0D;
			return this;
		}

		public String getUUcId() {
			return this.uUcId;
		}

		public boolean hasUUcId() {
			return this.uUcIdSet;
		}

		public P_NewProductDetail setUUcId(String value) {
			this.uUcIdSet = true;
			this.uUcId = value;
			return this;
		}

		public P_NewProductDetail clearUUcId() {
			this.uUcIdSet = false;
			this.uUcId = "";
			return this;
		}

		public double getPInvestableLast() {
			return this.pInvestableLast;
		}

		public boolean hasPInvestableLast() {
			return this.pInvestableLastSet;
		}

		public P_NewProductDetail setPInvestableLast(double value) {
			this.pInvestableLastSet = true;
			this.pInvestableLast = value;
			return this;
		}

		public P_NewProductDetail clearPInvestableLast() {
			this.pInvestableLastSet = false;
			this.pInvestableLast = 0.0D;
			return this;
		}

		public String getPInvestableMoney() {
			return this.pInvestableMoney;
		}

		public boolean hasPInvestableMoney() {
			return this.pInvestableMoneySet;
		}

		public P_NewProductDetail setPInvestableMoney(String value) {
			this.pInvestableMoneySet = true;
			this.pInvestableMoney = value;
			return this;
		}

		public P_NewProductDetail clearPInvestableMoney() {
			this.pInvestableMoneySet = false;
			this.pInvestableMoney = "";
			return this;
		}

		public String getPFundsPeriodText() {
			return this.pFundsPeriodText;
		}

		public boolean hasPFundsPeriodText() {
			return this.pFundsPeriodTextSet;
		}

		public P_NewProductDetail setPFundsPeriodText(String value) {
			this.pFundsPeriodTextSet = true;
			this.pFundsPeriodText = value;
			return this;
		}

		public P_NewProductDetail clearPFundsPeriodText() {
			this.pFundsPeriodTextSet = false;
			this.pFundsPeriodText = "";
			return this;
		}

		public String getPRepaymentType() {
			return this.pRepaymentType;
		}

		public boolean hasPRepaymentType() {
			return this.pRepaymentTypeSet;
		}

		public P_NewProductDetail setPRepaymentType(String value) {
			this.pRepaymentTypeSet = true;
			this.pRepaymentType = value;
			return this;
		}

		public P_NewProductDetail clearPRepaymentType() {
			this.pRepaymentTypeSet = false;
			this.pRepaymentType = "";
			return this;
		}

		public String getPRequirement() {
			return this.pRequirement;
		}

		public boolean hasPRequirement() {
			return this.pRequirementSet;
		}

		public P_NewProductDetail setPRequirement(String value) {
			this.pRequirementSet = true;
			this.pRequirement = value;
			return this;
		}

		public P_NewProductDetail clearPRequirement() {
			this.pRequirementSet = false;
			this.pRequirement = "";
			return this;
		}

		public String getPIncomeRule1() {
			return this.pIncomeRule1;
		}

		public boolean hasPIncomeRule1() {
			return this.pIncomeRule1Set;
		}

		public P_NewProductDetail setPIncomeRule1(String value) {
			this.pIncomeRule1Set = true;
			this.pIncomeRule1 = value;
			return this;
		}

		public P_NewProductDetail clearPIncomeRule1() {
			this.pIncomeRule1Set = false;
			this.pIncomeRule1 = "";
			return this;
		}

		/**
		 * Resets every field, list included, to its default and lowers every flag, then
		 * invalidates cachedSize. mergeFrom does not reset on its own, so call this first when
		 * reusing an instance to decode a new message.
		 */
		public final P_NewProductDetail clear() {

			clearPId();
			clearPName();
			clearPRate();
			clearPRateDisplayWord();
			clearPSaledFlag();
			clearPLiskLevel();
			clearPGroupNetValue();
			clearPIncomePerTenThousand();
			clearPSurplusInvestableMoney();
			clearPBuyedFlag();
			clearPCommentedFlag();
			clearPFavFlag();
			clearPType();
			clearPCategory();
			clearPOrderStatus();

			clearDAreaChartData();

			clearPBaseInfo();
			clearPAreaChartMaxValue();
			clearPAreaChartMinValue();
			clearPAreaChartIntervalValue();
			clearPIncomePercentPerTenThousand();
			clearPPlusRate();
			clearPPeriod();
			clearPPeriodDisplayFlag();
			clearPGuarantyValue();
			clearPPrice();
			clearUUcId();
			clearPInvestableLast();
			clearPInvestableMoney();
			clearPFundsPeriodText();
			clearPRepaymentType();
			clearPRequirement();
			clearPIncomeRule1();
			this.cachedSize = -1;
			return this;
		}

		/**
		 * Only field 1 is required. A message with every other field unset passes, and the nested
		 * chart items are not checked here.
		 */
		public final boolean isInitialized() {

			if (!this.pIdSet) {
				return false;
			}

			return true;
		}

		/**
		 * Emits fields in ascending number order and skips each scalar whose flag is down.
		 * getSerializedSize must make exactly the same choices, or any size computed for this
		 * message will not match the bytes written.
		 */
		@Override
		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			if (hasPId()) {
				// An int32 is written as a varint. For example, pId 300 takes tag byte 8 plus two
				// value bytes, three bytes in all, while a negative value takes ten value bytes
				// under standard protobuf encoding.
				output.writeInt32(1, getPId());
			}
			if (hasPName()) {
				output.writeString(2, getPName());
			}
			if (hasPRate()) {
				output.writeString(3, getPRate());
			}
			if (hasPRateDisplayWord()) {
				output.writeString(4, getPRateDisplayWord());
			}
			if (hasPSaledFlag()) {
				output.writeInt32(5, getPSaledFlag());
			}
			if (hasPLiskLevel()) {
				output.writeString(6, getPLiskLevel());
			}
			if (hasPGroupNetValue()) {
				// Field 7 has tag 57, which fits in one byte, and a double is always 8 bytes, so
				// this entry is 9 bytes.
				output.writeDouble(7, getPGroupNetValue());
			}
			if (hasPIncomePerTenThousand()) {
				output.writeDouble(8, getPIncomePerTenThousand());
			}
			if (hasPSurplusInvestableMoney()) {
				output.writeDouble(9, getPSurplusInvestableMoney());
			}
			if (hasPBuyedFlag()) {
				output.writeInt32(10, getPBuyedFlag());
			}
			if (hasPCommentedFlag()) {
				output.writeInt32(11, getPCommentedFlag());
			}
			if (hasPFavFlag()) {
				output.writeInt32(12, getPFavFlag());
			}
			if (hasPType()) {
				output.writeInt32(13, getPType());
			}
			if (hasPCategory()) {
				output.writeInt32(14, getPCategory());
			}
			if (hasPOrderStatus()) {
				output.writeInt32(15, getPOrderStatus());
			}
			// Runs zero times when the list is empty. The elements are written in list order, each
			// as its own field-16 entry, which is the order mergeFrom later rebuilds them in.
			for (L_ChartDataItemProto.L_ChartDataItem element : (List<L_ChartDataItemProto.L_ChartDataItem>) getDAreaChartDataList()) {
				output.writeMessage(16, element);
			}

			// From field 16 up, the tag is 128 or more and needs two varint bytes. For example,
			// pBaseInfo "ab" costs 2 tag bytes, 1 length byte and 2 data bytes, 5 in all.
			if (hasPBaseInfo()) {
				output.writeString(17, getPBaseInfo());
			}
			if (hasPAreaChartMaxValue()) {
				output.writeDouble(18, getPAreaChartMaxValue());
			}
			if (hasPAreaChartMinValue()) {
				output.writeDouble(19, getPAreaChartMinValue());
			}
			if (hasPAreaChartIntervalValue()) {
				output.writeDouble(20, getPAreaChartIntervalValue());
			}
			if (hasPIncomePercentPerTenThousand()) {
				output.writeString(21, getPIncomePercentPerTenThousand());
			}
			if (hasPPlusRate()) {
				output.writeDouble(22, getPPlusRate());
			}
			if (hasPPeriod()) {
				output.writeInt32(23, getPPeriod());
			}
			if (hasPPeriodDisplayFlag()) {
				output.writeInt32(24, getPPeriodDisplayFlag());
			}
			if (hasPGuarantyValue()) {
				output.writeString(25, getPGuarantyValue());
			}
			if (hasPPrice()) {
				output.writeDouble(26, getPPrice());
			}
			if (hasUUcId()) {
				output.writeString(27, getUUcId());
			}
			if (hasPInvestableLast()) {
				output.writeDouble(28, getPInvestableLast());
			}
			if (hasPInvestableMoney()) {
				output.writeString(29, getPInvestableMoney());
			}
			if (hasPFundsPeriodText()) {
				output.writeString(30, getPFundsPeriodText());
			}
			if (hasPRepaymentType()) {
				output.writeString(31, getPRepaymentType());
			}
			if (hasPRequirement()) {
				output.writeString(32, getPRequirement());
			}
			if (hasPIncomeRule1()) {
				output.writeString(33, getPIncomeRule1());
			}
		}

		/**
		 * A negative cache triggers a full computation. Otherwise it returns the last stored size
		 * without rechecking the fields, so call getSerializedSize again after any setter to get a
		 * current value.
		 */
		@Override
		public int getCachedSize() {
			if (this.cachedSize < 0) {
				getSerializedSize();
			}
			return this.cachedSize;
		}

		/**
		 * Adds up, field by field, the bytes writeTo would produce, using the same flags and field
		 * numbers. For example, with only pId=1 and pName="ab" set: 2 bytes for field 1 plus 1
		 * tag, 1 length and 2 data bytes for field 2 gives 6.
		 */
		@Override
		public int getSerializedSize() {
			int size = 0;
			if (hasPId()) {
				size += CodedOutputStreamMicro.computeInt32Size(1, getPId());
			}
			if (hasPName()) {
				size += CodedOutputStreamMicro.computeStringSize(2, getPName());
			}
			if (hasPRate()) {
				size += CodedOutputStreamMicro.computeStringSize(3, getPRate());
			}
			if (hasPRateDisplayWord()) {
				size += CodedOutputStreamMicro.computeStringSize(4, getPRateDisplayWord());
			}
			if (hasPSaledFlag()) {
				size += CodedOutputStreamMicro.computeInt32Size(5, getPSaledFlag());
			}
			if (hasPLiskLevel()) {
				size += CodedOutputStreamMicro.computeStringSize(6, getPLiskLevel());
			}
			if (hasPGroupNetValue()) {
				size += CodedOutputStreamMicro.computeDoubleSize(7, getPGroupNetValue());
			}
			if (hasPIncomePerTenThousand()) {
				size += CodedOutputStreamMicro.computeDoubleSize(8, getPIncomePerTenThousand());
			}
			if (hasPSurplusInvestableMoney()) {
				size += CodedOutputStreamMicro.computeDoubleSize(9, getPSurplusInvestableMoney());
			}
			if (hasPBuyedFlag()) {
				size += CodedOutputStreamMicro.computeInt32Size(10, getPBuyedFlag());
			}
			if (hasPCommentedFlag()) {
				size += CodedOutputStreamMicro.computeInt32Size(11, getPCommentedFlag());
			}
			if (hasPFavFlag()) {
				size += CodedOutputStreamMicro.computeInt32Size(12, getPFavFlag());
			}
			if (hasPType()) {
				size += CodedOutputStreamMicro.computeInt32Size(13, getPType());
			}
			if (hasPCategory()) {
				size += CodedOutputStreamMicro.computeInt32Size(14, getPCategory());
			}
			if (hasPOrderStatus()) {
				size += CodedOutputStreamMicro.computeInt32Size(15, getPOrderStatus());
			}
			// Each nested item costs its tag plus a length prefix plus its own encoded size, as
			// computeMessageSize reports for that element.
			for (L_ChartDataItemProto.L_ChartDataItem element : (List<L_ChartDataItemProto.L_ChartDataItem>) getDAreaChartDataList()) {
				size += CodedOutputStreamMicro.computeMessageSize(16, element);
			}
			if (hasPBaseInfo()) {
				size += CodedOutputStreamMicro.computeStringSize(17, getPBaseInfo());
			}
			if (hasPAreaChartMaxValue()) {
				size += CodedOutputStreamMicro.computeDoubleSize(18, getPAreaChartMaxValue());
			}
			if (hasPAreaChartMinValue()) {
				size += CodedOutputStreamMicro.computeDoubleSize(19, getPAreaChartMinValue());
			}
			if (hasPAreaChartIntervalValue()) {
				size += CodedOutputStreamMicro.computeDoubleSize(20, getPAreaChartIntervalValue());
			}
			if (hasPIncomePercentPerTenThousand()) {
				size += CodedOutputStreamMicro.computeStringSize(21, getPIncomePercentPerTenThousand());
			}
			if (hasPPlusRate()) {
				size += CodedOutputStreamMicro.computeDoubleSize(22, getPPlusRate());
			}
			if (hasPPeriod()) {
				size += CodedOutputStreamMicro.computeInt32Size(23, getPPeriod());
			}
			if (hasPPeriodDisplayFlag()) {
				size += CodedOutputStreamMicro.computeInt32Size(24, getPPeriodDisplayFlag());
			}
			if (hasPGuarantyValue()) {
				size += CodedOutputStreamMicro.computeStringSize(25, getPGuarantyValue());
			}
			if (hasPPrice()) {
				size += CodedOutputStreamMicro.computeDoubleSize(26, getPPrice());
			}
			if (hasUUcId()) {
				size += CodedOutputStreamMicro.computeStringSize(27, getUUcId());
			}
			if (hasPInvestableLast()) {
				size += CodedOutputStreamMicro.computeDoubleSize(28, getPInvestableLast());
			}
			if (hasPInvestableMoney()) {
				size += CodedOutputStreamMicro.computeStringSize(29, getPInvestableMoney());
			}
			if (hasPFundsPeriodText()) {
				size += CodedOutputStreamMicro.computeStringSize(30, getPFundsPeriodText());
			}
			if (hasPRepaymentType()) {
				size += CodedOutputStreamMicro.computeStringSize(31, getPRepaymentType());
			}
			if (hasPRequirement()) {
				size += CodedOutputStreamMicro.computeStringSize(32, getPRequirement());
			}
			if (hasPIncomeRule1()) {
				size += CodedOutputStreamMicro.computeStringSize(33, getPIncomeRule1());
			}
			// Stored so that getCachedSize can return it later without walking the fields again.
			this.cachedSize = size;
			return size;
		}

		/**
		 * Each tag is the field number shifted left three bits and OR'd with the wire type. Scalar
		 * cases overwrite through the setters and raise the flags, while field 16 appends. Fields
		 * already set and absent from the input keep their values, so decoding into a used
		 * instance mixes old and new data.
		 */
		@Override
		public P_NewProductDetail mergeFrom(CodedInputStreamMicro input) {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				// readTag returns 0 at the end of input. The break here leaves the switch and
				// reaches the return below the switch.
				case 0:
					break;
				// Handles any tag not listed, including a known field number sent with another
				// wire type. For example, field 1 arriving as tag 9 (64-bit) is handed to
				// parseUnknownField instead of setPId.
				default:
					if (parseUnknownField(input, tag)) {
						continue;
					}
					break;
				// 8 is field 1 with wire type 0 (varint), the only encoding accepted here for the
				// int fields.
				case 8:
					setPId(input.readInt32());
					continue;
				case 18:
					setPName(input.readString());
					continue;
				case 26:
					setPRate(input.readString());
					continue;
				case 34:
					setPRateDisplayWord(input.readString());
					continue;
				case 40:
					setPSaledFlag(input.readInt32());
					continue;
				case 50:
					setPLiskLevel(input.readString());
					continue;
				// 57 is field 7 shifted left three bits (56) OR'd with wire type 1, the fixed
				// 64-bit encoding used for doubles.
				case 57:
					setPGroupNetValue(input.readDouble());
					continue;
				case 65:
					setPIncomePerTenThousand(input.readDouble());
					continue;
				case 73:
					setPSurplusInvestableMoney(input.readDouble());
					continue;
				case 80:
					setPBuyedFlag(input.readInt32());
					continue;
				case 88:
					setPCommentedFlag(input.readInt32());
					continue;
				case 96:
					setPFavFlag(input.readInt32());
					continue;
				case 104:
					setPType(input.readInt32());
					continue;
				case 112:
					setPCategory(input.readInt32());
					continue;
				case 120:
					setPOrderStatus(input.readInt32());
					continue;
				// 130 is field 16 with wire type 2 (length-delimited). Each occurrence builds a
				// new item, fills it from the embedded bytes and appends it, so repeated entries
				// keep their arrival order.
				case 130:
					L_ChartDataItemProto.L_ChartDataItem sub16 = new L_ChartDataItemProto.L_ChartDataItem();
					input.readMessage(sub16);
					addDAreaChartData(sub16);
					continue;
				case 138:
					setPBaseInfo(input.readString());
					continue;
				// 145 is field 18 with wire type 1, and it is the first double whose tag needs two
				// bytes.
				case 145:
					setPAreaChartMaxValue(input.readDouble());
					continue;
				case 153:
					setPAreaChartMinValue(input.readDouble());
					continue;
				case 161:
					setPAreaChartIntervalValue(input.readDouble());
					continue;
				case 170:
					setPIncomePercentPerTenThousand(input.readString());
					continue;
				case 177:
					setPPlusRate(input.readDouble());
					continue;
				case 184:
					setPPeriod(input.readInt32());
					continue;
				case 192:
					setPPeriodDisplayFlag(input.readInt32());
					continue;
				case 202:
					setPGuarantyValue(input.readString());
					continue;
				case 209:
					setPPrice(input.readDouble());
					continue;
				case 218:
					setUUcId(input.readString());
					continue;
				case 225:
					setPInvestableLast(input.readDouble());
					continue;
				case 234:
					setPInvestableMoney(input.readString());
					continue;
				case 242:
					setPFundsPeriodText(input.readString());
					continue;
				case 250:
					setPRepaymentType(input.readString());
					continue;
				case 258:
					setPRequirement(input.readString());
					continue;
				case 266:
					setPIncomeRule1(input.readString());
					continue;
				}
				// end of input, or an unknown field that could not be skipped
				return this;
			}
		}

		/**
		 * Decodes into a new instance, so no earlier state carries over. The cast narrows the
		 * result of the inherited byte-array mergeFrom back to this type.
		 */
		public static P_NewProductDetail parseFrom(byte[] data) {
			return ((P_NewProductDetail) new P_NewProductDetail().mergeFrom(data));
		}

		/**
		 * Reads from the stream's current position until readTag returns 0 or an unknown field
		 * cannot be skipped. The result is not checked with isInitialized, so callers that need
		 * pId should test hasPId.
		 */
		public static P_NewProductDetail parseFrom(CodedInputStreamMicro input) {
			return new P_NewProductDetail().mergeFrom(input);
		}
	}
}
