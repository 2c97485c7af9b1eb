/*
 * Holds one list entry made of an int id, two strings and two doubles, and converts it to and from
 * the protobuf micro wire format. Every field has a presence flag beside its value: setters raise
 * it, and clear methods lower it and restore the default. writeTo and getSerializedSize emit only
 * flagged fields. mergeFrom sends each wire tag to a setter until the input ends. isInitialized
 * requires the id to be present, and the parent P_ReturnPlanDetail checks this for each of its
 * items.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class P_ReturnPlanListItem.
 */
public final class P_ReturnPlanListItemProto {
    public static final class P_ReturnPlanListItem extends MessageMicro {
        /**
         * Field numbers do not follow the declaration order here: the return date is field 3,
         * while principal and profit are fields 4 and 5.
         */
        public static final int P_ID_FIELD_NUMBER = 1;
        public static final int P_NAME_FIELD_NUMBER = 2;
        public static final int P_PRINCIPAL_FIELD_NUMBER = 4;
        public static final int P_PROFIT_FIELD_NUMBER = 5;
        public static final int P_RETURNDATE_FIELD_NUMBER = 3;
        /**
         * -1 marks that no size is stored; getSerializedSize fills it and clear() resets it.
         */
        private int cachedSize = -1;
        private boolean pIdSet;
        private int pId = 0;
        private boolean pNameSet;
        /**
         * Defaults to the empty string rather than null; hasPName, not the value, tells whether a
         * name was set.
         */
        private String pName = "";
        private boolean pPrincipalSet;
        private double pPrincipal = 0.0d;
        private boolean pProfitSet;
        private double pProfit = 0.0d;
        private boolean pReturnDateSet;
        private String pReturnDate = "";

        public int getPId() {
            return this.pId;
        }

        public boolean hasPId() {
            return this.pIdSet;
        }

        public P_ReturnPlanListItem setPId(int value) {
            this.pIdSet = true;
            this.pId = value;
            return this;
        }

        public P_ReturnPlanListItem clearPId() {
            this.pIdSet = false;
            this.pId = 0;
            return this;
        }

        public String getPName() {
            return this.pName;
        }

        public boolean hasPName() {
            return this.pNameSet;
        }

        public P_ReturnPlanListItem setPName(String value) {
            this.pNameSet = true;
            this.pName = value;
            return this;
        }

        public P_ReturnPlanListItem clearPName() {
            this.pNameSet = false;
            this.pName = "";
            return this;
        }

        public String getPReturnDate() {
            return this.pReturnDate;
        }

        public boolean hasPReturnDate() {
            return this.pReturnDateSet;
        }

        public P_ReturnPlanListItem setPReturnDate(String value) {
            this.pReturnDateSet = true;
            this.pReturnDate = value;
            return this;
        }

        public P_ReturnPlanListItem clearPReturnDate() {
            this.pReturnDateSet = false;
            this.pReturnDate = "";
            return this;
        }

        public double getPPrincipal() {
            return this.pPrincipal;
        }

        public boolean hasPPrincipal() {
            return this.pPrincipalSet;
        }

        public P_ReturnPlanListItem setPPrincipal(double value) {
            this.pPrincipalSet = true;
            this.pPrincipal = value;
            return this;
        }

        public P_ReturnPlanListItem clearPPrincipal() {
            this.pPrincipalSet = false;
            this.pPrincipal = 0.0d;
            return this;
        }

        public double getPProfit() {
            return this.pProfit;
        }

        public boolean hasPProfit() {
            return this.pProfitSet;
        }

        public P_ReturnPlanListItem setPProfit(double value) {
            this.pProfitSet = true;
            this.pProfit = value;
            return this;
        }

        public P_ReturnPlanListItem clearPProfit() {
            this.pProfitSet = false;
            this.pProfit = 0.0d;
            return this;
        }

        /**
         * Resets all five fields to their defaults with their flags lowered, and forgets the
         * stored size.
         */
        public final P_ReturnPlanListItem clear() {
            clearPId();
            clearPName();
            clearPReturnDate();
            clearPPrincipal();
            clearPProfit();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Only pId is required; the other four fields may be absent, so an instance with just pId
         * set counts as initialized.
         */
        public final boolean isInitialized() {
            if (hasPId()) {
                return true;
            }
            return false;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasPId()) {
                output.writeInt32(1, getPId());
            }
            if (hasPName()) {
                output.writeString(2, getPName());
            }
            if (hasPReturnDate()) {
                output.writeString(3, getPReturnDate());
            }
            if (hasPPrincipal()) {
                output.writeDouble(4, getPPrincipal());
            }
            if (hasPProfit()) {
                output.writeDouble(5, getPProfit());
            }
        }

        @Override
        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        @Override
        public int getSerializedSize() {
            // Sizes add up per set field: an int32 of 7 costs 2 bytes (tag plus one varint byte),
            // and a negative int32 costs 11 because it is sign-extended to a ten-byte varint. A
            // string "abc" costs 5 (tag, length byte, three bytes), and each double costs 9.
            int size = 0;
            if (hasPId()) {
                size = 0 + CodedOutputStreamMicro.computeInt32Size(1, getPId());
            }
            if (hasPName()) {
                size += CodedOutputStreamMicro.computeStringSize(2, getPName());
            }
            if (hasPReturnDate()) {
                size += CodedOutputStreamMicro.computeStringSize(3, getPReturnDate());
            }
            if (hasPPrincipal()) {
                size += CodedOutputStreamMicro.computeDoubleSize(4, getPPrincipal());
            }
            if (hasPProfit()) {
                size += CodedOutputStreamMicro.computeDoubleSize(5, getPProfit());
            }
            this.cachedSize = size;
            return size;
        }

        @Override
        public P_ReturnPlanListItem mergeFrom(CodedInputStreamMicro input) throws IOException {
            // Tags follow (field << 3) | wire type: 8 is field 1 as a varint, 18 and 26 are fields
            // 2 and 3 as length-delimited strings, and 33 and 41 are fields 4 and 5 as fixed
            // 64-bit doubles.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A zero tag means the input is exhausted, so the parsed instance is returned.
                    case 0:
                        return this;
                    case 8:
                        setPId(input.readInt32());
                        break;
                    case 18:
                        setPName(input.readString());
                        break;
                    case 26:
                        setPReturnDate(input.readString());
                        break;
                    case 33:
                        setPPrincipal(input.readDouble());
                        break;
                    case 41:
                        setPProfit(input.readDouble());
                        break;
                    default:
                        // Unknown tags are handed to the base class to skip; a false result stops
                        // the loop and returns the fields gathered so far.
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Builds a fresh instance and fills it from the whole byte array; the cast is needed
         * because the inherited mergeFrom returns the base type.
         */
        public static P_ReturnPlanListItem parseFrom(byte[] data) throws IOException {
            return (P_ReturnPlanListItem) new P_ReturnPlanListItem().mergeFrom(data);
        }

        public static P_ReturnPlanListItem parseFrom(CodedInputStreamMicro input) throws IOException {
            return new P_ReturnPlanListItem().mergeFrom(input);
        }
    }
}
