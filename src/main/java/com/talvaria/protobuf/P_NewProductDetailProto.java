package com.talvaria.protobuf;

/**
 * Holds no members. The message itself is the class P_NewProductDetailProto$P_NewProductDetail in
 * this package.
 */
public final class P_NewProductDetailProto {

}
