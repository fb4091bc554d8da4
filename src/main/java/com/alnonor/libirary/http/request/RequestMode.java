package com.alnonor.libirary.http.request;

/**
 * How a request is sent: a form POST unless a caller sets GET.
 */
public enum RequestMode {
	GET, POST
}
