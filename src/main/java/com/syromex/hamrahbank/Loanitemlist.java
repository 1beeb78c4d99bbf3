/*
 * Holds one fund record as nineteen public String fields set together by the constructor and
 * exposed again through getter and setter pairs. Flags, amounts, dates and identifiers are all
 * kept as unparsed text, so turning them into booleans, numbers or dates is left to the code that
 * creates or reads the object. The public fields and the accessors share the same storage, so
 * either route sees every change.
 */
package com.syromex.hamrahbank;

public class Loanitemlist {

    /**
     * All nineteen fields are declared in constructor order and hold null until assigned; none are
     * final, so any holder of a reference can change them at any time.
     */
    public String tblFund_Id
            ,tblFund_name
            ,tblFund_Url
            ,tblFund_IsDelete
            ,tblFund_CreateDate
            ,tblFund_EditDate
            ,tblFund_WageAmount
            ,tblFund_Mobile
            ,tblFund_OtherAccountActive
            ,tblFund_TransferRequestActive
            ,tblFund_OnlineTransferActive
            ,tblFund_PortalDocument
            ,tblFund_PortalActive
            ,tblFund_webConfigActive
            ,tblFund_LoanRequestSp
            ,tblFund_ClientIDFinotek
            ,tblFund_GetShebaActive
            ,tblFund_TransferToActive
            ,tblFund_EnName;

    /**
     * Parameters map to fields strictly by position; because all nineteen are String, passing two
     * flags or two dates in swapped order compiles and is stored without complaint.
     */
    public Loanitemlist(String tblFund_Id, String tblFund_name, String tblFund_Url,
                        String tblFund_IsDelete, String tblFund_CreateDate, String tblFund_EditDate,
                        String tblFund_WageAmount, String tblFund_Mobile,
                        String tblFund_OtherAccountActive, String tblFund_TransferRequestActive,
                        String tblFund_OnlineTransferActive, String tblFund_PortalDocument,
                        String tblFund_PortalActive, String tblFund_webConfigActive,
                        String tblFund_LoanRequestSp, String tblFund_ClientIDFinotek,
                        String tblFund_GetShebaActive, String tblFund_TransferToActive,
                        String tblFund_EnName) {
        // The this. prefix is required on each line because every parameter shares its field's
        // name; without it the assignment would only write the parameter back to itself.
        this.tblFund_Id = tblFund_Id;
        this.tblFund_name = tblFund_name;
        this.tblFund_Url = tblFund_Url;
        // IsDelete is kept as text, so whether a record counts as deleted depends on how the
        // reader compares this string; the object itself never filters or hides anything.
        this.tblFund_IsDelete = tblFund_IsDelete;
        this.tblFund_CreateDate = tblFund_CreateDate;
        this.tblFund_EditDate = tblFund_EditDate;
        // The wage amount is not parsed; a caller doing arithmetic must handle null, empty or
        // comma-grouped text before converting.
        this.tblFund_WageAmount = tblFund_WageAmount;
        this.tblFund_Mobile = tblFund_Mobile;
        // The Active values from here on are independent strings; setting one has no effect on the
        // others and no allowed values are enforced.
        this.tblFund_OtherAccountActive = tblFund_OtherAccountActive;
        this.tblFund_TransferRequestActive = tblFund_TransferRequestActive;
        this.tblFund_OnlineTransferActive = tblFund_OnlineTransferActive;
        this.tblFund_PortalDocument = tblFund_PortalDocument;
        this.tblFund_PortalActive = tblFund_PortalActive;
        this.tblFund_webConfigActive = tblFund_webConfigActive;
        this.tblFund_LoanRequestSp = tblFund_LoanRequestSp;
        this.tblFund_ClientIDFinotek = tblFund_ClientIDFinotek;
        this.tblFund_GetShebaActive = tblFund_GetShebaActive;
        this.tblFund_TransferToActive = tblFund_TransferToActive;
        this.tblFund_EnName = tblFund_EnName;
    }

    /**
     * Each accessor pair below simply reads or replaces one field with no copy, check or
     * conversion, so null and empty strings pass straight through.
     */
    public String getTblFund_Id() {
        return tblFund_Id;
    }

    public void setTblFund_Id(String tblFund_Id) {
        this.tblFund_Id = tblFund_Id;
    }

    public String getTblFund_name() {
        return tblFund_name;
    }

    public void setTblFund_name(String tblFund_name) {
        this.tblFund_name = tblFund_name;
    }

    public String getTblFund_Url() {
        return tblFund_Url;
    }

    public void setTblFund_Url(String tblFund_Url) {
        this.tblFund_Url = tblFund_Url;
    }

    /**
     * Returns the raw deletion marker rather than a boolean; calling equals on a null result
     * throws NullPointerException, so compare from the literal side or check for null first.
     */
    public String getTblFund_IsDelete() {
        return tblFund_IsDelete;
    }

    public void setTblFund_IsDelete(String tblFund_IsDelete) {
        this.tblFund_IsDelete = tblFund_IsDelete;
    }

    public String getTblFund_CreateDate() {
        return tblFund_CreateDate;
    }

    public void setTblFund_CreateDate(String tblFund_CreateDate) {
        this.tblFund_CreateDate = tblFund_CreateDate;
    }

    public String getTblFund_EditDate() {
        return tblFund_EditDate;
    }

    public void setTblFund_EditDate(String tblFund_EditDate) {
        this.tblFund_EditDate = tblFund_EditDate;
    }

    public String getTblFund_WageAmount() {
        return tblFund_WageAmount;
    }

    public void setTblFund_WageAmount(String tblFund_WageAmount) {
        this.tblFund_WageAmount = tblFund_WageAmount;
    }

    public String getTblFund_Mobile() {
        return tblFund_Mobile;
    }

    public void setTblFund_Mobile(String tblFund_Mobile) {
        this.tblFund_Mobile = tblFund_Mobile;
    }

    public String getTblFund_OtherAccountActive() {
        return tblFund_OtherAccountActive;
    }

    public void setTblFund_OtherAccountActive(String tblFund_OtherAccountActive) {
        this.tblFund_OtherAccountActive = tblFund_OtherAccountActive;
    }

    public String getTblFund_TransferRequestActive() {
        return tblFund_TransferRequestActive;
    }

    public void setTblFund_TransferRequestActive(String tblFund_TransferRequestActive) {
        this.tblFund_TransferRequestActive = tblFund_TransferRequestActive;
    }

    public String getTblFund_OnlineTransferActive() {
        return tblFund_OnlineTransferActive;
    }

    public void setTblFund_OnlineTransferActive(String tblFund_OnlineTransferActive) {
        this.tblFund_OnlineTransferActive = tblFund_OnlineTransferActive;
    }

    public String getTblFund_PortalDocument() {
        return tblFund_PortalDocument;
    }

    public void setTblFund_PortalDocument(String tblFund_PortalDocument) {
        this.tblFund_PortalDocument = tblFund_PortalDocument;
    }

    public String getTblFund_PortalActive() {
        return tblFund_PortalActive;
    }

    public void setTblFund_PortalActive(String tblFund_PortalActive) {
        this.tblFund_PortalActive = tblFund_PortalActive;
    }

    public String getTblFund_webConfigActive() {
        return tblFund_webConfigActive;
    }

    public void setTblFund_webConfigActive(String tblFund_webConfigActive) {
        this.tblFund_webConfigActive = tblFund_webConfigActive;
    }

    public String getTblFund_LoanRequestSp() {
        return tblFund_LoanRequestSp;
    }

    public void setTblFund_LoanRequestSp(String tblFund_LoanRequestSp) {
        this.tblFund_LoanRequestSp = tblFund_LoanRequestSp;
    }

    public String getTblFund_ClientIDFinotek() {
        return tblFund_ClientIDFinotek;
    }

    public void setTblFund_ClientIDFinotek(String tblFund_ClientIDFinotek) {
        this.tblFund_ClientIDFinotek = tblFund_ClientIDFinotek;
    }

    public String getTblFund_GetShebaActive() {
        return tblFund_GetShebaActive;
    }

    public void setTblFund_GetShebaActive(String tblFund_GetShebaActive) {
        this.tblFund_GetShebaActive = tblFund_GetShebaActive;
    }

    public String getTblFund_TransferToActive() {
        return tblFund_TransferToActive;
    }

    public void setTblFund_TransferToActive(String tblFund_TransferToActive) {
        this.tblFund_TransferToActive = tblFund_TransferToActive;
    }

    /**
     * The English name is a separate field from tblFund_name; setting one never fills in the
     * other.
     */
    public String getTblFund_EnName() {
        return tblFund_EnName;
    }

    public void setTblFund_EnName(String tblFund_EnName) {
        this.tblFund_EnName = tblFund_EnName;
    }
}
