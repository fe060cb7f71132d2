package com.jalnezo.comm.widget.global.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnezo.comm.widget.global.dialog.databinding.CommDialogAlertBinding;

/**
 * The app's dialog: a title, a message, a subtitle, a text field and two buttons. A button only
 * calls its listener; the listener closes the dialog when it is done.
 */
public class CommAlertDialog {
    public final AlertDialog dialog;
    public final CommDialogAlertBinding binding;

    public interface OnButtonClickListener {
        void onClick(CommAlertDialog dialog, View view);
    }

    public CommAlertDialog(Context context, boolean cancelable) {
        binding = CommDialogAlertBinding.inflate(LayoutInflater.from(context));
        dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).setCancelable(cancelable).create();
    }

    public void setTitle(int resId) {
        binding.titleTv.setText(resId);
    }

    public void setMessage(CharSequence message) {
        binding.messageTv.setText(message);
    }

    public void setSubtitle(CharSequence subtitle) {
        binding.subtitleTv.setText(subtitle);
        binding.subtitleTv.setVisibility(View.VISIBLE);
    }

    /** The gravity of the message text. */
    public void setGravity(int gravity) {
        binding.messageTv.setGravity(gravity);
    }

    public void setOutsideCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setLeftBtnText(int resId) {
        binding.leftBtn.setText(resId);
        binding.leftBtn.setVisibility(View.VISIBLE);
    }

    public void setLeftClickListener(OnButtonClickListener listener) {
        binding.leftBtn.setOnClickListener(v -> listener.onClick(this, v));
    }

    public void setRightBtnText(int resId) {
        binding.rightBtn.setText(resId);
        binding.rightBtn.setVisibility(View.VISIBLE);
    }

    public void setRightClickListener(OnButtonClickListener listener) {
        binding.rightBtn.setOnClickListener(v -> listener.onClick(this, v));
    }
}
