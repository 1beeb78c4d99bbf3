/*
 * An empty public class in the app package, with no fields or methods.
 */
package com.syromex.hamrahbank;

public class DataBindingTriggerClass {
}
