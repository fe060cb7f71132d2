package com.jalnezo.widget.todo;

import com.example.raccoon.dialogwidget.R;

import unnamed.AutoDeleteFeature;
import unnamed.BackgroundDesign;

/** The to-do widget's design: background, and whether a done to-do is deleted. */
public class TodoDesign extends BackgroundDesign {

    @Override
    public void initTools() {
        addSettings(new AutoDeleteFeature(false, getString(R.string.todo_auto_delete), 0));
    }
}
