package com.tordemex.jiasuqi.entity;

/**
 * A line of the line list: its name and its flag.
 */
public class LineItem {
    private final String name;
    private final int flagResId;

    public LineItem(String name, int flagResId) {
        this.name = name;
        this.flagResId = flagResId;
    }

    public String getName() {
        return name;
    }

    public int getFlagResId() {
        return flagResId;
    }
}
