package com.fenvatec.units;

/**
 * A tap on a search history entry.
 */
public interface HistoryClickInterface {
    void historyClick(String key);
}
