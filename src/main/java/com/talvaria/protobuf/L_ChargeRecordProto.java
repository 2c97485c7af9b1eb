/*
 * Wraps the L_ChargeRecord protobuf micro message: a double total charged plus a repeated list of
 * L_ChargeRecordListItem messages. Serialization writes the total as field 1 and each item as an
 * embedded message under field 2, and mergeFrom reads each field-2 record into a fresh item that
 * is appended to the list.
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
 * Holder for the L_ChargeRecord message.
 */
public final class L_ChargeRecordProto {
  private L_ChargeRecordProto() {}
  /**
   * The charge records: the total charged and one item per charge.
   */
  public static final class L_ChargeRecord extends MessageMicro {
    private boolean hasUTotalChargeAmount;
    private double uTotalChargeAmount_ = 0D;
    public boolean hasUTotalChargeAmount() { return hasUTotalChargeAmount; }
    public double getUTotalChargeAmount() { return uTotalChargeAmount_; }
    public L_ChargeRecord setUTotalChargeAmount(double value) { hasUTotalChargeAmount = true; uTotalChargeAmount_ = value; return this; }

    /**
     * Starts as the shared immutable empty list, and the first add swaps in an ArrayList, so the
     * list returned by getChargeRecordItemList cannot be modified before any item has been added.
     */
    private List<L_ChargeRecordListItemProto.L_ChargeRecordListItem> chargeRecordItem_ = Collections.emptyList();
    public List<L_ChargeRecordListItemProto.L_ChargeRecordListItem> getChargeRecordItemList() { return chargeRecordItem_; }
    public L_ChargeRecord addChargeRecordItem(L_ChargeRecordListItemProto.L_ChargeRecordListItem value) {
      // Null items are rejected before anything changes, so the list never holds null.
      if (value == null) throw new NullPointerException();
      if (chargeRecordItem_.isEmpty()) chargeRecordItem_ = new ArrayList<L_ChargeRecordListItemProto.L_ChargeRecordListItem>();
      chargeRecordItem_.add(value);
      return this;
    }

    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      if (hasUTotalChargeAmount()) size += CodedOutputStreamMicro.computeDoubleSize(1, getUTotalChargeAmount());
      // Each item is sized as a length-delimited message: its tag, a length prefix and the item's
      // own serialized size.
      for (L_ChargeRecordListItemProto.L_ChargeRecordListItem element : getChargeRecordItemList()) size += CodedOutputStreamMicro.computeMessageSize(2, element);
      cachedSize = size;
      return size;
    }

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasUTotalChargeAmount()) output.writeDouble(1, getUTotalChargeAmount());
      for (L_ChargeRecordListItemProto.L_ChargeRecordListItem element : getChargeRecordItemList()) output.writeMessage(2, element);
    }

    public L_ChargeRecord mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            if (!parseUnknownField(input, tag)) return this;
            break;
          // Tag 9 is field 1 as a 64-bit double (1*8+1).
          case 9:
            setUTotalChargeAmount(input.readDouble());
            break;
          case 18:
            // Tag 18 is field 2, length-delimited (2*8+2); each occurrence becomes a new item, so
            // repeated items keep their wire order.
            L_ChargeRecordListItemProto.L_ChargeRecordListItem m2 = new L_ChargeRecordListItemProto.L_ChargeRecordListItem();
            input.readMessage(m2);
            addChargeRecordItem(m2);
            break;
        }
      }
    }
  }
}
