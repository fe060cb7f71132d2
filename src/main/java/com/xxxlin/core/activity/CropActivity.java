/*
 * Builds a vertical screen in code, with the crop view above an OK button. The view shows the
 * picture decoded from EXTRA_INPUT. OK starts the crop, giving CropCallback this activity, a
 * loading dialog and the EXTRA_OUTPUT path.
 */
package com.xxxlin.core.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.xxxlin.core.widget.CropWidget;

import unnamed.CropCallback;
import unnamed.LoadingDialog;

/** Crops the picture at EXTRA_INPUT to a square and writes it to EXTRA_OUTPUT, the result's extra too. */
public class CropActivity extends Activity {
    public static final String EXTRA_INPUT = "crop_input";
    public static final String EXTRA_OUTPUT = "crop_output";
    public CropWidget cropWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropWidget = new CropWidget(this);
        cropWidget.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_INPUT)));
        // Height 0 with weight 1 lets the crop view take all the height the button leaves.
        root.addView(cropWidget, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        // The output path is read from the intent at tap time, not when the screen is built.
        done.setOnClickListener(v -> cropWidget.crop(new CropCallback(this, new LoadingDialog(this), getIntent().getStringExtra(EXTRA_OUTPUT))));
        root.addView(done);
        setContentView(root);
    }
}
