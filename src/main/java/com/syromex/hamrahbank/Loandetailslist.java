/*
 * Models the reply whose result rows are Loandetailsresultlist records. The fields are public and
 * also have accessors, so code may use either path.
 */
package com.syromex.hamrahbank;

import java.util.List;

/**
 * Server reply {"id","dateTime","status","kind","error","result"}; Gson fills the fields by name.
 */
public class Loandetailslist {

    public String id, dateTime, status, kind, error;
    /**
     * Left null when the reply has no result key. An empty JSON array gives an empty list instead,
     * so callers must tell these two cases apart.
     */
    public List<Loandetailsresultlist> result;

    /**
     * Takes its arguments in declaration order. Because the first five are all strings, swapping
     * two of them still compiles and silently mislabels the header.
     */
    public Loandetailslist(String id, String dateTime, String status, String kind, String error, List<Loandetailsresultlist> result) {
        this.id = id;
        this.dateTime = dateTime;
        this.status = status;
        this.kind = kind;
        this.error = error;
        this.result = result;
    }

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

    /**
     * Returns the stored list reference, so any row changes made through it are shared by every
     * holder of this object.
     */
    public List<Loandetailsresultlist> getResult() {
        return result;
    }

    public void setResult(List<Loandetailsresultlist> result) {
        this.result = result;
    }
}
