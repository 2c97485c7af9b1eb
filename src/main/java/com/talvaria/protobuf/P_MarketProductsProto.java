/*
 * Holds an optional int32 ranking dead time and an ordered list of nested market product list
 * items, and converts them to and from the protocol buffer wire format. The setter and adders fill
 * the fields. writeTo emits field 1 and then every list item as field 2, and getSerializedSize
 * counts the same bytes and stores the total in cachedSize. mergeFrom reads tags until the input
 * ends, appending list items and overwriting the time, so parsing into a used instance adds to its
 * contents rather than replacing them.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

public final class P_MarketProductsProto {
  private P_MarketProductsProto() {}
  public static final class P_MarketProducts extends
      MessageMicro {
    public P_MarketProducts() {}
    
    // optional int32 P_RankingDeadTime = 1;
    public static final int P_RANKINGDEADTIME_FIELD_NUMBER = 1;
    /**
     * Presence flag kept apart from the value, so an explicitly set 0 is still written while an
     * unset field is skipped.
     */
    private boolean hasPRankingDeadTime;
    private int pRankingDeadTime_ = 0;
    public boolean hasPRankingDeadTime() { return hasPRankingDeadTime; }
    public int getPRankingDeadTime() { return pRankingDeadTime_; }
    public P_MarketProducts setPRankingDeadTime(int value) {
      hasPRankingDeadTime = true;
      pRankingDeadTime_ = value;
      return this;
    }
    public P_MarketProducts clearPRankingDeadTime() {
      hasPRankingDeadTime = false;
      pRankingDeadTime_ = 0;
      return this;
    }
    
    // repeated .P_MarketProductListItem ListItem = 2;
    public static final int LISTITEM_FIELD_NUMBER = 2;
    /**
     * Starts as the shared immutable empty list; addListItem swaps in an ArrayList before the
     * first add, and clearListItem swaps the immutable one back.
     */
    private java.util.List<P_MarketProductListItemProto.P_MarketProductListItem> listItem_ =
      java.util.Collections.emptyList();
    /**
     * Returns the backing list itself, not a copy.
     */
    public java.util.List<P_MarketProductListItemProto.P_MarketProductListItem> getListItemList() {
      return listItem_;
    }
    public int getListItemCount() { return listItem_.size(); }
    public P_MarketProductListItemProto.P_MarketProductListItem getListItem(int index) {
      return listItem_.get(index);
    }
    public P_MarketProducts setListItem(int index, P_MarketProductListItemProto.P_MarketProductListItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      listItem_.set(index, value);
      return this;
    }
    public P_MarketProducts addListItem(P_MarketProductListItemProto.P_MarketProductListItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // An empty list may be the immutable empty list, which rejects add, so any empty list is
      // first replaced by a new ArrayList.
      if (listItem_.isEmpty()) {
        listItem_ = new java.util.ArrayList<P_MarketProductListItemProto.P_MarketProductListItem>();
      }
      listItem_.add(value);
      return this;
    }
    public P_MarketProducts clearListItem() {
      listItem_ = java.util.Collections.emptyList();
      return this;
    }
    
    /**
     * A value of -1 means no size has been computed yet; getSerializedSize refreshes it and clear
     * resets it.
     */
    private int cachedSize = -1;
    public final P_MarketProducts clear() {
      clearPRankingDeadTime();
      clearListItem();
      cachedSize = -1;
      return this;
    }
    
    public final boolean isInitialized() {
      return true;
    }
    
    public void writeTo(CodedOutputStreamMicro output)
        throws java.io.IOException {
      if (hasPRankingDeadTime()) {
        output.writeInt32(1, getPRankingDeadTime());
      }
      for (P_MarketProductListItemProto.P_MarketProductListItem element : getListItemList()) {
        output.writeMessage(2, element);
      }
    }
    
    public int getCachedSize() {
      if (cachedSize < 0) {
        // getSerializedSize sets cachedSize
        getSerializedSize();
      }
      return cachedSize;
    }
    
    public int getSerializedSize() {
      int size = 0;
      if (hasPRankingDeadTime()) {
        // Example: a time of 5 costs 1 tag byte plus 1 varint byte, 2 in total; a negative value
        // is sign-extended to a 10-byte varint, 11 in total.
        size += CodedOutputStreamMicro.computeInt32Size(1, getPRankingDeadTime());
      }
      for (P_MarketProductListItemProto.P_MarketProductListItem element : getListItemList()) {
        size += CodedOutputStreamMicro.computeMessageSize(2, element);
      }
      cachedSize = size;
      return size;
    }
    
    public P_MarketProducts mergeFrom(
        CodedInputStreamMicro input)
        throws java.io.IOException {
      while (true) {
        // Tag 0 signals the end of input. Unknown tags go to parseUnknownField, and a false result
        // stops parsing and returns what was read so far.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 with the varint wire type (1 << 3 | 0); a repeated occurrence
          // overwrites the earlier value.
          case 8: {
            setPRankingDeadTime(input.readInt32());
            break;
          }
          // Tag 18 is field 2 with the length-delimited wire type (2 << 3 | 2); each occurrence
          // parses into a fresh item and appends it.
          case 18: {
            P_MarketProductListItemProto.P_MarketProductListItem value = new P_MarketProductListItemProto.P_MarketProductListItem();
            input.readMessage(value);
            addListItem(value);
            break;
          }
        }
      }
    }
    
    
    public static P_MarketProducts parseFrom(byte[] data)
        throws com.google.protobuf.micro.InvalidProtocolBufferMicroException {
      // The cast is needed because the inherited byte-array mergeFrom returns the base message
      // type.
      return (P_MarketProducts) new P_MarketProducts().mergeFrom(data);
    }
    
    public static P_MarketProducts parseFrom(CodedInputStreamMicro input)
        throws java.io.IOException {
      return new P_MarketProducts().mergeFrom(input);
    }
    
    // @@protoc_insertion_point(class_scope:P_MarketProducts)
  }
  
}
