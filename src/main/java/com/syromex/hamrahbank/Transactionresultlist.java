/*
 * Holds one record of fifteen string values. They are set through the constructor and then read or
 * replaced through getters, setters or the public fields directly. Every value, amounts and
 * balances included, is kept as text with no conversion.
 */
package com.syromex.hamrahbank;

public class Transactionresultlist {

    public String opCode;
    /**
     * amnt and amntLong, lastBal and lastBalLong, and crdb and crdbString are separate fields.
     * Nothing here derives one from the other, so changing one leaves its partner as it was.
     */
    public String amnt;
    public String crdb;
    public String dt;
    public String tm;
    public String docNo;
    public String aqid;
    public String row;
    public String crdbString;
    public String cardNo;
    public String lastBal;
    public String brCode;
    public String flag;
    /**
     * Because amounts are Strings, any arithmetic on them needs parsing by the caller.
     */
    public String amntLong;
    public String lastBalLong;




    /**
     * cardNo, lastBal and brCode come after crdbString and before flag, so callers must pass the
     * fifteen Strings in exactly this order; a swap compiles and silently misplaces values.
     */
    public Transactionresultlist(String opCode, String amnt, String crdb, String dt, String tm, String docNo, String aqid, String row, String crdbString,String cardNo,String lastBal,String brCode, String flag, String amntLong, String lastBalLong) {
        this.opCode = opCode;
        this.amnt = amnt;
        this.crdb = crdb;
        this.dt = dt;
        this.tm = tm;
        this.docNo = docNo;
        this.aqid = aqid;
        this.row = row;
        this.crdbString = crdbString;
        this.cardNo = cardNo;
        this.lastBal = lastBal;
        this.brCode = brCode;
        this.flag = flag;
        this.amntLong = amntLong;
        this.lastBalLong = lastBalLong;
    }

    public String getOpCode() {
        return opCode;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public String getAmnt() {
        return amnt;
    }

    /**
     * Setters store the argument as given, null included, without touching any paired field.
     */
    public void setAmnt(String amnt) {
        this.amnt = amnt;
    }

    public String getCrdb() {
        return crdb;
    }

    public void setCrdb(String crdb) {
        this.crdb = crdb;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getDocNo() {
        return docNo;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public String getAqid() {
        return aqid;
    }

    public void setAqid(String aqid) {
        this.aqid = aqid;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getCrdbString() {
        return crdbString;
    }

    public void setCrdbString(String crdbString) {
        this.crdbString = crdbString;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getLastBal() {
        return lastBal;
    }

    public void setLastBal(String lastBal) {
        this.lastBal = lastBal;
    }

    public String getBrCode() {
        return brCode;
    }

    public void setBrCode(String brCode) {
        this.brCode = brCode;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getAmntLong() {
        return amntLong;
    }

    public void setAmntLong(String amntLong) {
        this.amntLong = amntLong;
    }

    public String getLastBalLong() {
        return lastBalLong;
    }

    public void setLastBalLong(String lastBalLong) {
        this.lastBalLong = lastBalLong;
    }
}
