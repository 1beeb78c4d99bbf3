/*
 * Plain holder for one transfer description: an id, a name and a value, all strings, each with a
 * getter and setter. DescriptionAdapter1Adapter displays only the name. The id and value are
 * carried along for other code that reads them.
 */
package com.syromex.hamrahbank;

public class Descriptiontransferlist {
    public String tvid;
    public String tvnameDescriptiontransfer;
    public String tvvalueDescriptiontransfer;

    public Descriptiontransferlist(String tvid, String tvnameDescriptiontransfer, String tvvalueDescriptiontransfer) {
        this.tvid = tvid;
        this.tvnameDescriptiontransfer = tvnameDescriptiontransfer;
        this.tvvalueDescriptiontransfer = tvvalueDescriptiontransfer;
    }

    public String getTvid() {
        return tvid;
    }

    public void setTvid(String tvid) {
        this.tvid = tvid;
    }

    public String getTvnameDescriptiontransfer() {
        return tvnameDescriptiontransfer;
    }

    public void setTvnameDescriptiontransfer(String tvnameDescriptiontransfer) {
        this.tvnameDescriptiontransfer = tvnameDescriptiontransfer;
    }

    public String getTvvalueDescriptiontransfer() {
        return tvvalueDescriptiontransfer;
    }

    public void setTvvalueDescriptiontransfer(String tvvalueDescriptiontransfer) {
        this.tvvalueDescriptiontransfer = tvvalueDescriptiontransfer;
    }
}
