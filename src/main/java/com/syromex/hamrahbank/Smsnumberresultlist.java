/*
 * Holds one record of ten string values. The constructor fills them once, and afterwards they are
 * read or changed through the matching getters and setters or directly through the public fields.
 * No method converts, parses or validates anything, so whatever the caller passes, null included,
 * is stored and returned unchanged.
 */
package com.syromex.hamrahbank;

public class Smsnumberresultlist {

    /**
     * Every field is public as well as having accessors, so code elsewhere can assign it directly
     * and bypass the setter; both routes write the same single value.
     */
    public String tblSMSConfig_Key;
    public String tblSMSConfig_Value;
    public String tblSMSConfig_Type;
    public String tblSMSConfig_Description;
    /**
     * The four date fields are plain Strings with no format enforced here, so any parsing or
     * comparison of them has to happen in the code that reads them.
     */
    public String tblSMSConfig_SystemDate;
    public String tblSMSConfig_CreationDate_Shamsi;
    public String tblSMSConfig_CreationDate_Miladi;
    public String tblSMSConfig_EditionDate;
    /**
     * Creator and editor IDs are also kept as text, so numeric checks or lookups are left to the
     * caller.
     */
    public String tblSMSConfig__tblUser_ID_Creator;
    public String tblSMSConfig__tblUser_ID_Editor;

    /**
     * Parameters are assigned to fields in exactly the order listed. All ten are Strings, so
     * swapping two arguments compiles without error and silently stores the values in the wrong
     * fields; callers must follow this order.
     */
    public Smsnumberresultlist(String tblSMSConfig_Key, String tblSMSConfig_Value, String tblSMSConfig_Type, String tblSMSConfig_Description, String tblSMSConfig_SystemDate, String tblSMSConfig_CreationDate_Shamsi, String tblSMSConfig_CreationDate_Miladi, String tblSMSConfig_EditionDate, String tblSMSConfig__tblUser_ID_Creator, String tblSMSConfig__tblUser_ID_Editor) {
        this.tblSMSConfig_Key = tblSMSConfig_Key;
        this.tblSMSConfig_Value = tblSMSConfig_Value;
        this.tblSMSConfig_Type = tblSMSConfig_Type;
        this.tblSMSConfig_Description = tblSMSConfig_Description;
        this.tblSMSConfig_SystemDate = tblSMSConfig_SystemDate;
        this.tblSMSConfig_CreationDate_Shamsi = tblSMSConfig_CreationDate_Shamsi;
        this.tblSMSConfig_CreationDate_Miladi = tblSMSConfig_CreationDate_Miladi;
        this.tblSMSConfig_EditionDate = tblSMSConfig_EditionDate;
        this.tblSMSConfig__tblUser_ID_Creator = tblSMSConfig__tblUser_ID_Creator;
        this.tblSMSConfig__tblUser_ID_Editor = tblSMSConfig__tblUser_ID_Editor;
    }

    public String getTblSMSConfig_Key() {
        return tblSMSConfig_Key;
    }

    /**
     * Each setter overwrites the current value without any check; passing null clears the field,
     * and the matching getter then returns null.
     */
    public void setTblSMSConfig_Key(String tblSMSConfig_Key) {
        this.tblSMSConfig_Key = tblSMSConfig_Key;
    }

    public String getTblSMSConfig_Value() {
        return tblSMSConfig_Value;
    }

    public void setTblSMSConfig_Value(String tblSMSConfig_Value) {
        this.tblSMSConfig_Value = tblSMSConfig_Value;
    }

    public String getTblSMSConfig_Type() {
        return tblSMSConfig_Type;
    }

    public void setTblSMSConfig_Type(String tblSMSConfig_Type) {
        this.tblSMSConfig_Type = tblSMSConfig_Type;
    }

    public String getTblSMSConfig_Description() {
        return tblSMSConfig_Description;
    }

    public void setTblSMSConfig_Description(String tblSMSConfig_Description) {
        this.tblSMSConfig_Description = tblSMSConfig_Description;
    }

    public String getTblSMSConfig_SystemDate() {
        return tblSMSConfig_SystemDate;
    }

    public void setTblSMSConfig_SystemDate(String tblSMSConfig_SystemDate) {
        this.tblSMSConfig_SystemDate = tblSMSConfig_SystemDate;
    }

    public String getTblSMSConfig_CreationDate_Shamsi() {
        return tblSMSConfig_CreationDate_Shamsi;
    }

    public void setTblSMSConfig_CreationDate_Shamsi(String tblSMSConfig_CreationDate_Shamsi) {
        this.tblSMSConfig_CreationDate_Shamsi = tblSMSConfig_CreationDate_Shamsi;
    }

    public String getTblSMSConfig_CreationDate_Miladi() {
        return tblSMSConfig_CreationDate_Miladi;
    }

    public void setTblSMSConfig_CreationDate_Miladi(String tblSMSConfig_CreationDate_Miladi) {
        this.tblSMSConfig_CreationDate_Miladi = tblSMSConfig_CreationDate_Miladi;
    }

    public String getTblSMSConfig_EditionDate() {
        return tblSMSConfig_EditionDate;
    }

    public void setTblSMSConfig_EditionDate(String tblSMSConfig_EditionDate) {
        this.tblSMSConfig_EditionDate = tblSMSConfig_EditionDate;
    }

    public String getTblSMSConfig__tblUser_ID_Creator() {
        return tblSMSConfig__tblUser_ID_Creator;
    }

    public void setTblSMSConfig__tblUser_ID_Creator(String tblSMSConfig__tblUser_ID_Creator) {
        this.tblSMSConfig__tblUser_ID_Creator = tblSMSConfig__tblUser_ID_Creator;
    }

    public String getTblSMSConfig__tblUser_ID_Editor() {
        return tblSMSConfig__tblUser_ID_Editor;
    }

    public void setTblSMSConfig__tblUser_ID_Editor(String tblSMSConfig__tblUser_ID_Editor) {
        this.tblSMSConfig__tblUser_ID_Editor = tblSMSConfig__tblUser_ID_Editor;
    }
}
