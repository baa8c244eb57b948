/*
 * Lazily created singleton holding two unread counters; jsonParse overwrites both, and optInt sets
 * a counter to 0 when its key is absent or not numeric.
 */
package com.jf.sdk.bean;

import org.json.JSONObject;

/**
 * 提示信息
 *
 */
public class MessageHint {

	private static MessageHint messageHint;

	private MessageHint() {
	}
	
	public static MessageHint getInstance() {
		if (messageHint == null) {
			// 保证异步处理安全操作
			synchronized (ConfigMessage.class) {
				if (messageHint == null) {
					messageHint = new MessageHint();
				}
			}
		}
		return messageHint;
	}

	public int newMsgNum;
	public int newGiftMum;

	public void jsonParse(JSONObject data) {
		newMsgNum = data.optInt("NEW_MSG_NUM");
		newGiftMum = data.optInt("NEW_GIFT_NUM");
	}
}
