package com.syromex.hamrahbank;

/**
 * Row model for the archive list: an icon resource id plus the name, date and file path that
 * ArchiveActivity shows, opens and deletes.
 */
public class ArchiveBuilder {
    public Integer Archive_Icon;
    public String Archive_Name;
    public String Archive_Date;
    public String Archive_Path;
    public ArchiveBuilder(Integer icon,String name,String date,String path){
        Archive_Icon=icon;
        Archive_Name=name;
        Archive_Date=date;
        Archive_Path=path;
    }

    public Integer GetIcon(){
        return Archive_Icon;
    }
    public String GetName(){
        return Archive_Name;
    }
    public String GetDate(){ return Archive_Date; }
    public String GetPath(){ return Archive_Path; }
}
