package com.fenvatec.adapter;

import android.content.Context;

import java.util.List;

/**
 * A branch's jobs, page by page.
 */
public class PostAdapter2 extends ResultAdapter {
	public PostAdapter2(Context context, List posts) {
		super(context, posts);
	}
}
