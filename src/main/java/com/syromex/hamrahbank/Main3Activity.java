/*
 * Only inflates the activity_main3 layout; it looks up no views and attaches no listeners.
 */
package com.syromex.hamrahbank;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Main3Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
    }
}
