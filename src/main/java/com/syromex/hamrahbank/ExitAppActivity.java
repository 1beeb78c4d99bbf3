/*
 * Shows the exit layout in a small window of 300 by 300 pixels, centred on the screen.
 */
package com.syromex.hamrahbank;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class ExitAppActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_exitapp);
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.height = 300;
        wmlp.width = 300;
        getWindow().setGravity(Gravity.CENTER);
        // The changed size and gravity take effect only once the attributes are set back on the
        // window.
        getWindow().setAttributes(wmlp);
    }
}
