package com.talvaria.protobuf;

/**
 * Holds no members; the message class is P_ReturnPlanListItemProto$P_ReturnPlanListItem.
 */
public final class P_ReturnPlanListItemProto {}
