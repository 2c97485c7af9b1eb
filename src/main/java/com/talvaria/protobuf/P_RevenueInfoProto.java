/*
 * Holds a message with three optional double totals and a repeated list of P_RevenueItem entries,
 * and converts it to and from the protobuf wire format through the micro runtime's MessageMicro
 * base. Each optional field pairs a value with a has-flag: setters raise the flag, and clear
 * methods drop it and restore the default. writeTo and getSerializedSize emit only flagged fields
 * plus every list element, in field order 1 to 4. mergeFrom reads tags until end of input and
 * routes each one to the matching setter or adder, and getCachedSize reuses the size stored by the
 * last getSerializedSize call.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.MessageMicro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder only: the private constructor keeps it from being instantiated, and the message
 * itself is the nested class.
 */
public final class P_RevenueInfoProto {
    private P_RevenueInfoProto() {
    }

    public static final class P_RevenueInfo extends
            MessageMicro {
        // optional double p_totalCapital = 1;
        public static final int P_TOTAL_CAPITAL_FIELD_NUMBER = 1;
        /**
         * Presence is tracked apart from the value, so an explicit 0.0 passed to setPTotalCapital
         * is still written, while the untouched default 0.0 is not.
         */
        private boolean hasPTotalCapital;
        private double pTotalCapital_ = 0D;

        public double getPTotalCapital() {
            return pTotalCapital_;
        }

        public boolean hasPTotalCapital() {
            return hasPTotalCapital;
        }

        // 平台总成交额
        public P_RevenueInfo setPTotalCapital(double value) {
            hasPTotalCapital = true;
            pTotalCapital_ = value;
            return this;
        }

        /**
         * Resets both the flag and the value, so afterwards writeTo omits field 1 and
         * getPTotalCapital returns 0.0.
         */
        public P_RevenueInfo clearPTotalCapital() {
            hasPTotalCapital = false;
            pTotalCapital_ = 0D;
            return this;
        }

        // optional double p_totalRevenueOfToday = 2;
        public static final int P_TOTAL_REVENUEOFTODAY_FIELD_NUMBER = 2;
        private boolean hasPTotalRevenueOfToday;
        private double pTotalRevenueOfToday_ = 0D;

        public double getPTotalRevenueOfToday() {
            return pTotalRevenueOfToday_;
        }

        public boolean hasPTotalRevenueOfToday() {
            return hasPTotalRevenueOfToday;
        }

        // 平台当天的总收益额
        public P_RevenueInfo setPTotalRevenueOfToday(double value) {
            hasPTotalRevenueOfToday = true;
            pTotalRevenueOfToday_ = value;
            return this;
        }

        public P_RevenueInfo clearPTotalRevenueOfToday() {
            hasPTotalRevenueOfToday = false;
            pTotalRevenueOfToday_ = 0D;
            return this;
        }

        // optional double p_totalRevenueOfNow = 3;
        public static final int P_TOTAL_REVENUEOFNOW_FIELD_NUMBER = 3;
        private boolean hasPTotalRevenueOfNow;
        private double pTotalRevenueOfNow_ = 0D;

        public double getPTotalRevenueOfNow() {
            return pTotalRevenueOfNow_;
        }

        public boolean hasPTotalRevenueOfNow() {
            return hasPTotalRevenueOfNow;
        }

        public P_RevenueInfo setPTotalRevenueOfNow(
                double value) {
            hasPTotalRevenueOfNow = true;
            pTotalRevenueOfNow_ = value;
            return this;
        }

        public P_RevenueInfo clearPTotalRevenueOfNow() {
            hasPTotalRevenueOfNow = false;
            pTotalRevenueOfNow_ = 0D;
            return this;
        }

        // repeated P_RevenueItem p_revenueItem = 4;
        public static final int P_REVENUEITEM_FIELD_NUMBER = 4;
        /**
         * Starts as the shared immutable empty list. addPRevenueItem swaps in an ArrayList on the
         * first add, and clearPRevenueItem puts the empty list back rather than emptying the
         * ArrayList.
         */
        private List<P_RevenueItemProto.P_RevenueItem> pRevenueItem_ = Collections
                .emptyList();

        /**
         * Returns the internal list itself, not a copy. While no item has been added it is the
         * immutable empty list, so adding to the returned list directly fails.
         */
        public List<P_RevenueItemProto.P_RevenueItem> getPRevenueItemList() {
            return pRevenueItem_;
        }

        public int getPRevenueItemCount() {
            return pRevenueItem_.size();
        }

        public P_RevenueItemProto.P_RevenueItem getPRevenueItem(
                int index) {
            return pRevenueItem_.get(index);
        }

        /**
         * Replaces an existing entry only: index must lie in 0 to getPRevenueItemCount()-1, so
         * this cannot grow the list. A null value is refused before the list is touched.
         */
        public P_RevenueInfo setPRevenueItem(int index,
                                             P_RevenueItemProto.P_RevenueItem value) {
            if (value == null) {
                throw new NullPointerException();
            }
            pRevenueItem_.set(index, value);
            return this;
        }

        public P_RevenueInfo addPRevenueItem(
                P_RevenueItemProto.P_RevenueItem value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The immutable empty list cannot take an add, so the first item triggers a fresh
            // ArrayList. Because the test is on emptiness, the first add after clearPRevenueItem
            // allocates a new list again.
            if (pRevenueItem_.isEmpty()) {
                pRevenueItem_ = new ArrayList<P_RevenueItemProto.P_RevenueItem>();
            }
            pRevenueItem_.add(value);
            return this;
        }

        public P_RevenueInfo clearPRevenueItem() {
            pRevenueItem_ = Collections.emptyList();
            return this;
        }

        /**
         * Returns the message to its freshly constructed state and marks the size as unknown, so
         * the next getCachedSize recomputes it.
         */
        public final P_RevenueInfo clear() {
            clearPTotalCapital();
            clearPTotalRevenueOfToday();
            clearPTotalRevenueOfNow();
            clearPRevenueItem();
            cachedSize = -1;
            return this;
        }

        /**
         * -1 means no size has been computed yet; every getSerializedSize call overwrites it.
         */
        private int cachedSize = -1;

        /**
         * Every field is optional, so there is nothing required to check and the message always
         * counts as complete.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Writes fields in ascending field number. A double field costs a one-byte tag plus 8
         * bytes, and each list element goes out under field 4 as its own length-delimited nested
         * message, one tag per element.
         */
        @Override
        public void writeTo(
                com.google.protobuf.micro.CodedOutputStreamMicro output)
                throws java.io.IOException {
            if (hasPTotalCapital()) {
                output.writeDouble(1, getPTotalCapital());
            }
            if (hasPTotalRevenueOfToday()) {
                output.writeDouble(2, getPTotalRevenueOfToday());
            }
            if (hasPTotalRevenueOfNow()) {
                output.writeDouble(3, getPTotalRevenueOfNow());
            }
            for (P_RevenueItemProto.P_RevenueItem element : getPRevenueItemList()) {
                output.writeMessage(4, element);
            }
        }

        /**
         * Returns the size stored by the last getSerializedSize call and computes it only when
         * none is stored. Setters leave cachedSize unchanged, so after a change it still holds the
         * earlier size until getSerializedSize runs again.
         */
        @Override
        public int getCachedSize() {
            if (cachedSize < 0) {
                // Compute the size.
                getSerializedSize();
            }
            return cachedSize;
        }

        /**
         * Mirrors writeTo branch for branch so the result matches the bytes written. Example: with
         * only p_totalCapital set and one item whose own size is 10, the total is 9 + (1 tag + 1
         * length byte + 10) = 21.
         */
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasPTotalCapital()) {
                size += com.google.protobuf.micro.CodedOutputStreamMicro
                        .computeDoubleSize(1, getPTotalCapital());
            }
            if (hasPTotalRevenueOfToday()) {
                size += com.google.protobuf.micro.CodedOutputStreamMicro
                        .computeDoubleSize(2, getPTotalRevenueOfToday());
            }
            if (hasPTotalRevenueOfNow()) {
                size += com.google.protobuf.micro.CodedOutputStreamMicro
                        .computeDoubleSize(3, getPTotalRevenueOfNow());
            }
            for (P_RevenueItemProto.P_RevenueItem element : getPRevenueItemList()) {
                size += com.google.protobuf.micro.CodedOutputStreamMicro
                        .computeMessageSize(4, element);
            }
            cachedSize = size;
            return size;
        }

        @Override
        public P_RevenueInfo mergeFrom(
                com.google.protobuf.micro.CodedInputStreamMicro input)
                throws java.io.IOException {
            // Reads one tag per pass. A tag is the field number shifted left by 3 plus the wire
            // type, so 9, 17 and 25 are fields 1 to 3 as 64-bit values (1*8+1, 2*8+1, 3*8+1), and
            // 34 is field 4 as a length-delimited value (4*8+2).
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 marks the end of input and ends the merge.
                    case 0:
                        return this;
                    default: {
                        // For any other tag, parsing stops with the fields read so far when
                        // parseUnknownField returns false; otherwise it continues with the next
                        // tag.
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 9: {
                        // Merging into a message that already has this field overwrites it, so the
                        // last occurrence in the input wins.
                        setPTotalCapital(input.readDouble());
                        break;
                    }
                    case 17: {
                        setPTotalRevenueOfToday(input.readDouble());
                        break;
                    }
                    case 25: {
                        setPTotalRevenueOfNow(input.readDouble());
                        break;
                    }
                    case 34: {
                        // Each occurrence of field 4 parses into a new item that is appended, so
                        // merging adds to the existing list instead of replacing it.
                        P_RevenueItemProto.P_RevenueItem value = new P_RevenueItemProto.P_RevenueItem();
                        input.readMessage(value);
                        addPRevenueItem(value);
                        break;
                    }
                }
            }
        }

        /**
         * Delegates to the byte-array mergeFrom inherited from MessageMicro, called on a fresh
         * instance; the cast narrows its return type back to P_RevenueInfo.
         */
        public static P_RevenueInfo parseFrom(
                byte[] data) throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
            return ((P_RevenueInfo) new P_RevenueInfo()
                    .mergeFrom(data));
        }

        /**
         * Reads the stream into a new message until end of input, or until parsing stops at an
         * unknown field.
         */
        public static P_RevenueInfo parseFrom(
                com.google.protobuf.micro.CodedInputStreamMicro input)
                throws java.io.IOException {
            return new P_RevenueInfo().mergeFrom(input);
        }
    }
}
