/*
 * Keeps two app-wide strings in static fields, so the instance getters and setters on any Globals
 * object, even one made with new, share the same values.
 */
package com.syromex.hamrahbank;

import android.app.Application;

public class Globals extends Application {
        public static String numbersms;

    public String getnumbersms() {
        return numbersms;
    }

    public void setnumbersms(String someVariable) {
        Globals.numbersms = someVariable;
    }

    public static String simserial;

    public String getsimserial() {
        return simserial;
    }

    public void setsimserial(String someVariable) {
        Globals.simserial = someVariable;
    }
}
