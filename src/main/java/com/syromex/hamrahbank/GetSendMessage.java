/*
 * Message record mapped by Gson through SerializedName keys, which are capitalised to match the
 * field names.
 */
package com.syromex.hamrahbank;

import com.google.gson.annotations.SerializedName;

public class GetSendMessage {
    @SerializedName("Id")
    public String Id;
    @SerializedName("tblPerson_Id")
    public int tblPerson_Id;
    @SerializedName("Message")
    public String Message;
    @SerializedName("Type")
    public int Type;
    @SerializedName("SystemDate")
    public String SystemDate;
    @SerializedName("Seen")
    public Boolean Seen;
    @SerializedName("File")
    public String File;
    @SerializedName("Date")
    public String Date;



    /**
     * Parameter names differ in case from the fields (ID, type, file, date), so each assignment
     * targets the capitalised field.
     */
    public GetSendMessage(String ID, int tblPerson_Id, String Message, int type, String SystemDate, Boolean Seen, String file, String date) {

        this.Id = ID;
        this.tblPerson_Id = tblPerson_Id;
        this.Message = Message;
        this.Type = type;
        this.SystemDate = SystemDate;
        this.Seen = Seen;
        this.File = file;
        this.Date = date;

    }
}
