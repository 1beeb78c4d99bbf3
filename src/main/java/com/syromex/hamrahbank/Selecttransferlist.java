/*
 * Holds one transfer option for SelecttransferAdapter: an ID, the icon as a drawable resource ID
 * in string form, and the display name that the adapter shows and filters on.
 */
package com.syromex.hamrahbank;

public class Selecttransferlist {
    public String tvidselecttransfer,imgtransfer,tvnameselecttransfer;
    public Selecttransferlist(String tvidselecttransfer,String imgtransfer , String tvnameselecttransfer)
    {
        this.tvidselecttransfer = tvidselecttransfer;
        this.imgtransfer = imgtransfer;
        this.tvnameselecttransfer = tvnameselecttransfer;
    }
    /**
     * The getter's name differs from the field's, but it returns tvidselecttransfer.
     */
    public String getTvidselectidtransfer() {
        return tvidselecttransfer;
    }
    public String getTvnameselecttransfer() {
        return tvnameselecttransfer;
    }
    public String getimgtransfer() {
        return imgtransfer;
    }

    public void setTvidselecttransfer(String tvidselecttransfer)
    {
        this.tvidselecttransfer = tvidselecttransfer;
    }
    public void setimgtransfer(String imgtransfer)
    {
        this.imgtransfer = imgtransfer;
    }
    public void setTvnameselecttransfer(String tvnameselecttransfer)
    {
        this.tvnameselecttransfer = tvnameselecttransfer;
    }
}
