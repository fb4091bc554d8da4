package com.alnonor.libirary.http.request;

/**
 * The answer to a request, on the main thread: the server's answer, a request to log in again
 * (the token is no longer valid), or a failed request.
 */
public abstract class RequestCallBack<T> {
	public abstract void onResult(T response);

	public abstract void onReLogin();

	public abstract void onError();
}
