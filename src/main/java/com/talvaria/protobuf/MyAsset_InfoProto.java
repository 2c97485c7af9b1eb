package com.talvaria.protobuf;

/**
 * Holds no members; the message class is MyAsset_InfoProto$MyAsset_Info.
 */
public final class MyAsset_InfoProto {}
