/*
 * Holds one cost-detail record as a protobuf-micro message of fifteen optional scalar fields
 * (strings, doubles and int32s) with no nested messages. Each field keeps a value and a presence
 * flag: the setters raise the flag, and the clear methods drop it and restore the type's default.
 * Only flagged fields are sized by getSerializedSize and written by writeTo, both in ascending
 * field-number order. mergeFrom reverses writeTo by matching each wire tag to its setter, and the
 * static parseFrom methods build a fresh instance and merge into it. getSerializedSize also fills
 * cachedSize, which getCachedSize reuses.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class P_CostDataOfDetailProto {
  private P_CostDataOfDetailProto() {}
  public static final class P_CostDataOfDetail extends
      MessageMicro {
    public P_CostDataOfDetail() {}
    
    // optional string p_BuyLine = 1;
    public static final int P_BUYLINE_FIELD_NUMBER = 1;
    /**
     * Presence is tracked apart from the value, so hasPBuyLine tells a field never set from one
     * set to the default; every field below follows the same flag-and-value pattern.
     */
    private boolean hasPBuyLine;
    private String pBuyLine_ = "";
    public boolean hasPBuyLine() { return hasPBuyLine; }
    public String getPBuyLine() { return pBuyLine_; }
    public P_CostDataOfDetail setPBuyLine(String value) {
      hasPBuyLine = true;
      pBuyLine_ = value;
      return this;
    }
    /**
     * Restores the empty-string default and drops the flag, so the field is omitted from both
     * writeTo and getSerializedSize.
     */
    public P_CostDataOfDetail clearPBuyLine() {
      hasPBuyLine = false;
      pBuyLine_ = "";
      return this;
    }
    
    // optional double p_BuyFee = 2;
    public static final int P_BUYFEE_FIELD_NUMBER = 2;
    private boolean hasPBuyFee;
    /**
     * A double set to 0.0 still counts as present and costs 9 bytes on the wire (1 tag byte plus 8
     * fixed bytes), because presence, not value, decides whether it is written.
     */
    private double pBuyFee_ = 0D;
    public boolean hasPBuyFee() { return hasPBuyFee; }
    public double getPBuyFee() { return pBuyFee_; }
    public P_CostDataOfDetail setPBuyFee(double value) {
      hasPBuyFee = true;
      pBuyFee_ = value;
      return this;
    }
    public P_CostDataOfDetail clearPBuyFee() {
      hasPBuyFee = false;
      pBuyFee_ = 0D;
      return this;
    }
    
    // optional double p_ManageFee = 3;
    public static final int P_MANAGEFEE_FIELD_NUMBER = 3;
    private boolean hasPManageFee;
    private double pManageFee_ = 0D;
    public boolean hasPManageFee() { return hasPManageFee; }
    public double getPManageFee() { return pManageFee_; }
    public P_CostDataOfDetail setPManageFee(double value) {
      hasPManageFee = true;
      pManageFee_ = value;
      return this;
    }
    public P_CostDataOfDetail clearPManageFee() {
      hasPManageFee = false;
      pManageFee_ = 0D;
      return this;
    }
    
    // optional double p_AdvisorFee = 4;
    public static final int P_ADVISORFEE_FIELD_NUMBER = 4;
    private boolean hasPAdvisorFee;
    private double pAdvisorFee_ = 0D;
    public boolean hasPAdvisorFee() { return hasPAdvisorFee; }
    public double getPAdvisorFee() { return pAdvisorFee_; }
    public P_CostDataOfDetail setPAdvisorFee(double value) {
      hasPAdvisorFee = true;
      pAdvisorFee_ = value;
      return this;
    }
    public P_CostDataOfDetail clearPAdvisorFee() {
      hasPAdvisorFee = false;
      pAdvisorFee_ = 0D;
      return this;
    }
    
    // optional double p_TrusteeshipFee = 5;
    public static final int P_TRUSTEESHIPFEE_FIELD_NUMBER = 5;
    private boolean hasPTrusteeshipFee;
    private double pTrusteeshipFee_ = 0D;
    public boolean hasPTrusteeshipFee() { return hasPTrusteeshipFee; }
    public double getPTrusteeshipFee() { return pTrusteeshipFee_; }
    public P_CostDataOfDetail setPTrusteeshipFee(double value) {
      hasPTrusteeshipFee = true;
      pTrusteeshipFee_ = value;
      return this;
    }
    public P_CostDataOfDetail clearPTrusteeshipFee() {
      hasPTrusteeshipFee = false;
      pTrusteeshipFee_ = 0D;
      return this;
    }
    
    // optional double p_RedemptionFee = 6;
    public static final int P_REDEMPTIONFEE_FIELD_NUMBER = 6;
    private boolean hasPRedemptionFee;
    private double pRedemptionFee_ = 0D;
    public boolean hasPRedemptionFee() { return hasPRedemptionFee; }
    public double getPRedemptionFee() { return pRedemptionFee_; }
    public P_CostDataOfDetail setPRedemptionFee(double value) {
      hasPRedemptionFee = true;
      pRedemptionFee_ = value;
      return this;
    }
    public P_CostDataOfDetail clearPRedemptionFee() {
      hasPRedemptionFee = false;
      pRedemptionFee_ = 0D;
      return this;
    }
    
    // optional string p_Reward = 7;
    public static final int P_REWARD_FIELD_NUMBER = 7;
    private boolean hasPReward;
    private String pReward_ = "";
    public boolean hasPReward() { return hasPReward; }
    public String getPReward() { return pReward_; }
    public P_CostDataOfDetail setPReward(String value) {
      hasPReward = true;
      pReward_ = value;
      return this;
    }
    public P_CostDataOfDetail clearPReward() {
      hasPReward = false;
      pReward_ = "";
      return this;
    }
    
    // optional string p_RewardRule = 8;
    public static final int P_REWARDRULE_FIELD_NUMBER = 8;
    private boolean hasPRewardRule;
    private String pRewardRule_ = "";
    public boolean hasPRewardRule() { return hasPRewardRule; }
    public String getPRewardRule() { return pRewardRule_; }
    public P_CostDataOfDetail setPRewardRule(String value) {
      hasPRewardRule = true;
      pRewardRule_ = value;
      return this;
    }
    public P_CostDataOfDetail clearPRewardRule() {
      hasPRewardRule = false;
      pRewardRule_ = "";
      return this;
    }
    
    // optional string p_LiskHint = 9;
    public static final int P_LISKHINT_FIELD_NUMBER = 9;
    private boolean hasPLiskHint;
    private String pLiskHint_ = "";
    public boolean hasPLiskHint() { return hasPLiskHint; }
    public String getPLiskHint() { return pLiskHint_; }
    public P_CostDataOfDetail setPLiskHint(String value) {
      hasPLiskHint = true;
      pLiskHint_ = value;
      return this;
    }
    public P_CostDataOfDetail clearPLiskHint() {
      hasPLiskHint = false;
      pLiskHint_ = "";
      return this;
    }
    
    // optional int32 p_ExampleNetSum = 10;
    public static final int P_EXAMPLENETSUM_FIELD_NUMBER = 10;
    private boolean hasPExampleNetSum;
    /**
     * Stored as int32 and encoded as a varint: 100 takes 1 byte after the tag, but under the
     * standard encoding any negative value is sign-extended to 10 bytes.
     */
    private int pExampleNetSum_ = 0;
    public boolean hasPExampleNetSum() { return hasPExampleNetSum; }
    public int getPExampleNetSum() { return pExampleNetSum_; }
    public P_CostDataOfDetail setPExampleNetSum(int value) {
      hasPExampleNetSum = true;
      pExampleNetSum_ = value;
      return this;
    }
    public P_CostDataOfDetail clearPExampleNetSum() {
      hasPExampleNetSum = false;
      pExampleNetSum_ = 0;
      return this;
    }
    
    // optional double p_ExampleBuyFee = 11;
    public static final int P_EXAMPLEBUYFEE_FIELD_NUMBER = 11;
    private boolean hasPExampleBuyFee;
    private double pExampleBuyFee_ = 0D;
    public boolean hasPExampleBuyFee() { return hasPExampleBuyFee; }
    public double getPExampleBuyFee() { return pExampleBuyFee_; }
    public P_CostDataOfDetail setPExampleBuyFee(double value) {
      hasPExampleBuyFee = true;
      pExampleBuyFee_ = value;
      return this;
    }
    public P_CostDataOfDetail clearPExampleBuyFee() {
      hasPExampleBuyFee = false;
      pExampleBuyFee_ = 0D;
      return this;
    }
    
    // optional double p_ExampleManageFee = 12;
    public static final int P_EXAMPLEMANAGEFEE_FIELD_NUMBER = 12;
    private boolean hasPExampleManageFee;
    private double pExampleManageFee_ = 0D;
    public boolean hasPExampleManageFee() { return hasPExampleManageFee; }
    public double getPExampleManageFee() { return pExampleManageFee_; }
    public P_CostDataOfDetail setPExampleManageFee(double value) {
      hasPExampleManageFee = true;
      pExampleManageFee_ = value;
      return this;
    }
    public P_CostDataOfDetail clearPExampleManageFee() {
      hasPExampleManageFee = false;
      pExampleManageFee_ = 0D;
      return this;
    }
    
    // optional double p_ExamplePay = 13;
    public static final int P_EXAMPLEPAY_FIELD_NUMBER = 13;
    private boolean hasPExamplePay;
    private double pExamplePay_ = 0D;
    public boolean hasPExamplePay() { return hasPExamplePay; }
    public double getPExamplePay() { return pExamplePay_; }
    public P_CostDataOfDetail setPExamplePay(double value) {
      hasPExamplePay = true;
      pExamplePay_ = value;
      return this;
    }
    public P_CostDataOfDetail clearPExamplePay() {
      hasPExamplePay = false;
      pExamplePay_ = 0D;
      return this;
    }
    
    // optional double p_ExampleInitNet = 14;
    public static final int P_EXAMPLEINITNET_FIELD_NUMBER = 14;
    private boolean hasPExampleInitNet;
    private double pExampleInitNet_ = 0D;
    public boolean hasPExampleInitNet() { return hasPExampleInitNet; }
    public double getPExampleInitNet() { return pExampleInitNet_; }
    public P_CostDataOfDetail setPExampleInitNet(double value) {
      hasPExampleInitNet = true;
      pExampleInitNet_ = value;
      return this;
    }
    public P_CostDataOfDetail clearPExampleInitNet() {
      hasPExampleInitNet = false;
      pExampleInitNet_ = 0D;
      return this;
    }
    
    // optional int32 p_ExampleInitInvestValue = 15;
    public static final int P_EXAMPLEINITINVESTVALUE_FIELD_NUMBER = 15;
    private boolean hasPExampleInitInvestValue;
    private int pExampleInitInvestValue_ = 0;
    public boolean hasPExampleInitInvestValue() { return hasPExampleInitInvestValue; }
    public int getPExampleInitInvestValue() { return pExampleInitInvestValue_; }
    public P_CostDataOfDetail setPExampleInitInvestValue(int value) {
      hasPExampleInitInvestValue = true;
      pExampleInitInvestValue_ = value;
      return this;
    }
    public P_CostDataOfDetail clearPExampleInitInvestValue() {
      hasPExampleInitInvestValue = false;
      pExampleInitInvestValue_ = 0;
      return this;
    }
    
    /**
     * Resets all fifteen fields to their defaults and drops every flag, then marks the size cache
     * stale so getCachedSize recomputes; an instance can be reused this way before another
     * mergeFrom.
     */
    public final P_CostDataOfDetail clear() {
      clearPBuyLine();
      clearPBuyFee();
      clearPManageFee();
      clearPAdvisorFee();
      clearPTrusteeshipFee();
      clearPRedemptionFee();
      clearPReward();
      clearPRewardRule();
      clearPLiskHint();
      clearPExampleNetSum();
      clearPExampleBuyFee();
      clearPExampleManageFee();
      clearPExamplePay();
      clearPExampleInitNet();
      clearPExampleInitInvestValue();
      cachedSize = -1;
      return this;
    }
    
    /**
     * -1 means not yet computed; any non-negative value is the byte count from the most recent
     * getSerializedSize call, and the setters leave it untouched.
     */
    private int cachedSize = -1;
    /**
     * No field is required and none holds a nested message, so there is nothing to check.
     */
    public final boolean isInitialized() {
      return true;
    }
    
    /**
     * Writes only flagged fields, in the same order and with the same encoders that
     * getSerializedSize measures, so the bytes written match that method's result for the same
     * field state.
     */
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasPBuyLine()) {
        output.writeString(1, getPBuyLine());
      }
      if (hasPBuyFee()) {
        output.writeDouble(2, getPBuyFee());
      }
      if (hasPManageFee()) {
        output.writeDouble(3, getPManageFee());
      }
      if (hasPAdvisorFee()) {
        output.writeDouble(4, getPAdvisorFee());
      }
      if (hasPTrusteeshipFee()) {
        output.writeDouble(5, getPTrusteeshipFee());
      }
      if (hasPRedemptionFee()) {
        output.writeDouble(6, getPRedemptionFee());
      }
      if (hasPReward()) {
        output.writeString(7, getPReward());
      }
      if (hasPRewardRule()) {
        output.writeString(8, getPRewardRule());
      }
      if (hasPLiskHint()) {
        output.writeString(9, getPLiskHint());
      }
      if (hasPExampleNetSum()) {
        output.writeInt32(10, getPExampleNetSum());
      }
      if (hasPExampleBuyFee()) {
        output.writeDouble(11, getPExampleBuyFee());
      }
      if (hasPExampleManageFee()) {
        output.writeDouble(12, getPExampleManageFee());
      }
      if (hasPExamplePay()) {
        output.writeDouble(13, getPExamplePay());
      }
      if (hasPExampleInitNet()) {
        output.writeDouble(14, getPExampleInitNet());
      }
      if (hasPExampleInitInvestValue()) {
        output.writeInt32(15, getPExampleInitInvestValue());
      }
    }
    
    /**
     * Returns the stored size when there is one; after a setter changes a field, the stored value
     * can lag until getSerializedSize runs again.
     */
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }
    
    /**
     * Sums tag plus payload for each flagged field. Example: with only p_BuyLine set to "abc" and
     * p_BuyFee set, the size is (1 tag + 1 length + 3 bytes) + (1 tag + 8) = 14.
     */
    public int getSerializedSize() {
      int size = 0;
      if (hasPBuyLine()) {
        size += CodedOutputStreamMicro.computeStringSize(1, getPBuyLine());
      }
      if (hasPBuyFee()) {
        // The double size does not depend on the value: every double field costs 9 bytes here, so
        // fee fields 2 to 6 add 54 bytes when all five are set.
        size += CodedOutputStreamMicro.computeDoubleSize(2, getPBuyFee());
      }
      if (hasPManageFee()) {
        size += CodedOutputStreamMicro.computeDoubleSize(3, getPManageFee());
      }
      if (hasPAdvisorFee()) {
        size += CodedOutputStreamMicro.computeDoubleSize(4, getPAdvisorFee());
      }
      if (hasPTrusteeshipFee()) {
        size += CodedOutputStreamMicro.computeDoubleSize(5, getPTrusteeshipFee());
      }
      if (hasPRedemptionFee()) {
        size += CodedOutputStreamMicro.computeDoubleSize(6, getPRedemptionFee());
      }
      if (hasPReward()) {
        size += CodedOutputStreamMicro.computeStringSize(7, getPReward());
      }
      if (hasPRewardRule()) {
        size += CodedOutputStreamMicro.computeStringSize(8, getPRewardRule());
      }
      if (hasPLiskHint()) {
        size += CodedOutputStreamMicro.computeStringSize(9, getPLiskHint());
      }
      if (hasPExampleNetSum()) {
        // The int32 size varies with the value: 0 gives 2 bytes (tag plus one varint byte), 300
        // gives 3, and a negative number gives 11.
        size += CodedOutputStreamMicro.computeInt32Size(10, getPExampleNetSum());
      }
      if (hasPExampleBuyFee()) {
        size += CodedOutputStreamMicro.computeDoubleSize(11, getPExampleBuyFee());
      }
      if (hasPExampleManageFee()) {
        size += CodedOutputStreamMicro.computeDoubleSize(12, getPExampleManageFee());
      }
      if (hasPExamplePay()) {
        size += CodedOutputStreamMicro.computeDoubleSize(13, getPExamplePay());
      }
      if (hasPExampleInitNet()) {
        size += CodedOutputStreamMicro.computeDoubleSize(14, getPExampleInitNet());
      }
      if (hasPExampleInitInvestValue()) {
        // Field 15 is the highest here, and its tag 120 is below 128, so it still fits in a single
        // varint byte; every tag in this message is therefore 1 byte.
        size += CodedOutputStreamMicro.computeInt32Size(15, getPExampleInitInvestValue());
      }
      cachedSize = size;
      return size;
    }
    
    /**
     * Loops over tags until tag 0 marks the end of input or parseUnknownField returns false. Any
     * tag not listed goes to parseUnknownField and leaves the fields unchanged, including a known
     * field number sent with a different wire type. A field seen twice keeps the later value, and
     * fields absent from the input keep their current values.
     */
    public P_CostDataOfDetail mergeFrom(
        CodedInputStreamMicro input) throws IOException {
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
            // Tag 10 is field 1 with wire type 2; readString consumes the length prefix and the
            // bytes that follow.
            setPBuyLine(input.readString());
            break;
          }
          // Each case tag is field number << 3 | wire type: 17 = 2 << 3 | 1, where wire type 1 is
          // the fixed 64-bit form readDouble expects. The other fee doubles follow at 25, 33, 41
          // and 49 for fields 3 to 6.
          case 17: {
            setPBuyFee(input.readDouble());
            break;
          }
          case 25: {
            setPManageFee(input.readDouble());
            break;
          }
          case 33: {
            setPAdvisorFee(input.readDouble());
            break;
          }
          case 41: {
            setPTrusteeshipFee(input.readDouble());
            break;
          }
          case 49: {
            setPRedemptionFee(input.readDouble());
            break;
          }
          // 58 = 7 << 3 | 2, the length-delimited wire type used for strings, as 10, 66 and 74 are
          // for fields 1, 8 and 9.
          case 58: {
            setPReward(input.readString());
            break;
          }
          case 66: {
            setPRewardRule(input.readString());
            break;
          }
          case 74: {
            setPLiskHint(input.readString());
            break;
          }
          // 80 = 10 << 3 | 0: wire type 0 is the varint form read by readInt32.
          case 80: {
            setPExampleNetSum(input.readInt32());
            break;
          }
          // 89 = 11 << 3 | 1; the double fields 12 to 14 continue in steps of 8 (97, 105, 113).
          case 89: {
            setPExampleBuyFee(input.readDouble());
            break;
          }
          case 97: {
            setPExampleManageFee(input.readDouble());
            break;
          }
          case 105: {
            setPExamplePay(input.readDouble());
            break;
          }
          case 113: {
            setPExampleInitNet(input.readDouble());
            break;
          }
          // 120 = 15 << 3 | 0, the varint tag for the last int32 field.
          case 120: {
            setPExampleInitInvestValue(input.readInt32());
            break;
          }
        }
      }
    }
    
    
    public static P_CostDataOfDetail parseFrom(byte[] data)
        throws InvalidProtocolBufferMicroException {
      // Merges into a new instance through the inherited byte-array mergeFrom, and its
      // MessageMicro return type needs this cast; parse errors surface as the declared
      // InvalidProtocolBufferMicroException.
      return (P_CostDataOfDetail) new P_CostDataOfDetail().mergeFrom(data);
    }
    
    public static P_CostDataOfDetail parseFrom(
        CodedInputStreamMicro input) throws IOException {
      // Starts from a fresh instance, so every field absent from the input reads back as its
      // default with its flag false.
      return new P_CostDataOfDetail().mergeFrom(input);
    }
    
    // @@protoc_insertion_point(class_scope:P_CostDataOfDetail)
  }
  
}
