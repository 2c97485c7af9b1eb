/*
 * Holds a protocol buffer message for the micro runtime with an optional double at field 1 and a
 * repeated nested L_WithdrawRecordListitem message at field 2. It is filled through the chained
 * setters or by parsing, and read back through the getters. getSerializedSize and writeTo walk the
 * same fields in the same order, so the computed size matches the bytes written. A has-flag, not
 * the value, decides whether the double is written, so setting it to 0 still emits it.
 */
package com.talvaria.protobuf;

public final class L_WithdrawRecordProto {
  private L_WithdrawRecordProto() {}
  public static final class L_WithdrawRecord extends
      com.google.protobuf.micro.MessageMicro {
    public static final int U_TOTALWITHDRAWAMOUNT_FIELD_NUMBER = 1;
    /**
     * Set by the setter and by parsing, reset by clearUTotalWithdrawAmount; while false, writeTo
     * and getSerializedSize skip field 1.
     */
    private boolean hasUTotalWithdrawAmount;
    private double uTotalWithdrawAmount_ = 0D;
    public static final int WITHDRAWRECORDITEM_FIELD_NUMBER = 2;
    /**
     * Starts as the shared immutable empty list; the first add swaps in an ArrayList and
     * clearWithdrawRecordItem swaps the empty list back.
     */
    private java.util.List<com.talvaria.protobuf.L_WithdrawRecordListitemProto.L_WithdrawRecordListitem> withdrawRecordItem_ =
      java.util.Collections.emptyList();
    public boolean hasUTotalWithdrawAmount() {
      return hasUTotalWithdrawAmount;
    }
    public double getUTotalWithdrawAmount() {
      return uTotalWithdrawAmount_;
    }
    public L_WithdrawRecord setUTotalWithdrawAmount(double value) {
      hasUTotalWithdrawAmount = true;
      uTotalWithdrawAmount_ = value;
      return this;
    }
    public L_WithdrawRecord clearUTotalWithdrawAmount() {
      hasUTotalWithdrawAmount = false;
      uTotalWithdrawAmount_ = 0D;
      return this;
    }
    /**
     * Returns the backing list itself, so changes made through it change the message.
     */
    public java.util.List<com.talvaria.protobuf.L_WithdrawRecordListitemProto.L_WithdrawRecordListitem> getWithdrawRecordItemList() {
      return withdrawRecordItem_;
    }
    public int getWithdrawRecordItemCount() {
      return withdrawRecordItem_.size();
    }
    public com.talvaria.protobuf.L_WithdrawRecordListitemProto.L_WithdrawRecordListitem getWithdrawRecordItem(int index) {
      return withdrawRecordItem_.get(index);
    }
    /**
     * Only replaces an existing element, so index must be from 0 to count minus one; before any
     * add the backing list is the immutable empty list, which rejects set.
     */
    public L_WithdrawRecord setWithdrawRecordItem(
        int index, com.talvaria.protobuf.L_WithdrawRecordListitemProto.L_WithdrawRecordListitem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      withdrawRecordItem_.set(index, value);
      return this;
    }
    public L_WithdrawRecord addWithdrawRecordItem(com.talvaria.protobuf.L_WithdrawRecordListitemProto.L_WithdrawRecordListitem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Swapping in a new list here is what lets the first add succeed, since the initial empty
      // list cannot be modified.
      if (withdrawRecordItem_.isEmpty()) {
        withdrawRecordItem_ = new java.util.ArrayList<com.talvaria.protobuf.L_WithdrawRecordListitemProto.L_WithdrawRecordListitem>();
      }
      withdrawRecordItem_.add(value);
      return this;
    }
    public L_WithdrawRecord clearWithdrawRecordItem() {
      withdrawRecordItem_ = java.util.Collections.emptyList();
      return this;
    }
    public final L_WithdrawRecord clear() {
      clearUTotalWithdrawAmount();
      clearWithdrawRecordItem();
      // -1 marks the size as unknown so getCachedSize recomputes it; the setters leave cachedSize
      // untouched, so only getSerializedSize or clear refreshes it after changes.
      cachedSize = -1;
      return this;
    }
    private int cachedSize = -1;
    public final boolean isInitialized() {
      return true;
    }
    @Override
    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasUTotalWithdrawAmount()) {
        output.writeDouble(1, getUTotalWithdrawAmount());
      }
      for (com.talvaria.protobuf.L_WithdrawRecordListitemProto.L_WithdrawRecordListitem element:getWithdrawRecordItemList()) {
        output.writeMessage(2, element);
      }
    }
    @Override
    public int getCachedSize() {
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }
    @Override
    public int getSerializedSize() {
      int size = 0;
      if (hasUTotalWithdrawAmount()) {
        // Field 1 costs a one-byte tag plus eight bytes, 9 in all.
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeDoubleSize(1, getUTotalWithdrawAmount());
      }
      for (com.talvaria.protobuf.L_WithdrawRecordListitemProto.L_WithdrawRecordListitem element : getWithdrawRecordItemList()) {
        // Each item adds a one-byte tag, a varint length and its own bytes; an item of 5 bytes
        // adds 1 + 1 + 5 = 7.
        size += com.google.protobuf.micro.CodedOutputStreamMicro
          .computeMessageSize(2, element);
      }
      cachedSize = size;
      return size;
    }
    @Override
    public L_WithdrawRecord mergeFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // A tag is the field number shifted left by three, ORed with the wire type; 0 means the
        // input is exhausted. Case order in a Java switch does not matter, so default only gets
        // tags no case names.
        switch (tag) {
          case 0:
            return this;
          default: {
            // When parseUnknownField reports false the loop ends and the fields read so far are
            // kept.
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 9 = (1 << 3) | 1, field 1 as a 64-bit value; a later occurrence overwrites an earlier
          // one.
          case 9: {
            setUTotalWithdrawAmount(input.readDouble());
            break;
          }
          // 18 = (2 << 3) | 2, a length-delimited field 2; each occurrence becomes a fresh item
          // appended to the list, so merging into a filled message adds to it.
          case 18: {
            com.talvaria.protobuf.L_WithdrawRecordListitemProto.L_WithdrawRecordListitem value = new com.talvaria.protobuf.L_WithdrawRecordListitemProto.L_WithdrawRecordListitem();
            input.readMessage(value);
            addWithdrawRecordItem(value);
            break;
          }
        }
      }
    }
    public static L_WithdrawRecord parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      return ((L_WithdrawRecord)new L_WithdrawRecord().mergeFrom(data));
    }
    public static L_WithdrawRecord parseFrom(
        com.google.protobuf.micro.CodedInputStreamMicro input)
        throws java.io.IOException {
      return new L_WithdrawRecord().mergeFrom(input);
    }
  }
}
