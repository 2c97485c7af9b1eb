/*
 * Holds one account summary message with two int32 fields, three double fields and two string
 * fields, each optional with its own has-flag, and converts it to and from the protobuf micro wire
 * format. Setters raise a flag, and clear methods lower it and restore the default. writeTo and
 * getSerializedSize visit only flagged fields, in field order 1 to 7. getSerializedSize stores its
 * total in cachedSize for getCachedSize to reuse, and mergeFrom reads tags until end of input,
 * sending each one to the matching setter.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class Sina_MyAccount_Info.
 */
public final class Sina_MyAccount_InfoProto {
    public static final class Sina_MyAccount_Info
    extends MessageMicro
    {

      /**
       * Field numbers 1 to 7 mirror the literal tags used in writeTo, getSerializedSize and
       * mergeFrom, and those methods do not read the constants.
       */
      public static final int U_FUNNUM_FIELD_NUMBER = 1;
      private boolean hasUFunNum;
      private int uFunNum_ = 0;

      public static final int U_ATTENTIONS_FIELD_NUMBER = 2;
      private boolean hasUAttentions;
      private int uAttentions_ = 0;

      public static final int BALANCE_FIELD_NUMBER = 3;
      private boolean hasBalance;
      private double balance_ = 0.0D;

      public static final int TOTALASSET_FIELD_NUMBER = 4;
      private boolean hasTotalAsset;
      private double totalAsset_ = 0.0D;

      public static final int TOTALREVENUE_FIELD_NUMBER = 5;
      private boolean hasTotalRevenue;
      private double totalRevenue_ = 0.0D;

      public static final int SIGNATURE_FIELD_NUMBER = 6;
      private boolean hasSignature;
      /**
       * hasSignature, not an empty value, tells whether the field was set, since clearSignature
       * also restores the empty string.
       */
      private String signature_ = "";

      public static final int BONUS_FIELD_NUMBER = 7;
      private boolean hasBonus;
      private String bonus_ = "";
      /**
       * Stays -1 until getSerializedSize runs and becomes -1 again after clear; setters leave it
       * unchanged, so a size cached before a change stays until getSerializedSize runs again.
       */
      private int cachedSize = -1;

      public boolean hasUFunNum()
      {
        return this.hasUFunNum;
      }

      public int getUFunNum() {
        return this.uFunNum_;
      }

      /**
       * Sets the flag too, so a value of 0 is still written even though it equals the default.
       */
      public Sina_MyAccount_Info setUFunNum(int value) {
        this.hasUFunNum = true;
        this.uFunNum_ = value;
        return this;
      }

      public Sina_MyAccount_Info clearUFunNum() {
        this.hasUFunNum = false;
        this.uFunNum_ = 0;
        return this;
      }

      public boolean hasUAttentions()
      {
        return this.hasUAttentions;
      }

      public int getUAttentions() {
        return this.uAttentions_;
      }

      public Sina_MyAccount_Info setUAttentions(int value) {
        this.hasUAttentions = true;
        this.uAttentions_ = value;
        return this;
      }

      public Sina_MyAccount_Info clearUAttentions() {
        this.hasUAttentions = false;
        this.uAttentions_ = 0;
        return this;
      }

      public boolean hasBalance()
      {
        return this.hasBalance;
      }

      public double getBalance() {
        return this.balance_;
      }

      public Sina_MyAccount_Info setBalance(double value) {
        this.hasBalance = true;
        this.balance_ = value;
        return this;
      }

      public Sina_MyAccount_Info clearBalance() {
        this.hasBalance = false;
        this.balance_ = 0.0D;
        return this;
      }

      public boolean hasTotalAsset()
      {
        return this.hasTotalAsset;
      }

      public double getTotalAsset() {
        return this.totalAsset_;
      }

      public Sina_MyAccount_Info setTotalAsset(double value) {
        this.hasTotalAsset = true;
        this.totalAsset_ = value;
        return this;
      }

      public Sina_MyAccount_Info clearTotalAsset() {
        this.hasTotalAsset = false;
        this.totalAsset_ = 0.0D;
        return this;
      }

      public boolean hasTotalRevenue()
      {
        return this.hasTotalRevenue;
      }

      public double getTotalRevenue() {
        return this.totalRevenue_;
      }

      public Sina_MyAccount_Info setTotalRevenue(double value) {
        this.hasTotalRevenue = true;
        this.totalRevenue_ = value;
        return this;
      }

      public Sina_MyAccount_Info clearTotalRevenue() {
        this.hasTotalRevenue = false;
        this.totalRevenue_ = 0.0D;
        return this;
      }

      public boolean hasSignature()
      {
        return this.hasSignature;
      }

      public String getSignature() {
        return this.signature_;
      }

      public Sina_MyAccount_Info setSignature(String value) {
        this.hasSignature = true;
        this.signature_ = value;
        return this;
      }

      public Sina_MyAccount_Info clearSignature() {
        this.hasSignature = false;
        this.signature_ = "";
        return this;
      }

      public boolean hasBonus()
      {
        return this.hasBonus;
      }

      public String getBonus() {
        return this.bonus_;
      }

      public Sina_MyAccount_Info setBonus(String value) {
        this.hasBonus = true;
        this.bonus_ = value;
        return this;
      }

      public Sina_MyAccount_Info clearBonus() {
        this.hasBonus = false;
        this.bonus_ = "";
        return this;
      }

      /**
       * Resets all seven fields and their flags and marks the cached size unknown.
       */
      public final Sina_MyAccount_Info clear()
      {
        clearUFunNum();
        clearUAttentions();
        clearBalance();
        clearTotalAsset();
        clearTotalRevenue();
        clearSignature();
        clearBonus();
        this.cachedSize = -1;
        return this;
      }

      /**
       * No field is required, so any instance counts as initialized.
       */
      public final boolean isInitialized()
      {
        return true;
      }

      @Override
      public void writeTo(CodedOutputStreamMicro output)
        throws IOException
      {
        // Each field is written only when flagged, in ascending field order, the same order in
        // which getSerializedSize adds them.
        if (hasUFunNum())
          output.writeInt32(1, getUFunNum());
        if (hasUAttentions())
          output.writeInt32(2, getUAttentions());
        if (hasBalance())
          output.writeDouble(3, getBalance());
        if (hasTotalAsset())
          output.writeDouble(4, getTotalAsset());
        if (hasTotalRevenue())
          output.writeDouble(5, getTotalRevenue());
        if (hasSignature())
          output.writeString(6, getSignature());
        if (hasBonus())
          output.writeString(7, getBonus());
      }

      @Override
      public int getCachedSize()
      {
        // A negative value means no size has been computed yet, so getSerializedSize runs first
        // and stores it.
        if (this.cachedSize < 0) {
          getSerializedSize();
        }
        return this.cachedSize;
      }

      /**
       * Must cover the same fields under the same flags as writeTo, so that a length prefix
       * matches the bytes written. With a one-byte tag, an int32 of 5 costs 2 bytes and a negative
       * int32 costs 11. A double always costs 9. A string costs 1 tag byte plus its length prefix
       * plus its UTF-8 bytes, so "abc" costs 5.
       */
      @Override
      public int getSerializedSize() {
        int size = 0;
        if (hasUFunNum())
          size += CodedOutputStreamMicro.computeInt32Size(1, getUFunNum());
        if (hasUAttentions())
          size += CodedOutputStreamMicro.computeInt32Size(2, getUAttentions());
        if (hasBalance())
          size += CodedOutputStreamMicro.computeDoubleSize(3, getBalance());
        if (hasTotalAsset())
          size += CodedOutputStreamMicro.computeDoubleSize(4, getTotalAsset());
        if (hasTotalRevenue())
          size += CodedOutputStreamMicro.computeDoubleSize(5, getTotalRevenue());
        if (hasSignature())
          size += CodedOutputStreamMicro.computeStringSize(6, getSignature());
        if (hasBonus())
          size += CodedOutputStreamMicro.computeStringSize(7, getBonus());
        this.cachedSize = size;
        return size;
      }

      @Override
      public Sina_MyAccount_Info mergeFrom(CodedInputStreamMicro input) {
        while (true) {
          // Tags are the field number shifted left three bits plus the wire type: 8 and 16 are
          // fields 1 and 2 as varints, 25, 33 and 41 are fields 3 to 5 as 64-bit values, and 50
          // and 58 are fields 6 and 7 as length-delimited strings.
          int tag = input.readTag();
          switch (tag) {
          // readTag returns 0 at end of input; break leaves the switch and reaches return this.
          case 0:
            break;
          // A repeated tag overwrites the earlier value, so the last occurrence in the input wins.
          case 8:
            setUFunNum(input.readInt32());
            continue;
          case 16:
            setUAttentions(input.readInt32());
            continue;
          case 25:
            setBalance(input.readDouble());
            continue;
          case 33:
            setTotalAsset(input.readDouble());
            continue;
          case 41:
            setTotalRevenue(input.readDouble());
            continue;
          case 50:
            setSignature(input.readString());
            continue;
          case 58:
            setBonus(input.readString());
            continue;
          // Other tags go to parseUnknownField; a false result falls out of the switch and ends
          // parsing.
          default:
            if (parseUnknownField(input, tag))
              continue;
          }
          return this;
        }
      }

      /**
       * Parses a byte array into a new instance through the inherited byte-array mergeFrom and
       * casts its result back to this type.
       */
      public static Sina_MyAccount_Info parseFrom(byte[] data) {
        return (Sina_MyAccount_Info)new Sina_MyAccount_Info().mergeFrom(data);
      }

      public static Sina_MyAccount_Info parseFrom(CodedInputStreamMicro input) {
        return new Sina_MyAccount_Info().mergeFrom(input);
      }
    }
}
