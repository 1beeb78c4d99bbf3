/*
 * Names the like table and its columns for LikeRepo's SQL, and carries one row's name and kind as
 * text.
 */
package com.syromex.hamrahbank;

public class Likech {
    public static final String TABLE = "like";
    // Table columns
    public static final String KEY_id = "id";
    public static final String KEY_name = "namelike";
    public static final String KEY_kind = "kindlike";

    // Properties
    public  static final  int  like_ID = 0 ;
    private String charity_ID;
    private String nameloan;
    private String kindloan;



    /**
     * The namelike column value is stored in nameloan; the kind value goes to kindloan.
     */
    public void setKEY_name(String name) {
        this.nameloan =name;
    }
    public String getKEY_name() {
        return nameloan;
    }



    public void setKEY_kind(String kind) {
        this.kindloan = kind;
    }
    public String getKEY_kind() {
        return kindloan;
    }




}
