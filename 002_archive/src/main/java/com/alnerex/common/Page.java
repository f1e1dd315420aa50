package com.alnerex.common;

import java.util.List;

/**
 * One page of a search: the number of all matches and the rows of the page.
 */
public class Page<T> {
    private final long total;
    private final List<T> rows;

    public Page(long total, List<T> rows) {
        this.total = total;
        this.rows = rows;
    }

    public long getTotal() {
        return total;
    }

    public List<T> getRows() {
        return rows;
    }
}
