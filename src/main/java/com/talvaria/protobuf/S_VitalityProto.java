/*
 * Carries an int32 count and three double amounts as optional fields with presence flags, and
 * converts them to and from protobuf wire format through MessageMicro. Setters raise a field's
 * flag, clear methods reset flag and value, and clear resets all four and forgets the cached size.
 * writeTo and getSerializedSize walk the flagged fields in the same order 1 to 4, so the computed
 * size matches the bytes written. mergeFrom dispatches each tag to the matching setter.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.MessageMicro;

public final class S_VitalityProto {
    private S_VitalityProto() {
    }

    public static final class S_Vitality extends
            MessageMicro {
        // optional int32 s_registeredPeopleNum = 1;
        public static final int S_REGISTEREDPEOPLENUM_FIELD_NUMBER = 1;
        /**
         * Presence is separate from the value, so setting 0 explicitly still writes field 1, while
         * a never-set field is skipped.
         */
        private boolean hasSRegisteredPeopleNum;
        private int sRegisteredPeopleNum_ = 0;

        public int getSRegisteredPeopleNum() {
            return sRegisteredPeopleNum_;
        }

        public boolean hasSRegisteredPeopleNum() {
            return hasSRegisteredPeopleNum;
        }

        // 平台注册人数
        public S_Vitality setSRegisteredPeopleNum(int value) {
            hasSRegisteredPeopleNum = true;
            sRegisteredPeopleNum_ = value;
            return this;
        }

        /**
         * Resets flag and value together, so field 1 disappears from the output and the getter
         * returns 0.
         */
        public S_Vitality clearSRegisteredPeopleNum() {
            hasSRegisteredPeopleNum = false;
            sRegisteredPeopleNum_ = 0;
            return this;
        }

        // optional double s_investedNum = 2;
        public static final int S_INVESTEDNUM_FIELD_NUMBER = 2;
        private boolean hasSInvestedNum;
        private double sInvestedNum_ = 0D;

        public double getSInvestedNum() {
            return sInvestedNum_;
        }

        public boolean hasSInvestedNum() {
            return hasSInvestedNum;
        }

        // 平台所有人的投资额
        public S_Vitality setSInvestedNum(double value) {
            hasSInvestedNum = true;
            sInvestedNum_ = value;
            return this;
        }

        public S_Vitality clearSInvestedNum() {
            hasSInvestedNum = false;
            sInvestedNum_ = 0D;
            return this;
        }

        // optional double u_myMoney = 3;
        public static final int U_MYMONEY_FIELD_NUMBER = 3;
        private boolean hasUMyMoney;
        private double uMyMoney_ = 0D;

        public double getUMyMoney() {
            return uMyMoney_;
        }

        public boolean hasUMyMoney() {
            return hasUMyMoney;
        }

        // 当前用户的余额
        public S_Vitality setUMyMoney(double value) {
            hasUMyMoney = true;
            uMyMoney_ = value;
            return this;
        }

        public S_Vitality clearUMyMoney() {
            hasUMyMoney = false;
            uMyMoney_ = 0D;
            return this;
        }

        // optional double u_myInvestedMoney = 4;
        public static final int U_MYINVESTEDMONEY_FIELD_NUMBER = 4;
        private boolean hasUMyInvestedMoney;
        private double uMyInvestedMoney_ = 0D;

        public double getUMyInvestedMoney() {
            return uMyInvestedMoney_;
        }

        public boolean hasUMyInvestedMoney() {
            return hasUMyInvestedMoney;
        }

        // 当前用户的已投资额
        public S_Vitality setUMyInvestedMoney(double value) {
            hasUMyInvestedMoney = true;
            uMyInvestedMoney_ = value;
            return this;
        }

        public S_Vitality clearUMyInvestedMoney() {
            hasUMyInvestedMoney = false;
            uMyInvestedMoney_ = 0D;
            return this;
        }

        /**
         * Resets all four fields and sets cachedSize to -1, so the next getCachedSize recomputes.
         */
        public final S_Vitality clear() {
            clearSRegisteredPeopleNum();
            clearSInvestedNum();
            clearUMyMoney();
            clearUMyInvestedMoney();
            cachedSize = -1;
            return this;
        }

        /**
         * -1 stands for a size not yet computed; getSerializedSize replaces it with each result.
         */
        private int cachedSize = -1;

        /**
         * All fields are optional, so the message always counts as complete.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Each flagged field is written as its tag and value: the count as a varint, each double
         * as 8 little-endian bytes.
         */
        @Override
        public void writeTo(
                com.google.protobuf.micro.CodedOutputStreamMicro output)
                throws java.io.IOException {
            if (hasSRegisteredPeopleNum()) {
                output.writeInt32(1, getSRegisteredPeopleNum());
            }
            if (hasSInvestedNum()) {
                output.writeDouble(2, getSInvestedNum());
            }
            if (hasUMyMoney()) {
                output.writeDouble(3, getUMyMoney());
            }
            if (hasUMyInvestedMoney()) {
                output.writeDouble(4, getUMyInvestedMoney());
            }
        }

        /**
         * Returns the size stored by the last getSerializedSize. Setters do not clear it, so after
         * changes call getSerializedSize to refresh it.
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
         * Example: with all four fields set and sRegisteredPeopleNum at 1000, the size is (1 + 2)
         * + 3*9 = 30, since 1000 needs two varint bytes and each double takes nine bytes including
         * its tag.
         */
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasSRegisteredPeopleNum()) {
                size += com.google.protobuf.micro.CodedOutputStreamMicro
                        .computeInt32Size(1, getSRegisteredPeopleNum());
            }
            if (hasSInvestedNum()) {
                size += com.google.protobuf.micro.CodedOutputStreamMicro
                        .computeDoubleSize(2, getSInvestedNum());
            }
            if (hasUMyMoney()) {
                size += com.google.protobuf.micro.CodedOutputStreamMicro
                        .computeDoubleSize(3, getUMyMoney());
            }
            if (hasUMyInvestedMoney()) {
                size += com.google.protobuf.micro.CodedOutputStreamMicro
                        .computeDoubleSize(4, getUMyInvestedMoney());
            }
            cachedSize = size;
            return size;
        }

        @Override
        public S_Vitality mergeFrom(
                com.google.protobuf.micro.CodedInputStreamMicro input)
                throws java.io.IOException {
            // 8 is field 1 as a varint (1*8+0); 17, 25 and 33 are fields 2 to 4 as 64-bit values
            // (2*8+1, 3*8+1, 4*8+1). A known field number arriving with another wire type produces
            // a different tag and falls to the default branch.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is end of input and ends the merge.
                    case 0:
                        return this;
                    default: {
                        // An unmatched tag either ends the merge, when parseUnknownField returns
                        // false, or lets the loop read the next tag.
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Merging overwrites a field already present, so the last occurrence in
                        // the input wins.
                        setSRegisteredPeopleNum(input.readInt32());
                        break;
                    }
                    case 17: {
                        setSInvestedNum(input.readDouble());
                        break;
                    }
                    case 25: {
                        setUMyMoney(input.readDouble());
                        break;
                    }
                    case 33: {
                        setUMyInvestedMoney(input.readDouble());
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array into a new instance through the inherited mergeFrom; the cast
         * restores the concrete type.
         */
        public static S_Vitality parseFrom(
                byte[] data) throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
            return ((S_Vitality) new S_Vitality().mergeFrom(data));
        }

        /**
         * Builds a new message from the stream until end of input or an early stop at an unknown
         * field.
         */
        public static S_Vitality parseFrom(
                com.google.protobuf.micro.CodedInputStreamMicro input)
                throws java.io.IOException {
            return new S_Vitality().mergeFrom(input);
        }
    }
}
