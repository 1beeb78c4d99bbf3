package com.syromex.hamrahbank;

/**
 * One menu or fund row: display name and a number (a drawable id in the home menus, the fund code
 * in the fund list).
 */
public class MenuBuilders {

    // ########## Variables ##########
    String Name;
    /**
     * Icon holds a drawable id in some lists and a fund code in others. Nothing here records which
     * kind it is.
     */
    int Icon;

    // ########## Constructor ##########
    public MenuBuilders(String name, int icon) {
        this.Name = name;
        this.Icon = icon;
    }

    // ########## Methods ##########
    public String GetName() {return this.Name;}
    public int GetIcon() {return this.Icon;}
}
