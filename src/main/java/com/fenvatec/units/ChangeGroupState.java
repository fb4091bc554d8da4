package com.fenvatec.units;

/**
 * A filter chip of one group was checked or unchecked.
 */
public interface ChangeGroupState {
    void change(String name, int groupPosition, boolean checked);
}
