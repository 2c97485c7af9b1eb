package com.talvaria.protobuf;

/**
 * Empty holder; the message itself is HistoryNetvalueItemProto$HistoryNetvalueItem.
 */
public final class HistoryNetvalueItemProto {}
