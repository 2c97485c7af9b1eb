/*
 * Models one list entry with an int32 id, a string name and three double amounts, each optional
 * with its own presence flag, and encodes or decodes it in protobuf wire format through
 * MessageMicro. P_RevenueInfo carries these entries as its repeated field 4: it creates one per
 * occurrence and fills it through readMessage. Setters mark a field present and clear methods
 * reset flag and default. writeTo and getSerializedSize visit the present fields in order 1 to 5.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.MessageMicro;

/**
 * 平台列表item
 */
public final class P_RevenueItemProto {
    /**
     * Holder class only; the private constructor prevents instances, and the message is the nested
     * type.
     */
    private P_RevenueItemProto() {
    }

    public static final class P_RevenueItem extends
            MessageMicro {
        // optional int32 p_id = 1;
        public static final int P_ID_FIELD_NUMBER = 1;
        /**
         * The presence flag is kept apart from pId_, so setPId(0) still writes field 1 even though
         * 0 is also the default.
         */
        private boolean hasPId;
        private int pId_ = 0;

        public int getPId() {
            return pId_;
        }

        public boolean hasPId() {
            return hasPId;
        }

        // 平台id
        public P_RevenueItem setPId(int value) {
            hasPId = true;
            pId_ = value;
            return this;
        }

        public P_RevenueItem clearPId() {
            hasPId = false;
            pId_ = 0;
            return this;
        }

        // optional string p_name = 2;
        public static final int P_NAME_FIELD_NUMBER = 2;
        private boolean hasPName;
        /**
         * getPName returns this default rather than null when no name was ever set or parsed.
         */
        private String pName_ = "";

        public String getPName() {
            return pName_;
        }

        public boolean hasPName() {
            return hasPName;
        }

        // 平台名称
        public P_RevenueItem setPName(String value) {
            hasPName = true;
            pName_ = value;
            return this;
        }

        /**
         * Drops the flag and restores the default, so writeTo no longer emits field 2.
         */
        public P_RevenueItem clearPName() {
            hasPName = false;
            pName_ = "";
            return this;
        }

        // optional double p_capital = 3;
        public static final int P_CAPITAL_FIELD_NUMBER = 3;
        private boolean hasPCapital;
        private double pCapital_ = 0D;

        public double getPCapital() {
            return pCapital_;
        }

        public boolean hasPCapital() {
            return hasPCapital;
        }

        // 平台成交额
        public P_RevenueItem setPCapital(double value) {
            hasPCapital = true;
            pCapital_ = value;
            return this;
        }

        public P_RevenueItem clearPCapital() {
            hasPCapital = false;
            pCapital_ = 0D;
            return this;
        }

        // optional double p_revenueOfToday = 4;
        public static final int P_REVENUEOFTODAY_FIELD_NUMBER = 4;
        private boolean hasPRevenueOfToday;
        private double pRevenueOfToday_ = 0D;

        public double getPRevenueOfToday() {
            return pRevenueOfToday_;
        }

        public boolean hasPRevenueOfToday() {
            return hasPRevenueOfToday;
        }

        // 平台当天的收益额
        public P_RevenueItem setPRevenueOfToday(double value) {
            hasPRevenueOfToday = true;
            pRevenueOfToday_ = value;
            return this;
        }

        public P_RevenueItem clearPRevenueOfToday() {
            hasPRevenueOfToday = false;
            pRevenueOfToday_ = 0D;
            return this;
        }

        // optional double p_revenueOfNow = 5;
        public static final int P_REVENUEOFNOW_FIELD_NUMBER = 5;
        private boolean hasPRevenueOfNow;
        private double pRevenueOfNow_ = 0D;

        public double getPRevenueOfNow() {
            return pRevenueOfNow_;
        }

        public boolean hasPRevenueOfNow() {
            return hasPRevenueOfNow;
        }

        // 平台实时的收益额
        public P_RevenueItem setPRevenueOfNow(
                double value) {
            hasPRevenueOfNow = true;
            pRevenueOfNow_ = value;
            return this;
        }

        public P_RevenueItem clearPRevenueOfNow() {
            hasPRevenueOfNow = false;
            pRevenueOfNow_ = 0D;
            return this;
        }

        /**
         * Resets all five fields to defaults and absence, and marks the size as unknown so
         * getCachedSize recomputes it.
         */
        public final P_RevenueItem clear() {
            clearPId();
            clearPName();
            clearPCapital();
            clearPRevenueOfToday();
            clearPRevenueOfNow();
            cachedSize = -1;
            return this;
        }

        /**
         * -1 means the size has not been computed; getSerializedSize stores each result here.
         */
        private int cachedSize = -1;

        /**
         * No field is required, so the message always reports itself complete.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Each present field goes out as its tag followed by its value: the id as a varint, the
         * name as length-prefixed UTF-8, and each double as 8 little-endian bytes.
         */
        @Override
        public void writeTo(
                com.google.protobuf.micro.CodedOutputStreamMicro output)
                throws java.io.IOException {
            if (hasPId()) {
                output.writeInt32(1, getPId());
            }
            if (hasPName()) {
                output.writeString(2, getPName());
            }
            if (hasPCapital()) {
                output.writeDouble(3, getPCapital());
            }
            if (hasPRevenueOfToday()) {
                output.writeDouble(4, getPRevenueOfToday());
            }
            if (hasPRevenueOfNow()) {
                output.writeDouble(5, getPRevenueOfNow());
            }
        }

        /**
         * Returns the stored size, computing it only while cachedSize is negative. Setters do not
         * reset it, so after a change the stored size stays as it was until getSerializedSize runs
         * again.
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
         * Example: pId 5 plus pCapital gives computeInt32Size 2 (one tag byte, one varint byte)
         * and computeDoubleSize 9, total 11. A negative id takes 10 varint bytes instead of 1,
         * since int32 negatives are sign-extended to 64 bits.
         */
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasPId()) {
                size += com.google.protobuf.micro.CodedOutputStreamMicro
                        .computeInt32Size(1, getPId());
            }
            if (hasPName()) {
                size += com.google.protobuf.micro.CodedOutputStreamMicro
                        .computeStringSize(2, getPName());
            }
            if (hasPCapital()) {
                size += com.google.protobuf.micro.CodedOutputStreamMicro
                        .computeDoubleSize(3, getPCapital());
            }
            if (hasPRevenueOfToday()) {
                size += com.google.protobuf.micro.CodedOutputStreamMicro
                        .computeDoubleSize(4, getPRevenueOfToday());
            }
            if (hasPRevenueOfNow()) {
                size += com.google.protobuf.micro.CodedOutputStreamMicro
                        .computeDoubleSize(5, getPRevenueOfNow());
            }
            cachedSize = size;
            return size;
        }

        @Override
        public P_RevenueItem mergeFrom(
                com.google.protobuf.micro.CodedInputStreamMicro input)
                throws java.io.IOException {
            // 8 and 18 are fields 1 and 2 as varint and length-delimited values (1*8+0, 2*8+2).
            // 25, 33 and 41 are fields 3 to 5 as 64-bit values (3*8+1, 4*8+1, 5*8+1).
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 signals end of input, and the merge ends with what was read.
                    case 0:
                        return this;
                    default: {
                        // For an unmatched tag, the merge ends early when parseUnknownField
                        // returns false and otherwise goes on to the next tag.
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // A repeated occurrence of a field overwrites the earlier value, so the
                        // last one in the input wins.
                        setPId(input.readInt32());
                        break;
                    }
                    case 18: {
                        setPName(input.readString());
                        break;
                    }
                    case 25: {
                        setPCapital(input.readDouble());
                        break;
                    }
                    case 33: {
                        setPRevenueOfToday(input.readDouble());
                        break;
                    }
                    case 41: {
                        setPRevenueOfNow(input.readDouble());
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new instance through the inherited byte-array
         * mergeFrom; the cast restores the concrete type.
         */
        public static P_RevenueItem parseFrom(
                byte[] data) throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
            return ((P_RevenueItem) new P_RevenueItem()
                    .mergeFrom(data));
        }

        /**
         * Builds a new item from the stream until end of input or until parsing stops at an
         * unknown field.
         */
        public static P_RevenueItem parseFrom(
                com.google.protobuf.micro.CodedInputStreamMicro input)
                throws java.io.IOException {
            return new P_RevenueItem().mergeFrom(input);
        }
    }
}
