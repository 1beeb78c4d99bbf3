/*
 * Holds one about-screen row as a title string and a drawable resource id, set once in the
 * constructor and read through the getters.
 */
package com.syromex.hamrahbank;

public class AboutBuilder {

    // ########## Variables ##########
    Integer Icon;
    String Title;

    // ########## Constructor ##########
    public AboutBuilder(String title, Integer icon) {
        this.Title = title;
        this.Icon = icon;
    }

    // ########## Methods ##########
    public String GetTitle() {return this.Title;}
    public Integer GetIcon() {return this.Icon;}
}
