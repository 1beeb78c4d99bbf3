/*
 * Static fields shared by the whole process: the tblPerson and account values that screens read
 * and write, the Karmozd values, and the server addresses. Each Api interface builds its Base_Url
 * from BaseUrl only once, when that interface is first initialized, so BaseUrl must be set before
 * any of those interfaces is used.
 */
package com.syromex.hamrahbank;

public class AppInformation {
    static public String LoanSync = "LOAN_SYNC_PLACEHOLDER";
    static public Integer LoanKind = 5;

    static public String tblPerson_PersonID;
    static public String tblPerson_PersonCode;
    static public String tblPerson_Name;
    static public String tblPerson_Username;
    static public String tblPerson_Mobile;
    static public String tblPerson_Password;
    static public String AccountID;
    static public String AccountingCode;

    static public String Karmozd = "0";

    public static String BaseUrl = "";
    public static Boolean KarmozdOK = false;

    public static String NAMESPACE = "http://tempuri.org/";
    public static String URL11 = System.getProperty("hamrahbank.server", "http://mobilebank.example") + "/MobileBankWebService.asmx";
    public static String URLFILES = System.getProperty("hamrahbank.server", "http://mobilebank.example") + "/PdfFiles/";
    public static String SOAP_ACTION = "http://tempuri.org/";

}
