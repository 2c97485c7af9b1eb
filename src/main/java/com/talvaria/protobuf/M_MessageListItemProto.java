/*
 * Holds one list-entry record with eight singular fields and one repeated list of picture strings,
 * and converts it to and from the protobuf wire format through the protobuf micro runtime.
 * Compared with the detail message it has no comment or thumbs-up lists, puts the two count fields
 * on numbers 7 and 8, and puts the pictures on 9. Presence flags decide what writeTo and
 * getSerializedSize emit, mergeFrom dispatches tags to setters and addMPic, and getCachedSize
 * reuses the total that getSerializedSize last stored. Two derived accessors, getUid and
 * getCreateTime, read userInfo and messageTime without touching any flag.
 */
package com.talvaria.protobuf;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holder only; the message is the nested class M_MessageListItem.
 */
public final class M_MessageListItemProto {
    /**
     * Fields 1 to 6 match the detail message in number and type, but the numbers from 7 on differ,
     * so the two messages' bytes are not interchangeable beyond field 6.
     */
    public static final class M_MessageListItem extends com.google.protobuf.micro.MessageMicro
    {

      /**
       * The methods below use literal numbers rather than these constants, so a change here must
       * be copied into writeTo, getSerializedSize and mergeFrom.
       */
      public static final int C_ID_FIELD_NUMBER = 1;
      public static final int C_SORTVALUE_FIELD_NUMBER = 2;
      public static final int USER_INFO_FIELD_NUMBER = 3;
      public static final int MESSAGEDETAIL_FIELD_NUMBER = 4;
      public static final int MESSAGETIME_FIELD_NUMBER = 5;
      public static final int MYTHUMBSUPSTATUS_FIELD_NUMBER = 6;
      public static final int C_THUMBSUPNUM_FIELD_NUMBER = 7;
      public static final int C_COMMENTNUM_FIELD_NUMBER = 8;
      public static final int MPIC_FIELD_NUMBER = 9;

      public int getCID()
      {
        return this.cid;
      }

      public boolean hasCID()
      {
        return this.cidSet;
      }

      public M_MessageListItem setCID(int value)
      {
        this.cidSet = true;
        this.cid = value;
        return this;
      }

      public M_MessageListItem clearCID()
      {
        this.cidSet = false;
        this.cid = 0;
        return this;
      }

      public int getCSortValue()
      {
        return this.cSortValue;
      }

      public boolean hasCSortValue()
      {
        return this.cSortValueSet;
      }

      public M_MessageListItem setCSortValue(int value)
      {
        this.cSortValueSet = true;
        this.cSortValue = value;
        return this;
      }

      public M_MessageListItem clearCSortValue()
      {
        this.cSortValueSet = false;
        this.cSortValue = 0;
        return this;
      }

      public boolean hasUserInfo()
      {
        return this.userInfoSet;
      }

      public User_InfoProto.User_Info getUserInfo()
      {
        return this.userInfo;
      }

      /**
       * Rejecting null keeps userInfo non-null whenever userInfoSet is true, which getUid, writeTo
       * and isInitialized depend on. The argument is kept by reference.
       */
      public M_MessageListItem setUserInfo(User_InfoProto.User_Info userInfo)
      {
        if (userInfo == null) {
          throw new NullPointerException();
        }
        this.userInfoSet = true;
        this.userInfo = userInfo;
        return this;
      }

      public M_MessageListItem clearUserInfo()
      {
        this.userInfoSet = false;
        this.userInfo = null;
        return this;
      }

      /**
       * The poster's user id, 0 while no user info is set.
       */
      public int getUid()
      {
        // userInfo is read only when userInfoSet is true. setUserInfo and clearUserInfo keep that
        // flag paired with a non-null userInfo, so no separate null check is needed.
        return this.userInfoSet ? this.userInfo.getUserId() : 0;
      }

      public String getMessageDetail()
      {
        return this.messageDetail;
      }

      public boolean hasMessageDetail()
      {
        return this.messageDetailSet;
      }

      public M_MessageListItem setMessageDetail(String value)
      {
        this.messageDetailSet = true;
        this.messageDetail = value;
        return this;
      }

      public M_MessageListItem clearMessageDetail()
      {
        this.messageDetailSet = false;
        this.messageDetail = "";
        return this;
      }

      public int getMessageTime()
      {
        return this.messageTime;
      }

      public boolean hasMessageTime()
      {
        return this.messageTimeSet;
      }

      public M_MessageListItem setMessageTime(int value)
      {
        this.messageTimeSet = true;
        this.messageTime = value;
        return this;
      }

      public M_MessageListItem clearMessageTime()
      {
        this.messageTimeSet = false;
        this.messageTime = 0;
        return this;
      }

      /**
       * The message time as decimal text.
       */
      public String getCreateTime()
      {
        // Converts the stored int whether or not hasMessageTime is true. A messageTime of 1500
        // gives "1500", and an unset or cleared time gives "0".
        return String.valueOf(this.messageTime);
      }

      public int getMythumbsUpStatus()
      {
        return this.mythumbsUpStatus;
      }

      public boolean hasMythumbsUpStatus()
      {
        return this.mythumbsUpStatusSet;
      }

      public M_MessageListItem setMythumbsUpStatus(int value)
      {
        this.mythumbsUpStatusSet = true;
        this.mythumbsUpStatus = value;
        return this;
      }

      public M_MessageListItem clearMythumbsUpStatus()
      {
        this.mythumbsUpStatusSet = false;
        this.mythumbsUpStatus = 0;
        return this;
      }

      public int getCThumbsUpNum()
      {
        return this.cThumbsUpNum;
      }

      public boolean hasCThumbsUpNum()
      {
        return this.cThumbsUpNumSet;
      }

      /**
       * Raises the flag even for 0, so a zero count is still written as tag 56 plus one value
       * byte.
       */
      public M_MessageListItem setCThumbsUpNum(int value)
      {
        this.cThumbsUpNumSet = true;
        this.cThumbsUpNum = value;
        return this;
      }

      public M_MessageListItem clearCThumbsUpNum()
      {
        this.cThumbsUpNumSet = false;
        this.cThumbsUpNum = 0;
        return this;
      }

      public int getCCommentNum()
      {
        return this.cCommentNum;
      }

      public boolean hasCCommentNum()
      {
        return this.cCommentNumSet;
      }

      public M_MessageListItem setCCommentNum(int value)
      {
        this.cCommentNumSet = true;
        this.cCommentNum = value;
        return this;
      }

      public M_MessageListItem clearCCommentNum()
      {
        this.cCommentNumSet = false;
        this.cCommentNum = 0;
        return this;
      }

      /**
       * Returns the backing list itself: the immutable shared empty list until the first addMPic,
       * and afterwards a list whose changes alter this message.
       */
      public List getMPicList()
      {
        return this.mPicList;
      }

      public int getMPicCount()
      {
        return this.mPicList.size();
      }

      public String getMPic(int index)
      {
        return this.mPicList.get(index);
      }

      /**
       * Only replaces an existing element, so the index must be below getMPicCount; with no
       * pictures every index fails.
       */
      public M_MessageListItem setMPic(int index, String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.mPicList.set(index, value);
        return this;
      }

      /**
       * The first add swaps the immutable empty list for an ArrayList, because
       * Collections.emptyList cannot grow.
       */
      public M_MessageListItem addMPic(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        if (this.mPicList.isEmpty()) {
          mPicList = new ArrayList();
        }
        this.mPicList.add(value);
        return this;
      }

      public M_MessageListItem clearMPic()
      {
        this.mPicList = Collections.emptyList();
        return this;
      }

      /**
       * Clears all nine fields and resets cachedSize to -1 so a later getCachedSize recomputes.
       */
      public final M_MessageListItem clear()
      {
        clearCID();
        clearCSortValue();
        clearUserInfo();
        clearMessageDetail();
        clearMessageTime();
        clearMythumbsUpStatus();
        clearCThumbsUpNum();
        clearCCommentNum();
        clearMPic();
        this.cachedSize = -1;
        return this;
      }

      /**
       * Only the nested userInfo can fail this check. With userInfo absent the result is true
       * whatever the other fields hold.
       */
      public final boolean isInitialized()
      {
        return (!hasUserInfo()) || (getUserInfo().isInitialized());
      }

      /**
       * Emits present fields in ascending order from 1 to 8, then one tagged string per picture on
       * field 9. The conditions mirror getSerializedSize so both count the same bytes.
       */
      @Override
      public void writeTo(CodedOutputStreamMicro output)
        throws IOException
      {
        if (hasCID()) {
          output.writeInt32(1, getCID());
        }
        if (hasCSortValue()) {
          output.writeInt32(2, getCSortValue());
        }
        if (hasUserInfo()) {
          output.writeMessage(3, getUserInfo());
        }
        if (hasMessageDetail()) {
          output.writeString(4, getMessageDetail());
        }
        if (hasMessageTime()) {
          output.writeInt32(5, getMessageTime());
        }
        if (hasMythumbsUpStatus()) {
          output.writeInt32(6, getMythumbsUpStatus());
        }
        if (hasCThumbsUpNum()) {
          output.writeInt32(7, getCThumbsUpNum());
        }
        if (hasCCommentNum()) {
          output.writeInt32(8, getCCommentNum());
        }
        Iterator iterator = getMPicList().iterator();
        while (iterator.hasNext())
        {
          String str = (String)iterator.next();
          output.writeString(9, str);
        }
      }

      /**
       * Setters and addMPic do not reset cachedSize, so after a change, call getSerializedSize
       * before trusting this value.
       */
      @Override
      public int getCachedSize()
      {
        if (this.cachedSize < 0) {
          getSerializedSize();
        }
        return this.cachedSize;
      }

      @Override
      public int getSerializedSize()
      {
        int i = 0;
        if (hasCID()) {
          i += CodedOutputStreamMicro.computeInt32Size(1, getCID());
        }
        if (hasCSortValue()) {
          i += CodedOutputStreamMicro.computeInt32Size(2, getCSortValue());
        }
        if (hasUserInfo()) {
          i += CodedOutputStreamMicro.computeMessageSize(3, getUserInfo());
        }
        if (hasMessageDetail()) {
          i += CodedOutputStreamMicro.computeStringSize(4, getMessageDetail());
        }
        if (hasMessageTime()) {
          i += CodedOutputStreamMicro.computeInt32Size(5, getMessageTime());
        }
        if (hasMythumbsUpStatus()) {
          i += CodedOutputStreamMicro.computeInt32Size(6, getMythumbsUpStatus());
        }
        if (hasCThumbsUpNum()) {
          i += CodedOutputStreamMicro.computeInt32Size(7, getCThumbsUpNum());
        }
        if (hasCCommentNum()) {
          i += CodedOutputStreamMicro.computeInt32Size(8, getCCommentNum());
        }
        int j = 0;
        Iterator iterator = getMPicList().iterator();
        while (iterator.hasNext())
        {
          String str = (String)iterator.next();
          j += CodedOutputStreamMicro.computeStringSizeNoTag(str);
        }
        // Picture tags are counted next at one byte each, since 9 << 3 | 2 = 74 is under 128 and
        // fits one varint byte.
        i += j;
        // one tag byte per repeated mPic entry
        i += 1 * getMPicList().size();
        this.cachedSize = i;
        return i;
      }

      /**
       * Merges rather than replaces: later scalar values overwrite earlier ones, pictures append
       * to the existing list, and a read userInfo replaces the previous instance.
       */
      @Override
      public M_MessageListItem mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro input)
      {
        while (true)
        {
          // tag = (field number << 3) | wire type; 0 marks the end of input
          int tag = input.readTag();
          switch (tag)
          {
          default:
            // When the inherited parseUnknownField returns false, reading stops and the partly
            // filled message is returned.
            if (!parseUnknownField(input, tag))
              return this;
            break;
          case 0:
            return this;
          case 8:
            setCID(input.readInt32());
            break;
          case 16:
            setCSortValue(input.readInt32());
            break;
          case 26:
            User_InfoProto.User_Info info = new User_InfoProto.User_Info();
            input.readMessage(info);
            setUserInfo(info);
            break;
          case 34:
            setMessageDetail(input.readString());
            break;
          case 40:
            setMessageTime(input.readInt32());
            break;
          case 48:
            setMythumbsUpStatus(input.readInt32());
            break;
          // 56 = 7 << 3 | 0 is field 7 as a varint, and 74 below is 9 << 3 | 2, field 9 as a
          // length-delimited string.
          case 56:
            setCThumbsUpNum(input.readInt32());
            break;
          case 64:
            setCCommentNum(input.readInt32());
            break;
          case 74:
            addMPic(input.readString());
            break;
          }
        }
      }

      /**
       * Delegates to the inherited byte-array mergeFrom on a new instance, and the cast narrows
       * its result to this class.
       */
      public static M_MessageListItem parseFrom(byte[] data)
      {
        return (M_MessageListItem)new M_MessageListItem().mergeFrom(data);
      }

      public static M_MessageListItem parseFrom(com.google.protobuf.micro.CodedInputStreamMicro input)
      {
        return new M_MessageListItem().mergeFrom(input);
      }

      /**
       * The Set flags, not the values, decide which singular fields are written, so an explicit 0
       * or "" still appears on the wire.
       */
      private boolean cidSet = false;
      private int cid = 0;
      private boolean cSortValueSet = false;
      private int cSortValue = 0;
      private boolean userInfoSet = false;
      private User_InfoProto.User_Info userInfo = null;
      private boolean messageDetailSet = false;
      private String messageDetail = "";
      private boolean messageTimeSet = false;
      private int messageTime = 0;
      private boolean mythumbsUpStatusSet = false;
      private int mythumbsUpStatus = 0;
      private boolean cThumbsUpNumSet = false;
      private int cThumbsUpNum = 0;
      private boolean cCommentNumSet = false;
      private int cCommentNum = 0;
      private List<String> mPicList = Collections.emptyList();
      /**
       * -1 means not computed; only getSerializedSize stores a real size, and clear restores -1.
       */
      private int cachedSize = -1;
    }
}
