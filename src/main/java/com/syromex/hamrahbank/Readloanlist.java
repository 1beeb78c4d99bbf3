/*
 * Holds one loan entry for ReadloanAdapter: its name, its kind as text, and two int resource ids,
 * of which the like id is passed to setImageResource.
 */
package com.syromex.hamrahbank;

public class Readloanlist {

     public String tvnameloanlist;  // name vam ra zakhere mikonad
     /**
      * Has no getter, so ReadloanAdapter reads the field directly and parses it into the int
      * LoanCode extra.
      */
     public String tvkindloanlist;
     public int imglikeloanlist;
     public int imglogoloanlist;
     /**
      * Neither the constructor nor any setter here assigns it, so it starts at 0.
      */
     public int flaglike;


    /**
     * Arguments come as name, kind, logo, like, which differs from the field order, so the two int
     * ids are easy to swap.
     */
    public Readloanlist(String tvnameloanlist, String tvkindloanlist, int imglogoloanlist, int imglikeloanlist) {
        this.tvnameloanlist =  tvnameloanlist;
        this.tvkindloanlist =  tvkindloanlist;
        this.imglogoloanlist = imglogoloanlist;
        this.imglikeloanlist =   imglikeloanlist ;

    }

    public String getTvnameloanlist() {
        return tvnameloanlist ;
    }
    public int getImglogoloanlist() {
        return imglogoloanlist ;
    }
    public int getImglikeloanlist() {
        return imglikeloanlist ;
    }

    public void setTvnameloanlist(String tvnameloanlist) {
        this.tvnameloanlist =  tvnameloanlist ;
    }
    public void setImglogoloanlist(int imglogoloanlist) {
        this.imglogoloanlist =  imglogoloanlist ;
    }
    public void setImglikeloanlist(int imglikeloanlist) {
        this.imglikeloanlist =  imglikeloanlist ;
    }
}
