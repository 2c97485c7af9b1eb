/*
 * Holds one account-detail message with three optional double fields and two repeated lists of
 * Sina_ChargeWithdrawItem entries, and converts it to and from the protobuf micro wire format.
 * Each scalar pairs a value with a has-flag, and only flagged scalars are written or counted.
 * writeTo and getSerializedSize walk the fields in the same order, 1 through 5, and
 * getSerializedSize stores its total in cachedSize for getCachedSize to reuse. mergeFrom reads
 * tags until end of input and sends each one to a setter or an add method, so parsing builds the
 * same state a caller would build by hand.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holder only; the message is the nested class Sina_MyAccountDetailInfo.
 */
public final class Sina_MyAccountDetailInfoProto {
    public static final class Sina_MyAccountDetailInfo
    extends MessageMicro
    {

      /**
       * Field numbers 1 to 5 match the tags in writeTo, getSerializedSize and mergeFrom, but those
       * methods use literal numbers, so changing a constant here alone leaves the wire format as
       * it is.
       */
      public static final int BALANCE_FIELD_NUMBER = 1;
      private boolean hasBalance;
      private double balance_ = 0.0D;

      public static final int TOTALCHARGE_FIELD_NUMBER = 2;
      private boolean hasTotalCharge;
      private double totalCharge_ = 0.0D;

      public static final int TOTALWITHDRAW_FIELD_NUMBER = 3;
      private boolean hasTotalWithdraw;
      private double totalWithdraw_ = 0.0D;

      public static final int CHARGE_FIELD_NUMBER = 4;
      /**
       * Starts as the shared immutable empty list; addCharge swaps in an ArrayList on the first
       * add, and clearCharge puts the empty list back.
       */
      private List charge_ = Collections.emptyList();

      public static final int WITHDRAW_FIELD_NUMBER = 5;
      private List withdraw_ = Collections.emptyList();
      /**
       * Holds the size from the last getSerializedSize call, or -1 when none has been computed or
       * after clear; setters leave it unchanged, so a value cached before a change stays until
       * getSerializedSize runs again.
       */
      private int cachedSize = -1;

      public boolean hasBalance()
      {
        return this.hasBalance;
      }

      public double getBalance() {
        return this.balance_;
      }

      public Sina_MyAccountDetailInfo setBalance(double value) {
        this.hasBalance = true;
        this.balance_ = value;
        return this;
      }

      public Sina_MyAccountDetailInfo clearBalance() {
        this.hasBalance = false;
        this.balance_ = 0.0D;
        return this;
      }

      public boolean hasTotalCharge()
      {
        return this.hasTotalCharge;
      }

      public double getTotalCharge() {
        return this.totalCharge_;
      }

      public Sina_MyAccountDetailInfo setTotalCharge(double value) {
        this.hasTotalCharge = true;
        this.totalCharge_ = value;
        return this;
      }

      public Sina_MyAccountDetailInfo clearTotalCharge() {
        this.hasTotalCharge = false;
        this.totalCharge_ = 0.0D;
        return this;
      }

      public boolean hasTotalWithdraw()
      {
        return this.hasTotalWithdraw;
      }

      public double getTotalWithdraw() {
        return this.totalWithdraw_;
      }

      public Sina_MyAccountDetailInfo setTotalWithdraw(double value) {
        this.hasTotalWithdraw = true;
        this.totalWithdraw_ = value;
        return this;
      }

      public Sina_MyAccountDetailInfo clearTotalWithdraw() {
        this.hasTotalWithdraw = false;
        this.totalWithdraw_ = 0.0D;
        return this;
      }

      /**
       * Returns the backing list itself, so changes made through it change this message.
       */
      public List getChargeList() {
        return this.charge_;
      }

      public int getChargeCount() {
        return this.charge_.size();
      }

      public Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem getCharge(int index)
      {
        return (Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem)this.charge_.get(index);
      }

      /**
       * Replaces an existing entry, so index must be below getChargeCount; a null value is refused
       * before the list is touched.
       */
      public Sina_MyAccountDetailInfo setCharge(int index, Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.charge_.set(index, value);
        return this;
      }

      public Sina_MyAccountDetailInfo addCharge(Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // The empty state may be the immutable shared list, so a fresh ArrayList is put in before
        // adding; while the list is empty, replacing it loses nothing.
        if (this.charge_.isEmpty()) {
          this.charge_ = new ArrayList();
        }
        this.charge_.add(value);
        return this;
      }

      public Sina_MyAccountDetailInfo clearCharge() {
        this.charge_ = Collections.emptyList();
        return this;
      }

      public List getWithdrawList() {
        return this.withdraw_;
      }

      public int getWithdrawCount() {
        return this.withdraw_.size();
      }

      public Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem getWithdraw(int index) {
        return (Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem)this.withdraw_.get(index);
      }

      public Sina_MyAccountDetailInfo setWithdraw(int index, Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.withdraw_.set(index, value);
        return this;
      }

      public Sina_MyAccountDetailInfo addWithdraw(Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (this.withdraw_.isEmpty()) {
          this.withdraw_ = new ArrayList();
        }
        this.withdraw_.add(value);
        return this;
      }

      public Sina_MyAccountDetailInfo clearWithdraw() {
        this.withdraw_ = Collections.emptyList();
        return this;
      }

      /**
       * Resets every scalar and its flag, empties both lists, and marks the cached size as unknown
       * so the next getCachedSize recomputes it.
       */
      public final Sina_MyAccountDetailInfo clear()
      {
        clearBalance();
        clearTotalCharge();
        clearTotalWithdraw();
        clearCharge();
        clearWithdraw();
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
        // Scalars are written only when their flag is set, so a field set to 0.0 is still sent
        // while a cleared one is left out.
        if (hasBalance())
          output.writeDouble(1, getBalance());
        if (hasTotalCharge())
          output.writeDouble(2, getTotalCharge());
        if (hasTotalWithdraw())
          output.writeDouble(3, getTotalWithdraw());
        // Each list entry is written as its own length-delimited field 4 record, in list order; an
        // empty list writes nothing.
        Iterator iterator = getChargeList().iterator();
        Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem element;
        while (iterator.hasNext()) {
          element = (Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem)iterator.next();
          output.writeMessage(4, element);
        }
        iterator = getWithdrawList().iterator();
        while (iterator.hasNext()) {
          element = (Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem)iterator.next();
          output.writeMessage(5, element);
        }
      }

      @Override
      public int getCachedSize()
      {
        // A negative value means no size has been computed yet, so it is computed and stored
        // first.
        if (this.cachedSize < 0) {
          getSerializedSize();
        }
        return this.cachedSize;
      }

      /**
       * Must add up the same fields under the same conditions as writeTo, or the computed length
       * will not match the bytes written. Each set double with a field number up to 15 costs 9
       * bytes, 1 tag byte plus 8, so all three scalars with empty lists give 27.
       */
      @Override
      public int getSerializedSize() {
        int size = 0;
        if (hasBalance())
          size += CodedOutputStreamMicro.computeDoubleSize(1, getBalance());
        if (hasTotalCharge())
          size += CodedOutputStreamMicro.computeDoubleSize(2, getTotalCharge());
        if (hasTotalWithdraw())
          size += CodedOutputStreamMicro.computeDoubleSize(3, getTotalWithdraw());
        Iterator iterator = getChargeList().iterator();
        Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem element;
        while (iterator.hasNext()) {
          element = (Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem)iterator.next();
          size += CodedOutputStreamMicro.computeMessageSize(4, element);
        }
        iterator = getWithdrawList().iterator();
        while (iterator.hasNext()) {
          element = (Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem)iterator.next();
          size += CodedOutputStreamMicro.computeMessageSize(5, element);
        }
        this.cachedSize = size;
        return size;
      }

      @Override
      public Sina_MyAccountDetailInfo mergeFrom(CodedInputStreamMicro input) {
        while (true) {
          // Each tag is the field number shifted left three bits plus the wire type: 9 is field 1
          // with type 1 (64-bit), 17 and 25 are fields 2 and 3, and 34 and 42 are fields 4 and 5
          // with type 2 (length-delimited).
          int tag = input.readTag();
          switch (tag) {
          // readTag returns 0 at end of input; the break leaves the switch and reaches the return.
          case 0:
            break;
          case 9:
            setBalance(input.readDouble());
            continue;
          case 17:
            setTotalCharge(input.readDouble());
            continue;
          case 25:
            setTotalWithdraw(input.readDouble());
            continue;
          // Each repeated record is parsed into a new entry and appended, so entries already in
          // the lists are kept; two field-4 records add two charge entries, in input order.
          case 34:
            Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem element = new Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem();
            input.readMessage(element);
            addCharge(element);
            continue;
          case 42:
            element = new Sina_ChargeWithdrawItemProto.Sina_ChargeWithdrawItem();
            input.readMessage(element);
            addWithdraw(element);
            continue;
          // Tags not listed go to parseUnknownField; when it returns false, control falls out of
          // the switch to return this and parsing stops.
          default:
            if (parseUnknownField(input, tag))
              continue;
          }
          return this;
        }
      }

      /**
       * Parses into a new instance through the inherited byte-array mergeFrom and casts its result
       * back to this type.
       */
      public static Sina_MyAccountDetailInfo parseFrom(byte[] data) {
        return (Sina_MyAccountDetailInfo)new Sina_MyAccountDetailInfo().mergeFrom(data);
      }

      public static Sina_MyAccountDetailInfo parseFrom(CodedInputStreamMicro input) {
        return new Sina_MyAccountDetailInfo().mergeFrom(input);
      }
    }
}
