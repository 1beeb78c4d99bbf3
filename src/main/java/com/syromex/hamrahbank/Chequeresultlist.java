/*
 * Holds one cheque record as plain strings together with its linked bank, city and list of status
 * entries, so a caller can build the whole record in one constructor call or fill and read it
 * field by field. Every value, including the amount and all dates, stays a String, and nothing
 * here parses, validates or formats it, so those checks belong to whoever produces or displays the
 * record. The fields are public and also exposed through getters and setters, and both routes read
 * and write the same storage. The city and bank ID strings sit beside the city and bank objects,
 * and no code ties them together, so a caller that changes one must update the other itself.
 */
package com.syromex.hamrahbank;

import java.util.ArrayList;

/**
 * The only constructor is declared explicitly, so Java supplies no no-argument constructor and
 * every instance needs all 35 arguments in declaration order.
 */
public class Chequeresultlist {
    /**
     * Every field holds raw text with no checks, so null or empty values are kept as given, and a
     * field the caller never sets reads as null.
     */
    public String tblCheque_ID;
    public String tblCheque_Code;
    public String tblCheque_Number;
    /**
     * Independent of the city object further down: setting either one never changes the other.
     */
    public String tblCheque__tblCity_ID;
    public String tblCheque_AreaCode;
    public String tblCheque_CurrentAccount;
    /**
     * Independent of the bank object further down, in the same way as the city ID above.
     */
    public String tblCheque__tblBank_ID;
    public String tblCheque_BranchName;
    public String tblCheque_BranchCode;
    /**
     * Kept in whatever text form the source supplies, so ordering due dates by plain string
     * comparison only works if that form is fixed-width with the year first.
     */
    public String tblCheque_DueDate;
    /**
     * Stored as text, so comparing or summing amounts needs a parse first; plain string comparison
     * would sort "90" after "100" because '9' is greater than '1'.
     */
    public String tblCheque_Amount;
    public String tblCheque__tblAccount_ID_Deliver;
    public String tblCheque__tblAccountTopic_ID_Deliver;
    public String tblCheque_DeliveryDate;
    public String tblCheque_ProtestType;
    public String tblCheque_RecoveryType;
    public String tblCheque__tblAccount_ID_Recovery;
    public String tblCheque__tblAccountTopic_ID_Recovery;
    public String tblCheque_Description;
    public String tblCheque_RelationType_Site;
    public String tblCheque_SystemDate;
    /**
     * The two creation-date fields are set separately by the caller, and nothing here derives one
     * from the other.
     */
    public String tblCheque_CreationDate_Shamsi;
    public String tblCheque_CreationDate_Miladi;
    public String tblCheque_EditionDate;
    public String tblCheque__tblUser_ID_Creator;
    public String tblCheque__tblUser_ID_Editor;
    public String tblCheque_CurrentYearCheque;
    public String tblCheque_Series;
    public String tblCheque_SayadiNumber;
    public String tblCheque_FeesOfRecover;
    public String tblCheque__tblPerson_ID_Deliver;
    public String tblCheque_PersonFullName_Deliver;


    public String getTblCheque_ID() {
        return tblCheque_ID;
    }

    public void setTblCheque_ID(String tblCheque_ID) {
        this.tblCheque_ID = tblCheque_ID;
    }

    public String getTblCheque_Code() {
        return tblCheque_Code;
    }

    public void setTblCheque_Code(String tblCheque_Code) {
        this.tblCheque_Code = tblCheque_Code;
    }

    public String getTblCheque_Number() {
        return tblCheque_Number;
    }

    public void setTblCheque_Number(String tblCheque_Number) {
        this.tblCheque_Number = tblCheque_Number;
    }

    public String getTblCheque__tblCity_ID() {
        return tblCheque__tblCity_ID;
    }

    public void setTblCheque__tblCity_ID(String tblCheque__tblCity_ID) {
        this.tblCheque__tblCity_ID = tblCheque__tblCity_ID;
    }

    public String getTblCheque_AreaCode() {
        return tblCheque_AreaCode;
    }

    public void setTblCheque_AreaCode(String tblCheque_AreaCode) {
        this.tblCheque_AreaCode = tblCheque_AreaCode;
    }

    public String getTblCheque_CurrentAccount() {
        return tblCheque_CurrentAccount;
    }

    public void setTblCheque_CurrentAccount(String tblCheque_CurrentAccount) {
        this.tblCheque_CurrentAccount = tblCheque_CurrentAccount;
    }

    public String getTblCheque__tblBank_ID() {
        return tblCheque__tblBank_ID;
    }

    public void setTblCheque__tblBank_ID(String tblCheque__tblBank_ID) {
        this.tblCheque__tblBank_ID = tblCheque__tblBank_ID;
    }

    public String getTblCheque_BranchName() {
        return tblCheque_BranchName;
    }

    public void setTblCheque_BranchName(String tblCheque_BranchName) {
        this.tblCheque_BranchName = tblCheque_BranchName;
    }

    public String getTblCheque_BranchCode() {
        return tblCheque_BranchCode;
    }

    public void setTblCheque_BranchCode(String tblCheque_BranchCode) {
        this.tblCheque_BranchCode = tblCheque_BranchCode;
    }

    public String getTblCheque_DueDate() {
        return tblCheque_DueDate;
    }

    public void setTblCheque_DueDate(String tblCheque_DueDate) {
        this.tblCheque_DueDate = tblCheque_DueDate;
    }

    public String getTblCheque_Amount() {
        return tblCheque_Amount;
    }

    public void setTblCheque_Amount(String tblCheque_Amount) {
        this.tblCheque_Amount = tblCheque_Amount;
    }

    public String getTblCheque__tblAccount_ID_Deliver() {
        return tblCheque__tblAccount_ID_Deliver;
    }

    public void setTblCheque__tblAccount_ID_Deliver(String tblCheque__tblAccount_ID_Deliver) {
        this.tblCheque__tblAccount_ID_Deliver = tblCheque__tblAccount_ID_Deliver;
    }

    public String getTblCheque__tblAccountTopic_ID_Deliver() {
        return tblCheque__tblAccountTopic_ID_Deliver;
    }

    public void setTblCheque__tblAccountTopic_ID_Deliver(String tblCheque__tblAccountTopic_ID_Deliver) {
        this.tblCheque__tblAccountTopic_ID_Deliver = tblCheque__tblAccountTopic_ID_Deliver;
    }

    public String getTblCheque_DeliveryDate() {
        return tblCheque_DeliveryDate;
    }

    public void setTblCheque_DeliveryDate(String tblCheque_DeliveryDate) {
        this.tblCheque_DeliveryDate = tblCheque_DeliveryDate;
    }

    public String getTblCheque_ProtestType() {
        return tblCheque_ProtestType;
    }

    public void setTblCheque_ProtestType(String tblCheque_ProtestType) {
        this.tblCheque_ProtestType = tblCheque_ProtestType;
    }

    public String getTblCheque_RecoveryType() {
        return tblCheque_RecoveryType;
    }

    public void setTblCheque_RecoveryType(String tblCheque_RecoveryType) {
        this.tblCheque_RecoveryType = tblCheque_RecoveryType;
    }

    public String getTblCheque__tblAccount_ID_Recovery() {
        return tblCheque__tblAccount_ID_Recovery;
    }

    public void setTblCheque__tblAccount_ID_Recovery(String tblCheque__tblAccount_ID_Recovery) {
        this.tblCheque__tblAccount_ID_Recovery = tblCheque__tblAccount_ID_Recovery;
    }

    public String getTblCheque__tblAccountTopic_ID_Recovery() {
        return tblCheque__tblAccountTopic_ID_Recovery;
    }

    public void setTblCheque__tblAccountTopic_ID_Recovery(String tblCheque__tblAccountTopic_ID_Recovery) {
        this.tblCheque__tblAccountTopic_ID_Recovery = tblCheque__tblAccountTopic_ID_Recovery;
    }

    public String getTblCheque_Description() {
        return tblCheque_Description;
    }

    public void setTblCheque_Description(String tblCheque_Description) {
        this.tblCheque_Description = tblCheque_Description;
    }

    public String getTblCheque_RelationType_Site() {
        return tblCheque_RelationType_Site;
    }

    public void setTblCheque_RelationType_Site(String tblCheque_RelationType_Site) {
        this.tblCheque_RelationType_Site = tblCheque_RelationType_Site;
    }

    public String getTblCheque_SystemDate() {
        return tblCheque_SystemDate;
    }

    public void setTblCheque_SystemDate(String tblCheque_SystemDate) {
        this.tblCheque_SystemDate = tblCheque_SystemDate;
    }

    public String getTblCheque_CreationDate_Shamsi() {
        return tblCheque_CreationDate_Shamsi;
    }

    public void setTblCheque_CreationDate_Shamsi(String tblCheque_CreationDate_Shamsi) {
        this.tblCheque_CreationDate_Shamsi = tblCheque_CreationDate_Shamsi;
    }

    public String getTblCheque_CreationDate_Miladi() {
        return tblCheque_CreationDate_Miladi;
    }

    public void setTblCheque_CreationDate_Miladi(String tblCheque_CreationDate_Miladi) {
        this.tblCheque_CreationDate_Miladi = tblCheque_CreationDate_Miladi;
    }

    public String getTblCheque_EditionDate() {
        return tblCheque_EditionDate;
    }

    public void setTblCheque_EditionDate(String tblCheque_EditionDate) {
        this.tblCheque_EditionDate = tblCheque_EditionDate;
    }

    public String getTblCheque__tblUser_ID_Creator() {
        return tblCheque__tblUser_ID_Creator;
    }

    public void setTblCheque__tblUser_ID_Creator(String tblCheque__tblUser_ID_Creator) {
        this.tblCheque__tblUser_ID_Creator = tblCheque__tblUser_ID_Creator;
    }

    public String getTblCheque__tblUser_ID_Editor() {
        return tblCheque__tblUser_ID_Editor;
    }

    public void setTblCheque__tblUser_ID_Editor(String tblCheque__tblUser_ID_Editor) {
        this.tblCheque__tblUser_ID_Editor = tblCheque__tblUser_ID_Editor;
    }

    public String getTblCheque_CurrentYearCheque() {
        return tblCheque_CurrentYearCheque;
    }

    public void setTblCheque_CurrentYearCheque(String tblCheque_CurrentYearCheque) {
        this.tblCheque_CurrentYearCheque = tblCheque_CurrentYearCheque;
    }

    public String getTblCheque_Series() {
        return tblCheque_Series;
    }

    public void setTblCheque_Series(String tblCheque_Series) {
        this.tblCheque_Series = tblCheque_Series;
    }

    public String getTblCheque_SayadiNumber() {
        return tblCheque_SayadiNumber;
    }

    public void setTblCheque_SayadiNumber(String tblCheque_SayadiNumber) {
        this.tblCheque_SayadiNumber = tblCheque_SayadiNumber;
    }

    public String getTblCheque_FeesOfRecover() {
        return tblCheque_FeesOfRecover;
    }

    public void setTblCheque_FeesOfRecover(String tblCheque_FeesOfRecover) {
        this.tblCheque_FeesOfRecover = tblCheque_FeesOfRecover;
    }

    public String getTblCheque__tblPerson_ID_Deliver() {
        return tblCheque__tblPerson_ID_Deliver;
    }

    public void setTblCheque__tblPerson_ID_Deliver(String tblCheque__tblPerson_ID_Deliver) {
        this.tblCheque__tblPerson_ID_Deliver = tblCheque__tblPerson_ID_Deliver;
    }

    public String getTblCheque_PersonFullName_Deliver() {
        return tblCheque_PersonFullName_Deliver;
    }

    public void setTblCheque_PersonFullName_Deliver(String tblCheque_PersonFullName_Deliver) {
        this.tblCheque_PersonFullName_Deliver = tblCheque_PersonFullName_Deliver;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned object show up in
     * this record.
     */
    public Bankchequelist getBank() {
        return bank;
    }

    /**
     * Leaves tblCheque__tblBank_ID untouched, so when the bank is replaced the caller must also
     * update that ID string to keep them in step.
     */
    public void setBank(Bankchequelist bank) {
        this.bank = bank;
    }

    public Citychequelist getCity() {
        return city;
    }

    /**
     * Leaves tblCheque__tblCity_ID untouched, so when the city is replaced the caller must also
     * update that ID string.
     */
    public void setCity(Citychequelist city) {
        this.city = city;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing statuses through it changes
     * this record directly, and it may be null if null was stored.
     */
    public ArrayList<TblChequeStatuseschequelist> getTblChequeStatuses() {
        return tblChequeStatuses;
    }

    /**
     * Keeps the caller's list instance, so later changes the caller makes to that list appear here
     * too.
     */
    public void setTblChequeStatuses(ArrayList<TblChequeStatuseschequelist> tblChequeStatuses) {
        this.tblChequeStatuses = tblChequeStatuses;
    }

    /**
     * Declared after the accessors that use them; Java resolves fields regardless of their
     * position in the class, so moving these declarations changes nothing.
     */
    public Bankchequelist bank;
    public Citychequelist city;
    /**
     * Nothing here creates a default list, so code that iterates the statuses must allow for null
     * as well as an empty list.
     */
    public ArrayList<TblChequeStatuseschequelist> tblChequeStatuses;

    /**
     * Parameters are positional and the first 32 are all String, so swapping two of them still
     * compiles and silently stores values in the wrong fields; keep the order matching the field
     * declarations.
     */
    public Chequeresultlist(String tblCheque_ID, String tblCheque_Code, String tblCheque_Number, String tblCheque__tblCity_ID, String tblCheque_AreaCode, String tblCheque_CurrentAccount, String tblCheque__tblBank_ID, String tblCheque_BranchName, String tblCheque_BranchCode, String tblCheque_DueDate, String tblCheque_Amount, String tblCheque__tblAccount_ID_Deliver, String tblCheque__tblAccountTopic_ID_Deliver, String tblCheque_DeliveryDate, String tblCheque_ProtestType, String tblCheque_RecoveryType, String tblCheque__tblAccount_ID_Recovery, String tblCheque__tblAccountTopic_ID_Recovery, String tblCheque_Description, String tblCheque_RelationType_Site, String tblCheque_SystemDate, String tblCheque_CreationDate_Shamsi, String tblCheque_CreationDate_Miladi, String tblCheque_EditionDate, String tblCheque__tblUser_ID_Creator, String tblCheque__tblUser_ID_Editor, String tblCheque_CurrentYearCheque, String tblCheque_Series, String tblCheque_SayadiNumber, String tblCheque_FeesOfRecover, String tblCheque__tblPerson_ID_Deliver, String tblCheque_PersonFullName_Deliver, Bankchequelist bank, Citychequelist city, ArrayList<TblChequeStatuseschequelist> tblChequeStatuses) {
        this.tblCheque_ID = tblCheque_ID;
        this.tblCheque_Code = tblCheque_Code;
        this.tblCheque_Number = tblCheque_Number;
        this.tblCheque__tblCity_ID = tblCheque__tblCity_ID;
        this.tblCheque_AreaCode = tblCheque_AreaCode;
        this.tblCheque_CurrentAccount = tblCheque_CurrentAccount;
        this.tblCheque__tblBank_ID = tblCheque__tblBank_ID;
        this.tblCheque_BranchName = tblCheque_BranchName;
        this.tblCheque_BranchCode = tblCheque_BranchCode;
        this.tblCheque_DueDate = tblCheque_DueDate;
        this.tblCheque_Amount = tblCheque_Amount;
        this.tblCheque__tblAccount_ID_Deliver = tblCheque__tblAccount_ID_Deliver;
        this.tblCheque__tblAccountTopic_ID_Deliver = tblCheque__tblAccountTopic_ID_Deliver;
        this.tblCheque_DeliveryDate = tblCheque_DeliveryDate;
        this.tblCheque_ProtestType = tblCheque_ProtestType;
        this.tblCheque_RecoveryType = tblCheque_RecoveryType;
        this.tblCheque__tblAccount_ID_Recovery = tblCheque__tblAccount_ID_Recovery;
        this.tblCheque__tblAccountTopic_ID_Recovery = tblCheque__tblAccountTopic_ID_Recovery;
        this.tblCheque_Description = tblCheque_Description;
        this.tblCheque_RelationType_Site = tblCheque_RelationType_Site;
        this.tblCheque_SystemDate = tblCheque_SystemDate;
        this.tblCheque_CreationDate_Shamsi = tblCheque_CreationDate_Shamsi;
        this.tblCheque_CreationDate_Miladi = tblCheque_CreationDate_Miladi;
        this.tblCheque_EditionDate = tblCheque_EditionDate;
        this.tblCheque__tblUser_ID_Creator = tblCheque__tblUser_ID_Creator;
        this.tblCheque__tblUser_ID_Editor = tblCheque__tblUser_ID_Editor;
        this.tblCheque_CurrentYearCheque = tblCheque_CurrentYearCheque;
        this.tblCheque_Series = tblCheque_Series;
        this.tblCheque_SayadiNumber = tblCheque_SayadiNumber;
        this.tblCheque_FeesOfRecover = tblCheque_FeesOfRecover;
        this.tblCheque__tblPerson_ID_Deliver = tblCheque__tblPerson_ID_Deliver;
        this.tblCheque_PersonFullName_Deliver = tblCheque_PersonFullName_Deliver;
        // The bank, city and status list are stored by reference, not copied, and are not checked
        // against the bank and city ID strings assigned above.
        this.bank = bank;
        this.city = city;
        this.tblChequeStatuses = tblChequeStatuses;
    }

}
