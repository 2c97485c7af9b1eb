/*
 * Holds an eleven-field protobuf-micro message in which every field, 1 through 11, is a double,
 * and converts it to and from the wire format. Each field pairs a value with a has-flag: setters
 * raise the flag, clear methods drop it and restore 0, and writeTo and getSerializedSize emit or
 * count only flagged fields in field-number order. mergeFrom reads tags until the input ends and
 * sends each known tag to its setter, merging into what the instance already holds. getCachedSize
 * relies on getSerializedSize having stored its result, and clear resets that cache.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class U_AccountDataProto {
  private U_AccountDataProto() {}
  public static final class U_AccountData extends
      MessageMicro {
    /**
     * Parses a complete byte array into a new instance; the inherited byte-array mergeFrom returns
     * MessageMicro, hence the cast.
     */
    public static U_AccountData parseFrom(final byte[] data) throws InvalidProtocolBufferMicroException {
      return (U_AccountData) new U_AccountData().mergeFrom(data);
    }

    /**
     * Reads from an open stream until readTag returns 0 or parseUnknownField returns false; the
     * stream mergeFrom already returns U_AccountData, so no cast is needed.
     */
    public static U_AccountData parseFrom(final CodedInputStreamMicro input) throws IOException {
      return new U_AccountData().mergeFrom(input);
    }

    /**
     * Combined with wire type 1 (64-bit fixed) this gives tag 1 << 3 | 1 = 9, the value mergeFrom
     * matches.
     */
    public static final int U_NETASSET_FIELD_NUMBER = 1;
    /**
     * Kept apart from the value, so a set 0.0 is still serialized while a never-set or cleared
     * field is omitted.
     */
    private boolean hasUNetAsset;
    private double uNetAsset_ = 0D;
    public double getUNetAsset() { return uNetAsset_; }
    public boolean hasUNetAsset() { return hasUNetAsset; }
    /**
     * Any double, including negative or NaN, marks the field present; no range check is applied.
     */
    public U_AccountData setUNetAsset(final double value) {
      hasUNetAsset = true;
      uNetAsset_ = value;
      return this;
    }
    /**
     * Restores 0D and drops the flag so writeTo and getSerializedSize skip this field.
     */
    public U_AccountData clearUNetAsset() {
      hasUNetAsset = false;
      uNetAsset_ = 0D;
      return this;
    }
    public static final int U_AVAILABLEBALANCE_FIELD_NUMBER = 2;
    private boolean hasUAvailableBalance;
    private double uAvailableBalance_ = 0D;
    public double getUAvailableBalance() { return uAvailableBalance_; }
    public boolean hasUAvailableBalance() { return hasUAvailableBalance; }
    public U_AccountData setUAvailableBalance(final double value) {
      hasUAvailableBalance = true;
      uAvailableBalance_ = value;
      return this;
    }
    public U_AccountData clearUAvailableBalance() {
      hasUAvailableBalance = false;
      uAvailableBalance_ = 0D;
      return this;
    }
    /**
     * Arrives under tag 3 << 3 | 1 = 25.
     */
    public static final int U_WITHDRAWALAMOUNT_FIELD_NUMBER = 3;
    private boolean hasUWithdrawalAmount;
    private double uWithdrawalAmount_ = 0D;
    public double getUWithdrawalAmount() { return uWithdrawalAmount_; }
    public boolean hasUWithdrawalAmount() { return hasUWithdrawalAmount; }
    public U_AccountData setUWithdrawalAmount(final double value) {
      hasUWithdrawalAmount = true;
      uWithdrawalAmount_ = value;
      return this;
    }
    public U_AccountData clearUWithdrawalAmount() {
      hasUWithdrawalAmount = false;
      uWithdrawalAmount_ = 0D;
      return this;
    }
    public static final int U_TOBERECEIVEAMOUNT_FIELD_NUMBER = 4;
    private boolean hasUTobeReceiveAmount;
    private double uTobeReceiveAmount_ = 0D;
    public double getUTobeReceiveAmount() { return uTobeReceiveAmount_; }
    public boolean hasUTobeReceiveAmount() { return hasUTobeReceiveAmount; }
    public U_AccountData setUTobeReceiveAmount(final double value) {
      hasUTobeReceiveAmount = true;
      uTobeReceiveAmount_ = value;
      return this;
    }
    public U_AccountData clearUTobeReceiveAmount() {
      hasUTobeReceiveAmount = false;
      uTobeReceiveAmount_ = 0D;
      return this;
    }
    public static final int U_TOBERECEIVEPRINCIPAL_FIELD_NUMBER = 5;
    private boolean hasUTobeReceivePrincipal;
    private double uTobeReceivePrincipal_ = 0D;
    public double getUTobeReceivePrincipal() { return uTobeReceivePrincipal_; }
    public boolean hasUTobeReceivePrincipal() { return hasUTobeReceivePrincipal; }
    public U_AccountData setUTobeReceivePrincipal(final double value) {
      hasUTobeReceivePrincipal = true;
      uTobeReceivePrincipal_ = value;
      return this;
    }
    public U_AccountData clearUTobeReceivePrincipal() {
      hasUTobeReceivePrincipal = false;
      uTobeReceivePrincipal_ = 0D;
      return this;
    }
    public static final int U_TOBERECEIVEINTEREST_FIELD_NUMBER = 6;
    private boolean hasUTobeReceiveInterest;
    private double uTobeReceiveInterest_ = 0D;
    public double getUTobeReceiveInterest() { return uTobeReceiveInterest_; }
    public boolean hasUTobeReceiveInterest() { return hasUTobeReceiveInterest; }
    public U_AccountData setUTobeReceiveInterest(final double value) {
      hasUTobeReceiveInterest = true;
      uTobeReceiveInterest_ = value;
      return this;
    }
    public U_AccountData clearUTobeReceiveInterest() {
      hasUTobeReceiveInterest = false;
      uTobeReceiveInterest_ = 0D;
      return this;
    }
    public static final int U_RECEIVEDAMOUNT_FIELD_NUMBER = 7;
    private boolean hasUReceivedAmount;
    private double uReceivedAmount_ = 0D;
    public double getUReceivedAmount() { return uReceivedAmount_; }
    public boolean hasUReceivedAmount() { return hasUReceivedAmount; }
    public U_AccountData setUReceivedAmount(final double value) {
      hasUReceivedAmount = true;
      uReceivedAmount_ = value;
      return this;
    }
    public U_AccountData clearUReceivedAmount() {
      hasUReceivedAmount = false;
      uReceivedAmount_ = 0D;
      return this;
    }
    public static final int U_RECEIVEDPRINCIPAL_FIELD_NUMBER = 8;
    private boolean hasUReceivedPrincipal;
    private double uReceivedPrincipal_ = 0D;
    public double getUReceivedPrincipal() { return uReceivedPrincipal_; }
    public boolean hasUReceivedPrincipal() { return hasUReceivedPrincipal; }
    public U_AccountData setUReceivedPrincipal(final double value) {
      hasUReceivedPrincipal = true;
      uReceivedPrincipal_ = value;
      return this;
    }
    public U_AccountData clearUReceivedPrincipal() {
      hasUReceivedPrincipal = false;
      uReceivedPrincipal_ = 0D;
      return this;
    }
    public static final int U_RECEIVEDINTEREST_FIELD_NUMBER = 9;
    private boolean hasUReceivedInterest;
    private double uReceivedInterest_ = 0D;
    public double getUReceivedInterest() { return uReceivedInterest_; }
    public boolean hasUReceivedInterest() { return hasUReceivedInterest; }
    public U_AccountData setUReceivedInterest(final double value) {
      hasUReceivedInterest = true;
      uReceivedInterest_ = value;
      return this;
    }
    public U_AccountData clearUReceivedInterest() {
      hasUReceivedInterest = false;
      uReceivedInterest_ = 0D;
      return this;
    }
    public static final int U_TOTALREVENUE_FIELD_NUMBER = 10;
    private boolean hasUTotalRevenue;
    private double uTotalRevenue_ = 0D;
    public double getUTotalRevenue() { return uTotalRevenue_; }
    public boolean hasUTotalRevenue() { return hasUTotalRevenue; }
    public U_AccountData setUTotalRevenue(final double value) {
      hasUTotalRevenue = true;
      uTotalRevenue_ = value;
      return this;
    }
    public U_AccountData clearUTotalRevenue() {
      hasUTotalRevenue = false;
      uTotalRevenue_ = 0D;
      return this;
    }
    public static final int U_CHARGEAMOUNT_FIELD_NUMBER = 11;
    private boolean hasUChargeAmount;
    private double uChargeAmount_ = 0D;
    public double getUChargeAmount() { return uChargeAmount_; }
    public boolean hasUChargeAmount() { return hasUChargeAmount; }
    public U_AccountData setUChargeAmount(final double value) {
      hasUChargeAmount = true;
      uChargeAmount_ = value;
      return this;
    }
    public U_AccountData clearUChargeAmount() {
      hasUChargeAmount = false;
      uChargeAmount_ = 0D;
      return this;
    }
    /**
     * Clears every field in turn, so all flags end false and all values 0D; afterwards writeTo
     * emits nothing and getSerializedSize returns 0.
     */
    public final U_AccountData clear() {
      clearUNetAsset();
      clearUAvailableBalance();
      clearUWithdrawalAmount();
      clearUTobeReceiveAmount();
      clearUTobeReceivePrincipal();
      clearUTobeReceiveInterest();
      clearUReceivedAmount();
      clearUReceivedPrincipal();
      clearUReceivedInterest();
      clearUTotalRevenue();
      clearUChargeAmount();
      // Without this reset getCachedSize would keep returning the size stored before clearing.
      cachedSize = -1;
      return this;
    }

    /**
     * Returns true unconditionally, so writing never waits on any field being set.
     */
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Emits flagged fields in ascending field-number order, each as a one-byte tag followed by
     * eight fixed bytes, matching the count getSerializedSize adds up for the same state.
     */
    @Override
    public void writeTo(final CodedOutputStreamMicro output) throws IOException {
      if (hasUNetAsset) {
        output.writeDouble(1, getUNetAsset());
      }
      if (hasUAvailableBalance) {
        output.writeDouble(2, getUAvailableBalance());
      }
      if (hasUWithdrawalAmount) {
        output.writeDouble(3, getUWithdrawalAmount());
      }
      if (hasUTobeReceiveAmount) {
        output.writeDouble(4, getUTobeReceiveAmount());
      }
      if (hasUTobeReceivePrincipal) {
        output.writeDouble(5, getUTobeReceivePrincipal());
      }
      if (hasUTobeReceiveInterest) {
        output.writeDouble(6, getUTobeReceiveInterest());
      }
      if (hasUReceivedAmount) {
        output.writeDouble(7, getUReceivedAmount());
      }
      if (hasUReceivedPrincipal) {
        output.writeDouble(8, getUReceivedPrincipal());
      }
      if (hasUReceivedInterest) {
        output.writeDouble(9, getUReceivedInterest());
      }
      if (hasUTotalRevenue) {
        output.writeDouble(10, getUTotalRevenue());
      }
      // Field 11 still gets a one-byte tag, 89, because it is below 128.
      if (hasUChargeAmount) {
        output.writeDouble(11, getUChargeAmount());
      }
    }

    /**
     * Last getSerializedSize result; -1 means none stored since construction or the last clear.
     */
    private int cachedSize = -1;
    @Override
    public int getCachedSize() {
      // Setters do not touch cachedSize, so a size stored earlier is returned as is until
      // getSerializedSize runs again.
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    @Override
    public int getSerializedSize() {
      // Every present double costs 9 bytes: one tag byte plus 8 value bytes. Example: with fields
      // 1, 2 and 11 set the total is 27; with all eleven set it is 99.
      int size = 0;
      if (hasUNetAsset) {
        size += CodedOutputStreamMicro.computeDoubleSize(1, getUNetAsset());
      }
      if (hasUAvailableBalance) {
        size += CodedOutputStreamMicro.computeDoubleSize(2, getUAvailableBalance());
      }
      if (hasUWithdrawalAmount) {
        size += CodedOutputStreamMicro.computeDoubleSize(3, getUWithdrawalAmount());
      }
      if (hasUTobeReceiveAmount) {
        size += CodedOutputStreamMicro.computeDoubleSize(4, getUTobeReceiveAmount());
      }
      if (hasUTobeReceivePrincipal) {
        size += CodedOutputStreamMicro.computeDoubleSize(5, getUTobeReceivePrincipal());
      }
      if (hasUTobeReceiveInterest) {
        size += CodedOutputStreamMicro.computeDoubleSize(6, getUTobeReceiveInterest());
      }
      if (hasUReceivedAmount) {
        size += CodedOutputStreamMicro.computeDoubleSize(7, getUReceivedAmount());
      }
      if (hasUReceivedPrincipal) {
        size += CodedOutputStreamMicro.computeDoubleSize(8, getUReceivedPrincipal());
      }
      if (hasUReceivedInterest) {
        size += CodedOutputStreamMicro.computeDoubleSize(9, getUReceivedInterest());
      }
      if (hasUTotalRevenue) {
        size += CodedOutputStreamMicro.computeDoubleSize(10, getUTotalRevenue());
      }
      if (hasUChargeAmount) {
        size += CodedOutputStreamMicro.computeDoubleSize(11, getUChargeAmount());
      }
      // Stored so getCachedSize can return it without recounting.
      cachedSize = size;
      return size;
    }

    @Override
    public U_AccountData mergeFrom(final CodedInputStreamMicro input) throws IOException {
      while (true) {
        // The doubles use wire type 1, so field n arrives as 8n + 1, giving the cases 9, 17, 25 up
        // to 89.
        final int tag = input.readTag();
        switch (tag) {
          // A 0 tag means readTag reached the end of input, so the merged message is returned.
          case 0:
            return this;
          default: {
            // Any other tag, including a known field number sent with a different wire type, goes
            // to parseUnknownField; false ends the loop with what was read so far.
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 9: {
            // Values are set without clearing first, so fields missing from the input keep earlier
            // values and a field repeated in the input ends with its last value.
            setUNetAsset(input.readDouble());
            break;
          }
          case 17: {
            setUAvailableBalance(input.readDouble());
            break;
          }
          case 25: {
            setUWithdrawalAmount(input.readDouble());
            break;
          }
          case 33: {
            setUTobeReceiveAmount(input.readDouble());
            break;
          }
          case 41: {
            setUTobeReceivePrincipal(input.readDouble());
            break;
          }
          case 49: {
            setUTobeReceiveInterest(input.readDouble());
            break;
          }
          case 57: {
            setUReceivedAmount(input.readDouble());
            break;
          }
          case 65: {
            setUReceivedPrincipal(input.readDouble());
            break;
          }
          case 73: {
            setUReceivedInterest(input.readDouble());
            break;
          }
          // Tag 81 is 10 << 3 | 1, read as eight fixed bytes like every other case here.
          case 81: {
            setUTotalRevenue(input.readDouble());
            break;
          }
          case 89: {
            setUChargeAmount(input.readDouble());
            break;
          }
        }
      }
    }
  }

}
