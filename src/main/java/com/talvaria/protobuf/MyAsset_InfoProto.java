/*
 * Defines a message of four optional string fields and moves it to and from the protocol buffer
 * wire format through the micro runtime. Each string has a presence flag beside it. The setter
 * raises the flag, the clear method drops it and restores the empty string, and writeTo and
 * getSerializedSize emit only flagged fields. isInitialized has nothing to check because no field
 * is nested, and mergeFrom fills the fields through the same setters.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import java.io.IOException;

/**
 * Holder only; the message is the nested class MyAsset_Info.
 */
public final class MyAsset_InfoProto {
    public static final class MyAsset_Info extends MessageMicro {
        public static final int BALANCE_FIELD_NUMBER = 1;
        public static final int PRINCIPAL_FIELD_NUMBER = 4;
        public static final int TOTALASSET_FIELD_NUMBER = 2;
        public static final int TOTALREVENUE_FIELD_NUMBER = 3;

        /**
         * All four strings start as the empty string and every flag starts false, so getters
         * return "" for absent fields; cachedSize -1 marks the size as not computed.
         */
        public MyAsset_Info() {
            this.balance = "";
            this.totalAsset = "";
            this.totalRevenue = "";
            this.principal = "";
            this.cachedSize = -1;
        }

        public String getBalance() {
            return balance;
        }

        public boolean hasBalance() {
            return balanceSet;
        }

        /**
         * Raises the flag even for an empty string: setBalance("") makes writeTo emit tag 10 with
         * length 0, while a cleared field emits nothing.
         */
        public MyAsset_Info setBalance(String value) {
            balanceSet = true;
            balance = value;
            return this;
        }

        /**
         * Restores the empty-string default and drops the flag, so the field leaves the encoded
         * output.
         */
        public MyAsset_Info clearBalance() {
            balanceSet = false;
            balance = "";
            return this;
        }

        private boolean balanceSet;
        private String balance;

        public String getTotalAsset() {
            return totalAsset;
        }

        public boolean hasTotalAsset() {
            return totalAssetSet;
        }

        public MyAsset_Info setTotalAsset(String value) {
            totalAssetSet = true;
            totalAsset = value;
            return this;
        }

        public MyAsset_Info clearTotalAsset() {
            totalAssetSet = false;
            totalAsset = "";
            return this;
        }

        private boolean totalAssetSet;
        private String totalAsset;

        public String getTotalRevenue() {
            return totalRevenue;
        }

        public boolean hasTotalRevenue() {
            return totalRevenueSet;
        }

        public MyAsset_Info setTotalRevenue(String value) {
            totalRevenueSet = true;
            totalRevenue = value;
            return this;
        }

        public MyAsset_Info clearTotalRevenue() {
            totalRevenueSet = false;
            totalRevenue = "";
            return this;
        }

        private boolean totalRevenueSet;
        private String totalRevenue;

        public String getPrincipal() {
            return principal;
        }

        public boolean hasPrincipal() {
            return principalSet;
        }

        public MyAsset_Info setPrincipal( String value ) {
            principalSet = true;
            principal = value;
            return this;
        }

        public MyAsset_Info clearPrincipal() {
            principalSet = false;
            principal = "";
            return this;
        }

        private boolean principalSet;
        private String principal;

        /**
         * Clears the four strings in field order and sets cachedSize back to -1.
         */
        public final MyAsset_Info clear() {
            clearBalance();
            clearTotalAsset();
            clearTotalRevenue();
            clearPrincipal();
            cachedSize = -1;
            return this;
        }

        /**
         * There are no nested messages to ask, so every state of this message counts as
         * initialized.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Emits fields 1 to 4 in order, each as a length-delimited string, and skips absent ones.
         */
        public void writeTo(CodedOutputStreamMicro output)
                throws IOException {
            if (hasBalance())
                output.writeString( 1, getBalance() );
            if (hasTotalAsset())
                output.writeString( 2, getTotalAsset() );
            if (hasTotalRevenue())
                output.writeString( 3, getTotalRevenue() );
            if (hasPrincipal())
                output.writeString( 4, getPrincipal() );
        }

        private int cachedSize;
        /**
         * Returns the last computed size. Only the constructor and clear() reset cachedSize to -1,
         * so after setter calls, use getSerializedSize for a current value.
         */
        public int getCachedSize() {
            if (cachedSize < 0)
            // getSerializedSize sets cachedSize
                getSerializedSize();
            return cachedSize;
        }

        /**
         * Each present string costs one tag byte, a varint length and its UTF-8 bytes. Example:
         * balance = "12.50" alone gives 1 + 1 + 5 = 7.
         */
        public int getSerializedSize() {
            int size = 0;
            if (hasBalance())
                size += CodedOutputStreamMicro.computeStringSize( 1, getBalance() );
            if (hasTotalAsset())
                size += CodedOutputStreamMicro.computeStringSize( 2, getTotalAsset() );
            if (hasTotalRevenue())
                size += CodedOutputStreamMicro.computeStringSize( 3, getTotalRevenue() );
            if (hasPrincipal())
                size += CodedOutputStreamMicro.computeStringSize( 4, getPrincipal() );
            cachedSize = size;
            return size;
        }

        /**
         * Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2, from (n << 3) | 2. A repeated tag
         * overwrites the earlier value. Tag 0, or a false result from parseUnknownField(input, tag), ends parsing.
         */
        public MyAsset_Info mergeFrom(CodedInputStreamMicro input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        setBalance(input.readString());
                        break;
                    }
                    case 18: {
                        setTotalAsset(input.readString());
                        break;
                    }
                    case 26: {
                        setTotalRevenue(input.readString());
                        break;
                    }
                    case 34: {
                        setPrincipal(input.readString());
                        break;
                    }
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * The cast narrows the inherited byte-array mergeFrom result to this type.
         */
        public static MyAsset_Info parseFrom(byte[] data) {
            return (MyAsset_Info)new MyAsset_Info().mergeFrom(data);
        }

        /**
         * Parses from the stream's current position into a new message.
         */
        public static MyAsset_Info parseFrom(CodedInputStreamMicro input) {
            return new MyAsset_Info().mergeFrom(input);
        }
    }
}
