/*
 * Callback for the word-content request, called once per reply with the result code and the
 * content.
 */
package com.talvaria.framwork.httprequestif;

import com.talvaria.protobuf.P_WordContentProto.P_WordContent;

/**
 * 字库内容（GetWordContent）的结果：服务器返回码（传输失败为NetWorkStatus.ERROR）和内容，失败时内容为null。
 */
public interface RequestListener {
	public void onFinish(int resultCode, P_WordContent wordContent);
}
