package com.talvaria.framwork.httprequestif;

/**
 * A running comment-list request: setListener(null) stops its answer from reaching the screen.
 */
public class RequestHandle {
	private final CommentListRequester requester;

	public RequestHandle(CommentListRequester requester) {
		this.requester = requester;
	}

	public void setListener(CommentListRequester.CommentListListener listener) {
		requester.setListener(listener);
	}
}
