/*
 * Stand-in for the EaseMob (环信) chat SDK 2.x, used because no package registry serves the vendor
 * SDK and it needs the EaseMob servers. See EMChatManager for how the in-memory stand-in works.
 */
package com.easemob.chat;

/** The content of a message. */
public abstract class MessageBody {
}
