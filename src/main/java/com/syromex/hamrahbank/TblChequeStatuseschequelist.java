/*
 * Holds one record of fifteen string values. They are set through the constructor and afterwards
 * read or replaced through a getter and setter per field, or through the public fields themselves.
 * Nothing here converts, validates or links values, so IDs, dates and flags stay exactly as the
 * caller gave them, null included.
 */
package com.syromex.hamrahbank;

public class TblChequeStatuseschequelist {

    /**
     * Both ID fields are text; nothing here checks that tblChequeStatus__tblCheque_ID refers to an
     * existing record or that it differs from tblChequeStatus_ID.
     */
    public String tblChequeStatus_ID;
    public String tblChequeStatus__tblCheque_ID;
    /**
     * The sent, result and return-person dates are independent strings with no ordering enforced,
     * so a result date earlier than the sent date is stored as given.
     */
    public String tblChequeStatus_SentDate;
    public String tblChequeStatus_ResultDate;
    public String tblChequeStatus_ReturnPersonDate;
    /**
     * tblChequeStatus_CurrentStatus and status are two separate fields with no code tying them
     * together. Setting one leaves the other unchanged, so code that needs them to agree must set
     * both.
     */
    public String tblChequeStatus_CurrentStatus;
    public String status;
    /**
     * The two relation-type values are stored as raw strings, and no default is filled in when
     * null is passed.
     */
    public String tblChequeStatus_RelationType_SMS;
    public String tblChequeStatus_RelationType_Site;
    /**
     * These four date values are also unparsed text, so any comparison of them as Strings goes by
     * characters, not by time.
     */
    public String tblChequeStatus_SystemDate;
    public String tblChequeStatus_CreationDate_Shamsi;
    public String tblChequeStatus_CreationDate_Miladi;
    public String tblChequeStatus_EditionDate;
    /**
     * Creator and editor are independent fields; setting the editor does not touch the creator.
     */
    public String tblChequeStatus__tblUser_ID_Creator;
    public String tblChequeStatus__tblUser_ID_Editor;

    /**
     * Fifteen String parameters are copied to fields in the listed order. status sits between
     * tblChequeStatus_CurrentStatus and the relation-type values, so an argument list built from
     * another source must keep that position or the values shift silently.
     */
    public TblChequeStatuseschequelist(String tblChequeStatus_ID, String tblChequeStatus__tblCheque_ID, String tblChequeStatus_SentDate, String tblChequeStatus_ResultDate, String tblChequeStatus_ReturnPersonDate, String tblChequeStatus_CurrentStatus, String status, String tblChequeStatus_RelationType_SMS, String tblChequeStatus_RelationType_Site, String tblChequeStatus_SystemDate, String tblChequeStatus_CreationDate_Shamsi, String tblChequeStatus_CreationDate_Miladi, String tblChequeStatus_EditionDate, String tblChequeStatus__tblUser_ID_Creator, String tblChequeStatus__tblUser_ID_Editor) {
        this.tblChequeStatus_ID = tblChequeStatus_ID;
        this.tblChequeStatus__tblCheque_ID = tblChequeStatus__tblCheque_ID;
        this.tblChequeStatus_SentDate = tblChequeStatus_SentDate;
        this.tblChequeStatus_ResultDate = tblChequeStatus_ResultDate;
        this.tblChequeStatus_ReturnPersonDate = tblChequeStatus_ReturnPersonDate;
        this.tblChequeStatus_CurrentStatus = tblChequeStatus_CurrentStatus;
        this.status = status;
        this.tblChequeStatus_RelationType_SMS = tblChequeStatus_RelationType_SMS;
        this.tblChequeStatus_RelationType_Site = tblChequeStatus_RelationType_Site;
        this.tblChequeStatus_SystemDate = tblChequeStatus_SystemDate;
        this.tblChequeStatus_CreationDate_Shamsi = tblChequeStatus_CreationDate_Shamsi;
        this.tblChequeStatus_CreationDate_Miladi = tblChequeStatus_CreationDate_Miladi;
        this.tblChequeStatus_EditionDate = tblChequeStatus_EditionDate;
        this.tblChequeStatus__tblUser_ID_Creator = tblChequeStatus__tblUser_ID_Creator;
        this.tblChequeStatus__tblUser_ID_Editor = tblChequeStatus__tblUser_ID_Editor;
    }

    public String getTblChequeStatus_ID() {
        return tblChequeStatus_ID;
    }

    /**
     * Setters overwrite with no check, so a null or empty argument replaces the stored value
     * outright.
     */
    public void setTblChequeStatus_ID(String tblChequeStatus_ID) {
        this.tblChequeStatus_ID = tblChequeStatus_ID;
    }

    public String getTblChequeStatus__tblCheque_ID() {
        return tblChequeStatus__tblCheque_ID;
    }

    public void setTblChequeStatus__tblCheque_ID(String tblChequeStatus__tblCheque_ID) {
        this.tblChequeStatus__tblCheque_ID = tblChequeStatus__tblCheque_ID;
    }

    public String getTblChequeStatus_SentDate() {
        return tblChequeStatus_SentDate;
    }

    public void setTblChequeStatus_SentDate(String tblChequeStatus_SentDate) {
        this.tblChequeStatus_SentDate = tblChequeStatus_SentDate;
    }

    public String getTblChequeStatus_ResultDate() {
        return tblChequeStatus_ResultDate;
    }

    public void setTblChequeStatus_ResultDate(String tblChequeStatus_ResultDate) {
        this.tblChequeStatus_ResultDate = tblChequeStatus_ResultDate;
    }

    public String getTblChequeStatus_ReturnPersonDate() {
        return tblChequeStatus_ReturnPersonDate;
    }

    public void setTblChequeStatus_ReturnPersonDate(String tblChequeStatus_ReturnPersonDate) {
        this.tblChequeStatus_ReturnPersonDate = tblChequeStatus_ReturnPersonDate;
    }

    public String getTblChequeStatus_CurrentStatus() {
        return tblChequeStatus_CurrentStatus;
    }

    public void setTblChequeStatus_CurrentStatus(String tblChequeStatus_CurrentStatus) {
        this.tblChequeStatus_CurrentStatus = tblChequeStatus_CurrentStatus;
    }

    /**
     * getStatus and setStatus act only on the status field, never on
     * tblChequeStatus_CurrentStatus.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTblChequeStatus_RelationType_SMS() {
        return tblChequeStatus_RelationType_SMS;
    }

    public void setTblChequeStatus_RelationType_SMS(String tblChequeStatus_RelationType_SMS) {
        this.tblChequeStatus_RelationType_SMS = tblChequeStatus_RelationType_SMS;
    }

    public String getTblChequeStatus_RelationType_Site() {
        return tblChequeStatus_RelationType_Site;
    }

    public void setTblChequeStatus_RelationType_Site(String tblChequeStatus_RelationType_Site) {
        this.tblChequeStatus_RelationType_Site = tblChequeStatus_RelationType_Site;
    }

    public String getTblChequeStatus_SystemDate() {
        return tblChequeStatus_SystemDate;
    }

    public void setTblChequeStatus_SystemDate(String tblChequeStatus_SystemDate) {
        this.tblChequeStatus_SystemDate = tblChequeStatus_SystemDate;
    }

    public String getTblChequeStatus_CreationDate_Shamsi() {
        return tblChequeStatus_CreationDate_Shamsi;
    }

    public void setTblChequeStatus_CreationDate_Shamsi(String tblChequeStatus_CreationDate_Shamsi) {
        this.tblChequeStatus_CreationDate_Shamsi = tblChequeStatus_CreationDate_Shamsi;
    }

    public String getTblChequeStatus_CreationDate_Miladi() {
        return tblChequeStatus_CreationDate_Miladi;
    }

    public void setTblChequeStatus_CreationDate_Miladi(String tblChequeStatus_CreationDate_Miladi) {
        this.tblChequeStatus_CreationDate_Miladi = tblChequeStatus_CreationDate_Miladi;
    }

    public String getTblChequeStatus_EditionDate() {
        return tblChequeStatus_EditionDate;
    }

    public void setTblChequeStatus_EditionDate(String tblChequeStatus_EditionDate) {
        this.tblChequeStatus_EditionDate = tblChequeStatus_EditionDate;
    }

    public String getTblChequeStatus__tblUser_ID_Creator() {
        return tblChequeStatus__tblUser_ID_Creator;
    }

    public void setTblChequeStatus__tblUser_ID_Creator(String tblChequeStatus__tblUser_ID_Creator) {
        this.tblChequeStatus__tblUser_ID_Creator = tblChequeStatus__tblUser_ID_Creator;
    }

    public String getTblChequeStatus__tblUser_ID_Editor() {
        return tblChequeStatus__tblUser_ID_Editor;
    }

    public void setTblChequeStatus__tblUser_ID_Editor(String tblChequeStatus__tblUser_ID_Editor) {
        this.tblChequeStatus__tblUser_ID_Editor = tblChequeStatus__tblUser_ID_Editor;
    }
}
