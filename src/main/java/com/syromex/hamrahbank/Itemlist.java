/*
 * Holds one list entry: a text id and name plus three integers for an image, a wait value and a
 * count, each with a getter and setter.
 */
package com.syromex.hamrahbank;

public class Itemlist {
    public String tvid;
    public String tvnameitem;
    int  tvimageitem;
    int imgwait;
    int tvcount;

    public Itemlist(String tvid, String tvnameitem, int tvimageitem,int wait,int tvcount) {
        this.tvid = tvid;
        this.tvnameitem = tvnameitem;
        this.tvimageitem = tvimageitem;
        this.imgwait = wait;
        this.tvcount = tvcount;
    }

    public String getTvid() {
        return tvid;
    }

    public void setTvid(String tvid) {
        this.tvid = tvid;
    }
    public String getTvnameitem() {
        return tvnameitem;
    }

    public void setTvnameitem(String tvnameitem) {
        this.tvnameitem = tvnameitem;
    }
    public int getTvimageitem() {
        return tvimageitem;
    }

    public void setTvimageitem(int tvimageitem) {
        this.tvimageitem = tvimageitem;
    }
    /**
     * The wait value lives in imgwait but is exposed as Tvwait here and as the constructor's wait
     * parameter; all three refer to the same field.
     */
    public int getTvwait() {
        return imgwait;
    }

    public void setTvwait(int wait) {
        this.imgwait = wait;
    }
    public int getTvcount() {
        return tvcount;
    }

    public void setTvcount(int tvcount) {
        this.tvcount = tvcount;
    }
}
