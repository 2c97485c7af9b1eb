/*
 * Encodes and decodes, with the protobuf micro runtime, a message holding an optional double total
 * (field 1) and a repeated list of nested L_InvestRecordListItem messages (field 2). Callers fill
 * it through the setter and adder. getSerializedSize sums the encoded bytes and stores the result
 * in cachedSize. writeTo emits the set fields in field-number order, and mergeFrom reads tags
 * until the input ends.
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
 * Holder for the L_InvestedRecord message.
 */
public final class L_InvestedRecordProto {
  private L_InvestedRecordProto() {}
  /**
   * The investment records: the total invested and one item per investment.
   */
  public static final class L_InvestedRecord extends MessageMicro {
    /**
     * Only the setter sets this flag, so a total explicitly set to 0.0 is still encoded, while one
     * never set is left out.
     */
    private boolean hasPTotalInvestAmount;
    private double pTotalInvestAmount_ = 0D;
    public boolean hasPTotalInvestAmount() { return hasPTotalInvestAmount; }
    public double getPTotalInvestAmount() { return pTotalInvestAmount_; }
    public L_InvestedRecord setPTotalInvestAmount(double value) { hasPTotalInvestAmount = true; pTotalInvestAmount_ = value; return this; }

    /**
     * Starts as the shared immutable empty list; the adder swaps in an ArrayList on the first add,
     * because adding to the empty list would throw. The getter hands out this live field itself.
     */
    private List<L_InvestRecordListItemProto.L_InvestRecordListItem> investRecordItem_ = Collections.emptyList();
    public List<L_InvestRecordListItemProto.L_InvestRecordListItem> getInvestRecordItemList() { return investRecordItem_; }
    public L_InvestedRecord addInvestRecordItem(L_InvestRecordListItemProto.L_InvestRecordListItem value) {
      // A null item is rejected before the list is touched, so a failed add leaves the field
      // unchanged.
      if (value == null) throw new NullPointerException();
      if (investRecordItem_.isEmpty()) investRecordItem_ = new ArrayList<L_InvestRecordListItemProto.L_InvestRecordListItem>();
      investRecordItem_.add(value);
      return this;
    }

    /**
     * -1 marks that no size has been computed yet; the setter and adder never reset it, so after a
     * change it holds the size from the last getSerializedSize call.
     */
    private int cachedSize = -1;
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }

    public int getSerializedSize() {
      int size = 0;
      // A double costs one tag byte plus eight fixed bytes, so a set total adds 9.
      if (hasPTotalInvestAmount()) size += CodedOutputStreamMicro.computeDoubleSize(1, getPTotalInvestAmount());
      // Each item adds its tag byte, a varint length and its own encoded size, once per element.
      for (L_InvestRecordListItemProto.L_InvestRecordListItem element : getInvestRecordItemList()) size += CodedOutputStreamMicro.computeMessageSize(2, element);
      cachedSize = size;
      return size;
    }

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if (hasPTotalInvestAmount()) output.writeDouble(1, getPTotalInvestAmount());
      for (L_InvestRecordListItemProto.L_InvestRecordListItem element : getInvestRecordItemList()) output.writeMessage(2, element);
    }

    public L_InvestedRecord mergeFrom(CodedInputStreamMicro input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag gives 0 once the input is exhausted, which ends the parse.
          case 0:
            return this;
          default:
            // Unknown tags are skipped; if the skip reports false, parsing stops and the message
            // read so far is returned.
            if (!parseUnknownField(input, tag)) return this;
            break;
          // Tag 9 is field 1 with wire type 1 (64-bit); tag 18 is field 2 with wire type 2
          // (length-delimited). A repeated 9 overwrites the total, while each 18 appends a new
          // item.
          case 9:
            setPTotalInvestAmount(input.readDouble());
            break;
          case 18:
            L_InvestRecordListItemProto.L_InvestRecordListItem m2 = new L_InvestRecordListItemProto.L_InvestRecordListItem();
            input.readMessage(m2);
            addInvestRecordItem(m2);
            break;
        }
      }
    }
  }
}
