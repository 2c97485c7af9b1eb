/*
 * Holds one bank card list entry as a protocol-buffer micro message with seven optional fields: an
 * int id, four strings, and two more ints for the default-card flag and the added date. Each field
 * pairs a value with a presence flag. Set methods raise the flag, and clear methods drop it and
 * restore the default. writeTo, getSerializedSize and mergeFrom read or fill those flags.
 * Serialization emits only flagged fields, in field-number order, and mergeFrom decodes the tags
 * back through the same setters until input ends. getSerializedSize stores its result in
 * cachedSize, which getCachedSize reuses and clear resets.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class P_BankListItem.
 */
public final class P_BankListItemProto {
    public static final class P_BankListItem extends com.google.protobuf.micro.MessageMicro {
      /**
       * These field numbers appear inside the tags written by writeTo and matched in mergeFrom. A
       * tag is the field number shifted left three bits plus the wire type, so field 7 sent as a
       * varint reads as tag 56.
       */
      public static final int ADDED_DATE_FIELD_NUMBER = 7;
      public static final int BANK_CARD_NUM_FIELD_NUMBER = 2;
      public static final int BANK_CARD_TYPE_FIELD_NUMBER = 5;
      public static final int BANK_CODE_FIELD_NUMBER = 3;
      public static final int BANK_NAME_FIELD_NUMBER = 4;
      public static final int ID_FIELD_NUMBER = 1;
      public static final int IS_DEFAULT_BANK_CARD_FIELD_NUMBER = 6;
      /**
       * The presence flag, not the value, decides whether field 1 is written. setId(0) therefore
       * still emits the field, while a fresh message omits it.
       */
      private boolean idSet;
      private int id_ = 0;
      private boolean bankCardNumSet;
      private String bankCardNum_ = "";
      private boolean bankCodeSet;
      private String bankCode_ = "";
      private boolean bankNameSet;
      private String bankName_ = "";
      private boolean bankCardTypeSet;
      private String bankCardType_ = "";
      private boolean isDefaultBankCardSet;
      private int isDefaultBankCard_ = 0;
      private boolean addedDateSet;
      private int addedDate_ = 0;
      /**
       * The sentinel -1 means no size has been computed yet. Only getSerializedSize stores a real
       * size and clear resets it; set methods leave it unchanged.
       */
      private int cachedSize = -1;

      public int getId() {
        return id_;
      }

      public boolean hasId() {
        return idSet;
      }

      public P_BankListItem setId(int value) {
        idSet = true;
        id_ = value;
        return this;
      }

      public P_BankListItem clearId() {
        idSet = false;
        id_ = 0;
        return this;
      }

      public String getBankCardNum() {
        return bankCardNum_;
      }

      public boolean hasBankCardNum() {
        return bankCardNumSet;
      }

      public P_BankListItem setBankCardNum(String value) {
        bankCardNumSet = true;
        bankCardNum_ = value;
        return this;
      }

      public P_BankListItem clearBankCardNum() {
        bankCardNumSet = false;
        bankCardNum_ = "";
        return this;
      }

      public String getBankCode() {
        return bankCode_;
      }

      public boolean hasBankCode() {
        return bankCodeSet;
      }

      public P_BankListItem setBankCode(String value) {
        bankCodeSet = true;
        bankCode_ = value;
        return this;
      }

      public P_BankListItem clearBankCode() {
        bankCodeSet = false;
        bankCode_ = "";
        return this;
      }

      public String getBankName() {
        return bankName_;
      }

      public boolean hasBankName() {
        return bankNameSet;
      }

      public P_BankListItem setBankName(String value) {
        bankNameSet = true;
        bankName_ = value;
        return this;
      }

      public P_BankListItem clearBankName() {
        bankNameSet = false;
        bankName_ = "";
        return this;
      }

      public String getBankCardType() {
        return bankCardType_;
      }

      public boolean hasBankCardType() {
        return bankCardTypeSet;
      }

      public P_BankListItem setBankCardType(String value) {
        bankCardTypeSet = true;
        bankCardType_ = value;
        return this;
      }

      public P_BankListItem clearBankCardType() {
        bankCardTypeSet = false;
        bankCardType_ = "";
        return this;
      }

      public int getIsDefaultBankCard() {
        return isDefaultBankCard_;
      }

      public boolean hasIsDefaultBankCard() {
        return isDefaultBankCardSet;
      }

      public P_BankListItem setIsDefaultBankCard(int value) {
        isDefaultBankCardSet = true;
        isDefaultBankCard_ = value;
        return this;
      }

      public P_BankListItem clearIsDefaultBankCard() {
        isDefaultBankCardSet = false;
        isDefaultBankCard_ = 0;
        return this;
      }

      public int getAddedDate() {
        return addedDate_;
      }

      public boolean hasAddedDate() {
        return addedDateSet;
      }

      public P_BankListItem setAddedDate(int value) {
        addedDateSet = true;
        addedDate_ = value;
        return this;
      }

      public P_BankListItem clearAddedDate() {
        addedDateSet = false;
        addedDate_ = 0;
        return this;
      }

      /**
       * Each field is reset through its own clear method, so both values and flags return to their
       * defaults. The cached size is then dropped, so the next getCachedSize recomputes it.
       */
      public final P_BankListItem clear() {
        clearId();
        clearBankCardNum();
        clearBankCode();
        clearBankName();
        clearBankCardType();
        clearIsDefaultBankCard();
        clearAddedDate();
        cachedSize = -1;
        return this;
      }

      /**
       * No field is required, so any state counts as initialized, including an empty message.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Each present field is written with its number, in ascending order from 1 to 7. Absent
       * fields produce no bytes, so an empty message writes nothing.
       */
      @Override
      public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasId()) {
          output.writeInt32(1, getId());
        }
        if (hasBankCardNum()) {
          output.writeString(2, getBankCardNum());
        }
        if (hasBankCode()) {
          output.writeString(3, getBankCode());
        }
        if (hasBankName()) {
          output.writeString(4, getBankName());
        }
        if (hasBankCardType()) {
          output.writeString(5, getBankCardType());
        }
        if (hasIsDefaultBankCard()) {
          output.writeInt32(6, getIsDefaultBankCard());
        }
        if (hasAddedDate()) {
          output.writeInt32(7, getAddedDate());
        }
      }

      /**
       * Returns the size stored by the last getSerializedSize call. It computes the size first
       * only while the sentinel is still negative, so a later set does not refresh it.
       */
      @Override
      public int getCachedSize() {
        if (cachedSize < 0) {
          getSerializedSize();
        }
        return cachedSize;
      }

      /**
       * Sums the encoded sizes of the present fields, matching exactly what writeTo emits. An id
       * of 5 costs 2 bytes (one tag byte and one varint byte). A bank code of "abc" costs 5 bytes
       * (tag, length and three UTF-8 bytes). A negative int32 costs 11 bytes, because it is
       * sign-extended to a 10-byte varint.
       */
      @Override
      public int getSerializedSize() {
        int size = 0;
        if (hasId()) {
          size += CodedOutputStreamMicro.computeInt32Size(1, getId());
        }
        if (hasBankCardNum()) {
          size += CodedOutputStreamMicro.computeStringSize(2, getBankCardNum());
        }
        if (hasBankCode()) {
          size += CodedOutputStreamMicro.computeStringSize(3, getBankCode());
        }
        if (hasBankName()) {
          size += CodedOutputStreamMicro.computeStringSize(4, getBankName());
        }
        if (hasBankCardType()) {
          size += CodedOutputStreamMicro.computeStringSize(5, getBankCardType());
        }
        if (hasIsDefaultBankCard()) {
          size += CodedOutputStreamMicro.computeInt32Size(6, getIsDefaultBankCard());
        }
        if (hasAddedDate()) {
          size += CodedOutputStreamMicro.computeInt32Size(7, getAddedDate());
        }
        cachedSize = size;
        return size;
      }

      /**
       * Each known field is applied through its setter. Fields absent from the input keep their
       * current values, and a field that arrives twice keeps the later value.
       */
      @Override
      public P_BankListItem mergeFrom(CodedInputStreamMicro input) throws IOException {
        for (;;)
        {
          int tag = input.readTag();
          switch (tag)
          {
          default: 
            // stop reading when an unknown field cannot be skipped
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          // readTag yields 0 when the input has no more bytes, which ends the merge.
          case 0: 
            return this;
          // Tag 8 is field 1 with wire type 0 (varint). A field 1 sent with any other wire type
          // misses this case and is skipped by the default branch.
          case 8: 
            setId(input.readInt32());
            break;
          // Tags 18, 26, 34 and 42 are fields 2 to 5 with wire type 2, a length-prefixed string.
          case 18: 
            setBankCardNum(input.readString());
            break;
          case 26: 
            setBankCode(input.readString());
            break;
          case 34: 
            setBankName(input.readString());
            break;
          case 42: 
            setBankCardType(input.readString());
            break;
          // Tags 48 and 56 are fields 6 and 7 as varints. The last case needs no break, since the
          // switch ends there and the loop reads the next tag.
          case 48: 
            setIsDefaultBankCard(input.readInt32());
            break;
          case 56: 
            setAddedDate(input.readInt32());
          }
        }
      }

      /**
       * Builds a fresh message from a whole byte array through the inherited byte-array mergeFrom.
       * That method returns the base message type, which is why the cast is needed.
       */
      public static P_BankListItem parseFrom(byte[] data) throws IOException
      {
        return (P_BankListItem)new P_BankListItem()

          .mergeFrom(data);
      }

      /**
       * Reading continues until readTag reports the end of the stream, so the stream should hold
       * only this message's bytes.
       */
      public static P_BankListItem parseFrom(CodedInputStreamMicro input) throws IOException
      {
        return 
          new P_BankListItem()
          .mergeFrom(input);
      }
    }
}
