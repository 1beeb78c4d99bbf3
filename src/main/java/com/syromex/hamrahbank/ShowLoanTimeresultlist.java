/*
 * Holds one loan window as strings, set once through the constructor and read through three
 * getters.
 */
package com.syromex.hamrahbank;

/**
 * A loan time window together with the server's current time.
 */
public class ShowLoanTimeresultlist {

    /**
     * id has no getter and this class has no setters, so id is reached only as a public field.
     */
    public String id;
    public String start;
    public String end;
    public String onlineTime;

    public ShowLoanTimeresultlist(String id, String start, String end, String onlineTime) {
        this.id = id;
        this.start = start;
        this.end = end;
        this.onlineTime = onlineTime;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getOnlineTime() {
        return onlineTime;
    }
}
