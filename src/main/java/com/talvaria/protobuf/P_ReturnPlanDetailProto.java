package com.talvaria.protobuf;

/**
 * Holds no members; the message class is P_ReturnPlanDetailProto$P_ReturnPlanDetail.
 */
public final class P_ReturnPlanDetailProto {}
