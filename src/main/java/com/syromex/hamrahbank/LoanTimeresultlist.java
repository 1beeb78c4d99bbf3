/*
 * Holds one time window as three strings. Nothing here parses or compares start and end, so their
 * format is whatever the server sent.
 */
package com.syromex.hamrahbank;

/**
 * One loan request time window, start and end as text.
 */
public class LoanTimeresultlist {

    public String id;
    /**
     * Kept as text, so comparing two windows as strings orders them correctly only when the format
     * has a fixed width.
     */
    public String start;
    public String end;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
