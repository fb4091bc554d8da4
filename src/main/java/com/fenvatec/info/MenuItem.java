/*
 * One entry of a two-level menu; a top entry holds its sub-entries in children. Only selected can
 * change after construction.
 */
package com.fenvatec.info;

import java.util.ArrayList;

/**
 * An entry of a two-level menu (an area and its districts).
 */
public class MenuItem {
	private boolean selected;
	private final String name;
	private final String id;
	/**
	 * Holds the same list passed to the constructor, not a copy, so changes to that list show
	 * here; it may be null.
	 */
	private final ArrayList<MenuItem> children;

	public MenuItem(boolean selected, String name, String id, ArrayList<MenuItem> children) {
		this.selected = selected;
		this.name = name;
		this.id = id;
		this.children = children;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public ArrayList<MenuItem> getChildren() {
		return children;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
