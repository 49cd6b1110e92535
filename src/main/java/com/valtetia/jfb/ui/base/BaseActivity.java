package com.valtetia.jfb.ui.base;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Leaves the screen; a screen with its own levels goes up one instead.
     */
    public void goBack() {
        finish();
    }
}
