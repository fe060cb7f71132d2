/*
 * Stand-in for the picture selector library (com.luck.picture.lib): the base of its screens,
 * with the config they were opened with.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureSelectionConfig;

/**
 * Extends Activity here; the library's base extends AppCompatActivity.
 */
public class PictureBaseActivity extends Activity {
    public PictureSelectionConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = PictureSelectionConfig.from(getIntent());
    }

    public Context getContext() {
        return this;
    }
}
