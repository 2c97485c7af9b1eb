/*
 * Holds three optional double amounts plus a repeated list of P_ReturnPlanListItem messages, and
 * converts them to and from the protobuf micro wire format. Each scalar keeps a separate presence
 * flag, so a has…() method reports whether a value was set even when that value is 0.0. writeTo
 * and getSerializedSize emit only the fields whose flag is on, in the same order. mergeFrom reads
 * tags until the input ends, sending each known tag to the matching setter or appending a freshly
 * parsed list item.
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
 * Holder only; the message is the nested class P_ReturnPlanDetail.
 */
public final class P_ReturnPlanDetailProto {
    /**
     * Mutable message whose setters and clear methods return this, so calls can be chained.
     */
    public static final class P_ReturnPlanDetail extends MessageMicro {
        public static final int P_PRINCIPALTORETURN_FIELD_NUMBER = 3;
        public static final int P_PROFITTORETURN_FIELD_NUMBER = 2;
        public static final int P_TOTALRETURNVALUE_FIELD_NUMBER = 1;
        public static final int RETURNPLANLISTITEM_FIELD_NUMBER = 4;
        /**
         * -1 means no size has been stored; getSerializedSize stores each result here, and clear()
         * resets it to -1.
         */
        private int cachedSize = -1;
        /**
         * Presence flag for pPrincipalToReturn: set by the setter and by mergeFrom, lowered by
         * clearPPrincipalToReturn, and checked before the field is written or sized.
         */
        private boolean pPrincipalToReturnSet;
        private double pPrincipalToReturn = 0.0d;
        private boolean pProfitToReturnSet;
        private double pProfitToReturn = 0.0d;
        private boolean pTotalReturnValueSet;
        private double pTotalReturnValue = 0.0d;
        /**
         * Starts as the shared immutable empty list; addReturnPlanListItem swaps in an ArrayList
         * on the first add, and clearReturnPlanListItem puts the empty list back rather than
         * emptying the ArrayList.
         */
        private List<P_ReturnPlanListItemProto.P_ReturnPlanListItem> returnPlanListItems = Collections.emptyList();

        public double getPPrincipalToReturn() {
            return this.pPrincipalToReturn;
        }

        public boolean hasPPrincipalToReturn() {
            return this.pPrincipalToReturnSet;
        }

        public P_ReturnPlanDetail setPPrincipalToReturn(double value) {
            this.pPrincipalToReturnSet = true;
            this.pPrincipalToReturn = value;
            return this;
        }

        public P_ReturnPlanDetail clearPPrincipalToReturn() {
            this.pPrincipalToReturnSet = false;
            this.pPrincipalToReturn = 0.0d;
            return this;
        }

        public double getPProfitToReturn() {
            return this.pProfitToReturn;
        }

        public boolean hasPProfitToReturn() {
            return this.pProfitToReturnSet;
        }

        public P_ReturnPlanDetail setPProfitToReturn(double value) {
            this.pProfitToReturnSet = true;
            this.pProfitToReturn = value;
            return this;
        }

        public P_ReturnPlanDetail clearPProfitToReturn() {
            this.pProfitToReturnSet = false;
            this.pProfitToReturn = 0.0d;
            return this;
        }

        public double getPTotalReturnValue() {
            return this.pTotalReturnValue;
        }

        public boolean hasPTotalReturnValue() {
            return this.pTotalReturnValueSet;
        }

        public P_ReturnPlanDetail setPTotalReturnValue(double value) {
            this.pTotalReturnValueSet = true;
            this.pTotalReturnValue = value;
            return this;
        }

        public P_ReturnPlanDetail clearPTotalReturnValue() {
            this.pTotalReturnValueSet = false;
            this.pTotalReturnValue = 0.0d;
            return this;
        }

        /**
         * Returns the internal list itself, not a copy, so the caller sees later changes to the
         * message; while empty it is the immutable empty list and rejects additions.
         */
        public List<P_ReturnPlanListItemProto.P_ReturnPlanListItem> getReturnPlanListItemList() {
            return this.returnPlanListItems;
        }

        public int getReturnPlanListItemCount() {
            return this.returnPlanListItems.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to count-1.
         */
        public P_ReturnPlanListItemProto.P_ReturnPlanListItem getReturnPlanListItem(int index) {
            return this.returnPlanListItems.get(index);
        }

        /**
         * Replaces an element that already exists; while the list is still the initial empty list
         * the set call throws, so the list must grow through addReturnPlanListItem first. Null is
         * rejected before the list is touched.
         */
        public P_ReturnPlanDetail setReturnPlanListItem(int index, P_ReturnPlanListItemProto.P_ReturnPlanListItem value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.returnPlanListItems.set(index, value);
            return this;
        }

        public P_ReturnPlanDetail addReturnPlanListItem(P_ReturnPlanListItemProto.P_ReturnPlanListItem value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The initial empty list is immutable, so the first add must replace it with an
            // ArrayList before appending; once it holds elements, later adds go into that same
            // ArrayList.
            if (this.returnPlanListItems.isEmpty()) {
                this.returnPlanListItems = new ArrayList<>();
            }
            this.returnPlanListItems.add(value);
            return this;
        }

        public P_ReturnPlanDetail clearReturnPlanListItem() {
            this.returnPlanListItems = Collections.emptyList();
            return this;
        }

        /**
         * Resets every field to its default and absent state, then drops the stored size so the
         * next getCachedSize recomputes it.
         */
        public final P_ReturnPlanDetail clear() {
            clearPTotalReturnValue();
            clearPProfitToReturn();
            clearPPrincipalToReturn();
            clearReturnPlanListItem();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Only the list items are checked: the message counts as initialized when every item has
         * its pId set, and an empty list passes.
         */
        public final boolean isInitialized() {
            for (P_ReturnPlanListItemProto.P_ReturnPlanListItem element : getReturnPlanListItemList()) {
                if (!element.isInitialized()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Writes the fields in ascending field-number order and skips unset scalars; each list
         * item goes out as its own length-delimited field 4, so the list order is kept on the
         * wire.
         */
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasPTotalReturnValue()) {
                output.writeDouble(1, getPTotalReturnValue());
            }
            if (hasPProfitToReturn()) {
                output.writeDouble(2, getPProfitToReturn());
            }
            if (hasPPrincipalToReturn()) {
                output.writeDouble(3, getPPrincipalToReturn());
            }
            for (P_ReturnPlanListItemProto.P_ReturnPlanListItem element : getReturnPlanListItemList()) {
                output.writeMessage(4, element);
            }
        }

        /**
         * Returns the stored size, computing it through getSerializedSize first when none has been
         * stored yet.
         */
        @Override
        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        @Override
        public int getSerializedSize() {
            // Each set double costs 9 bytes (one tag byte for field numbers below 16 plus eight
            // fixed bytes), so with all three set and no list items the size is 27; each item adds
            // a tag byte, a length varint and its own size.
            int size = 0;
            if (hasPTotalReturnValue()) {
                size = 0 + CodedOutputStreamMicro.computeDoubleSize(1, getPTotalReturnValue());
            }
            if (hasPProfitToReturn()) {
                size += CodedOutputStreamMicro.computeDoubleSize(2, getPProfitToReturn());
            }
            if (hasPPrincipalToReturn()) {
                size += CodedOutputStreamMicro.computeDoubleSize(3, getPPrincipalToReturn());
            }
            for (P_ReturnPlanListItemProto.P_ReturnPlanListItem element : getReturnPlanListItemList()) {
                size += CodedOutputStreamMicro.computeMessageSize(4, element);
            }
            this.cachedSize = size;
            return size;
        }

        @Override
        public P_ReturnPlanDetail mergeFrom(CodedInputStreamMicro input) throws IOException {
            // Tags combine field number and wire type as (field << 3) | type: doubles use type 1,
            // giving 9, 17 and 25 for fields 1 to 3, and nested messages use type 2, giving 34 for
            // field 4.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the merge with the fields
                    // read so far.
                    case 0:
                        return this;
                    case 9:
                        // A scalar seen again overwrites the earlier value, so the last occurrence
                        // wins; merging into a populated message keeps any fields the input does
                        // not mention.
                        setPTotalReturnValue(input.readDouble());
                        break;
                    case 17:
                        setPProfitToReturn(input.readDouble());
                        break;
                    case 25:
                        setPPrincipalToReturn(input.readDouble());
                        break;
                    case 34:
                        // Each occurrence of field 4 is parsed into a new item and appended, so
                        // repeated entries accumulate rather than replace one another.
                        P_ReturnPlanListItemProto.P_ReturnPlanListItem subBuilder = new P_ReturnPlanListItemProto.P_ReturnPlanListItem();
                        input.readMessage(subBuilder);
                        addReturnPlanListItem(subBuilder);
                        break;
                    default:
                        // Unrecognized tags are skipped by the base class; a false result stops
                        // parsing and returns what has been read.
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses into a fresh instance through the inherited byte-array mergeFrom, whose
         * base-class return type needs the cast.
         */
        public static P_ReturnPlanDetail parseFrom(byte[] data) throws IOException {
            return (P_ReturnPlanDetail) new P_ReturnPlanDetail().mergeFrom(data);
        }

        public static P_ReturnPlanDetail parseFrom(CodedInputStreamMicro input) throws IOException {
            return new P_ReturnPlanDetail().mergeFrom(input);
        }
    }
}
