package com.jalnezo.comm.widget.global.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.jalnezo.comm.widget.global.databinding.CommDialogAlertBinding;

/** The app's alert dialog: a title, a content view and up to two buttons whose listeners get the dialog. */
public class CommAlertDialog {
    public final AlertDialog dialog;
    public final CommDialogAlertBinding binding;

    public CommAlertDialog(Context context, boolean cancelable) {
        binding = CommDialogAlertBinding.inflate(LayoutInflater.from(context));
        dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        dialog.setCancelable(cancelable);
    }

    public void setTitle(int titleRes) {
        binding.titleTv.setText(titleRes);
    }

    public void setView(View view) {
        binding.contentLayout.removeAllViews();
        binding.contentLayout.addView(view);
    }

    public void setPositiveButton(int textRes, OnButtonClickListener listener) {
        setButton(binding.positiveBtn, textRes, listener);
    }

    public void setNegativeButton(int textRes, OnButtonClickListener listener) {
        setButton(binding.negativeBtn, textRes, listener);
    }

    private void setButton(Button button, int textRes, OnButtonClickListener listener) {
        button.setText(textRes);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> listener.onClick(this, v));
    }

    public interface OnButtonClickListener {
        void onClick(CommAlertDialog dialog, View v);
    }
}
