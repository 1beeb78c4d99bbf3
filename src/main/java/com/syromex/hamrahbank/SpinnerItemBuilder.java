/*
 * Wraps one item name string, set at construction and read back through GetItemName.
 */
package com.syromex.hamrahbank;

public class SpinnerItemBuilder {
    private String ItemName;
    public SpinnerItemBuilder(String itemname){
        this.ItemName= itemname;
    }
    // getter method for ItemName
    public String GetItemName() {
        return ItemName;
    }
}
