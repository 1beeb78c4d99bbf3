package com.syromex.hamrahbank;

/**
 * One fund of the fund list: its code and name.
 */
public class Loanitemlistsandbox {

    /**
     * id is an int, so Gson fails on a non-numeric JSON id instead of keeping it as text. A
     * missing id becomes 0.
     */
    public int id;
    public String name;

    public Loanitemlistsandbox(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
