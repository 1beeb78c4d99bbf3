package com.syromex.hamrahbank;

/**
 * Holds a single int constant, _all, set to zero.
 */
public class BR {
  public static final int _all = 0;
}
