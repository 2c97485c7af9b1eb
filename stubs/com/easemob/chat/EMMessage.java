/*
 * Stand-in for the EaseMob (环信) chat SDK 2.x, used because no package registry serves the vendor
 * SDK and it needs the EaseMob servers. See EMChatManager for how the in-memory stand-in works.
 */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One chat message. It travels in an Intent by its id: reading it back gives the message the
 * chat manager holds under that id, or a copy of what was written.
 */
public class EMMessage implements Parcelable {
	public enum Type {
		TXT, VIDEO, FILE
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum Status {
		SUCCESS, FAIL, CREATE
	}

	Type type;
	public Direct direct = Direct.SEND;
	public Status status = Status.CREATE;
	String msgId = UUID.randomUUID().toString();
	String from;
	String to;
	long msgTime = System.currentTimeMillis();
	MessageBody body;
	final Map<String, Object> attributes = new HashMap<String, Object>();

	EMMessage(Type type) {
		this.type = type;
	}

	public static EMMessage createSendMessage(Type type) {
		return new EMMessage(type);
	}

	public static EMMessage createTxtSendMessage(String content, String to) {
		EMMessage message = new EMMessage(Type.TXT);
		message.addBody(new TextMessageBody(content));
		message.to = to;
		return message;
	}

	public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int length, String to) {
		File video = new File(videoPath);
		EMMessage message = new EMMessage(Type.VIDEO);
		message.addBody(new VideoMessageBody(video, thumbPath, length, video.length()));
		message.to = to;
		return message;
	}

	public static EMMessage createFileSendMessage(String filePath, String to) {
		EMMessage message = new EMMessage(Type.FILE);
		message.addBody(new NormalFileMessageBody(new File(filePath)));
		message.to = to;
		return message;
	}

	public String getMsgId() {
		return msgId;
	}

	public Type getType() {
		return type;
	}

	public MessageBody getBody() {
		return body;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setAttribute(String name, boolean value) {
		attributes.put(name, value);
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public boolean getBooleanAttribute(String name, boolean defaultValue) {
		Object value = attributes.get(name);
		return value instanceof Boolean ? (Boolean) value : defaultValue;
	}

	/** A copy for the receiving side: a new id, the same content, marked as received. */
	EMMessage receivedCopy() {
		EMMessage copy = new EMMessage(type);
		copy.direct = Direct.RECEIVE;
		copy.status = Status.SUCCESS;
		copy.from = from;
		copy.to = to;
		copy.msgTime = msgTime;
		copy.body = body;
		copy.attributes.putAll(attributes);
		return copy;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(msgId);
		dest.writeInt(type.ordinal());
		dest.writeString(from);
		dest.writeString(to);
		dest.writeString(body instanceof TextMessageBody ? ((TextMessageBody) body).getMessage() : null);
	}

	public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {
		@Override
		public EMMessage createFromParcel(Parcel source) {
			String id = source.readString();
			EMMessage held = EMChatManager.getInstance().getMessage(id);
			EMMessage message = new EMMessage(Type.values()[source.readInt()]);
			message.msgId = id;
			message.from = source.readString();
			message.to = source.readString();
			String text = source.readString();
			if (text != null)
				message.body = new TextMessageBody(text);
			return held != null ? held : message;
		}

		@Override
		public EMMessage[] newArray(int size) {
			return new EMMessage[size];
		}
	};
}
