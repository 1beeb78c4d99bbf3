/*
 * Holds one person record as twelve strings, all set together by the constructor. Afterwards they
 * are open to getters, setters or direct access through the public fields. Nothing is parsed or
 * validated, so identity numbers, the mobile number and the birth date stay in whatever text form
 * the caller supplied.
 */
package com.syromex.hamrahbank;

public class Personresultlist
{
    /**
     * Every field is public, so other code may write it directly. The setters do the same plain
     * assignment, so the two routes give the same result.
     */
    public String tblPerson_ID;
    public String tblPerson_Code;
    public String tblPerson_Type;
    public String tblPerson_FullName;
    public String tblPerson_FatherName;
    /**
     * Identity number and national code are Strings, so any leading zeros in them are kept as
     * given.
     */
    public String tblPerson_IdentityNo;
    public String tblPerson_NationalCode;
    public String tblPerson_Mobile;
    public String tblPerson_UserNameSite;
    public String tblPerson_PasswordSite;
    public String tblPerson_PersonelCode;
    /**
     * Birth date is plain text, and this class neither parses it nor checks its format.
     */
    public String tblPerson_BirthDate;

    /**
     * The twelve String parameters are matched by position only, and swapping two of them still
     * compiles, so callers must follow this exact order.
     */
    public Personresultlist(String tblPerson_ID,String tblPerson_Code,String tblPerson_Type,
                            String tblPerson_FullName,String tblPerson_FatherName,
                            String tblPerson_IdentityNo,String tblPerson_NationalCode,String tblPerson_Mobile,
                            String tblPerson_UserNameSite,String tblPerson_PasswordSite,
                            String tblPerson_PersonelCode,String tblPerson_BirthDate)
    {
        // Every field is assigned here, so after construction a field is null only when null was
        // passed in for it.
        this.tblPerson_ID=tblPerson_ID;
        this.tblPerson_Code=tblPerson_Code;
        this.tblPerson_Type=tblPerson_Type;
        this.tblPerson_FullName=tblPerson_FullName;
        this.tblPerson_FatherName=tblPerson_FatherName;
        this.tblPerson_IdentityNo=tblPerson_IdentityNo;
        this.tblPerson_NationalCode=tblPerson_NationalCode;
        this.tblPerson_Mobile=tblPerson_Mobile;
        this.tblPerson_UserNameSite=tblPerson_UserNameSite;
        this.tblPerson_PasswordSite=tblPerson_PasswordSite;
        this.tblPerson_PersonelCode=tblPerson_PersonelCode;
        this.tblPerson_BirthDate=tblPerson_BirthDate;
    }

    /**
     * Getters hand back the stored value as is, null included.
     */
    public String getTblPerson_ID() {
        return tblPerson_ID;
    }

    /**
     * Setters overwrite with no check, so even the ID can change after construction.
     */
    public void setTblPerson_ID(String tblPerson_ID) {
        this.tblPerson_ID = tblPerson_ID;
    }

    public String getTblPerson_Code() {
        return tblPerson_Code;
    }

    public void setTblPerson_Code(String tblPerson_Code) {
        this.tblPerson_Code = tblPerson_Code;
    }

    public String getTblPerson_Type() {
        return tblPerson_Type;
    }

    public void setTblPerson_Type(String tblPerson_Type) {
        this.tblPerson_Type = tblPerson_Type;
    }

    public String getTblPerson_FullName() {
        return tblPerson_FullName;
    }

    public void setTblPerson_FullName(String tblPerson_FullName) {
        this.tblPerson_FullName = tblPerson_FullName;
    }

    public String getTblPerson_FatherName() {
        return tblPerson_FatherName;
    }

    public void setTblPerson_FatherName(String tblPerson_FatherName) {
        this.tblPerson_FatherName = tblPerson_FatherName;
    }

    public String getTblPerson_IdentityNo() {
        return tblPerson_IdentityNo;
    }

    public void setTblPerson_IdentityNo(String tblPerson_IdentityNo) {
        this.tblPerson_IdentityNo = tblPerson_IdentityNo;
    }

    public String getTblPerson_NationalCode() {
        return tblPerson_NationalCode;
    }

    public void setTblPerson_NationalCode(String tblPerson_NationalCode) {
        this.tblPerson_NationalCode = tblPerson_NationalCode;
    }

    public String getTblPerson_Mobile() {
        return tblPerson_Mobile;
    }

    public void setTblPerson_Mobile(String tblPerson_Mobile) {
        this.tblPerson_Mobile = tblPerson_Mobile;
    }

    public String getTblPerson_UserNameSite() {
        return tblPerson_UserNameSite;
    }

    public void setTblPerson_UserNameSite(String tblPerson_UserNameSite) {
        this.tblPerson_UserNameSite = tblPerson_UserNameSite;
    }

    public String getTblPerson_PasswordSite() {
        return tblPerson_PasswordSite;
    }

    public void setTblPerson_PasswordSite(String tblPerson_PasswordSite) {
        this.tblPerson_PasswordSite = tblPerson_PasswordSite;
    }

    public String getTblPerson_PersonelCode() {
        return tblPerson_PersonelCode;
    }

    public void setTblPerson_PersonelCode(String tblPerson_PersonelCode) {
        this.tblPerson_PersonelCode = tblPerson_PersonelCode;
    }

    public String getTblPerson_BirthDate() {
        return tblPerson_BirthDate;
    }

    /**
     * No equals or hashCode is defined, so two objects with identical field values still compare
     * unequal with equals.
     */
    public void setTblPerson_BirthDate(String tblPerson_BirthDate) {
        this.tblPerson_BirthDate = tblPerson_BirthDate;
    }
}
