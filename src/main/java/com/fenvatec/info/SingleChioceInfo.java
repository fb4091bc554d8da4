package com.fenvatec.info;

/**
 * An option of a single-choice list, with whether it is chosen.
 */
public class SingleChioceInfo {
	private boolean flag;
	private final String id;
	private final String content;

	public SingleChioceInfo(boolean flag, String id, String content) {
		this.flag = flag;
		this.id = id;
		this.content = content;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}
}
