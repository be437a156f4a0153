package com.talbetec.app.format;

/**
 * A backup file found by the search: its path and whether it is the selected row.
 */
public class ListInfo {
    public String text;
    public boolean select;

    public ListInfo(String filePath) {
        this.text = filePath;
    }
}
