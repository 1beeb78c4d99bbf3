/*
 * Holds one reply with a plain string result; nothing here checks or converts any field, so every
 * value stays text.
 */
package com.syromex.hamrahbank;

/**
 * Server reply {"id","dateTime","status","kind","error","result"}; Gson fills the fields by name.
 */
public class Forgetpass {

    public String id, dateTime, status, kind, error;
    /**
     * Read back unchanged through getResult, so a caller comparing it must allow for null,
     * surrounding spaces or letter case.
     */
    public String result;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
