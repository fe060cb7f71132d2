/*
 * Wraps an AlertDialog around an inflated view binding, so the title, message, input line, content
 * area and two buttons are views in binding rather than AlertDialog's own. Each setter changes the
 * binding directly, and many methods are aliases that forward to one implementation, so either
 * name gives the same result. Button listeners receive this wrapper, which lets them read
 * binding.txtEt and close through dialog. The caller shows dialog itself; nothing here calls show.
 */
package com.jalnezo.comm.widget.global.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnezo.comm.widget.global.databinding.CommDialogAlertBinding;

/**
 * The app's alert: a title, a message, an input line or a view of the caller's, and two buttons.
 * A button's click goes to its listener with this dialog and does not close it; the listener
 * dismisses `dialog` when it is done.
 */
public class CommAlertDialog {
    /**
     * Public so that callers can read the input, for example binding.txtEt.getText().
     */
    public final CommDialogAlertBinding binding;
    public final AlertDialog dialog;
    /** The same dialog, under the name some callers use. */
    public final AlertDialog alertDialog;

    /**
     * With cancelable false, neither the back key nor a touch outside closes the dialog.
     */
    public CommAlertDialog(Context context, boolean cancelable) {
        binding = CommDialogAlertBinding.inflate(LayoutInflater.from(context));
        dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).setCancelable(cancelable).create();
        alertDialog = dialog;
    }

    public void setTitle(CharSequence title) {
        binding.titleTv.setText(title);
    }

    public void setTitle(int resId) {
        binding.titleTv.setText(resId);
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    public void setTitleRes(int resId) {
        setTitle(resId);
    }

    /**
     * Subtitle and message become visible only when set, so unset ones keep the visibility the
     * layout gives them.
     */
    public void setSubtitle(CharSequence subtitle) {
        binding.subtitleTv.setText(subtitle);
        binding.subtitleTv.setVisibility(View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        binding.messageTv.setText(message);
        binding.messageTv.setVisibility(View.VISIBLE);
    }

    /** The gravity of the subtitle and the message. */
    public void setGravity(int gravity) {
        binding.subtitleTv.setGravity(gravity);
        binding.messageTv.setGravity(gravity);
    }

    public void setOutsideCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden input line takes no space.
     */
    public void setInputVisible(boolean visible) {
        binding.txtEt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Puts the caller's view in the input line's place, below the message. */
    public void setView(View view) {
        // Hiding the input first keeps it and the caller's view from both showing. Each call adds
        // one more view without removing earlier ones.
        setInputVisible(false);
        binding.contentLayout.addView(view);
    }

    public void setContentView(View view) {
        setView(view);
    }

    /** DELETE shows the positive button in red, for a button that destroys something. */
    public void setBtnStyle(BtnStyle style) {
        // Any style other than DELETE, NORMAL included, gets the other colour; only the positive
        // button changes.
        binding.positiveBtn.setTextColor(style == BtnStyle.DELETE ? 0xFFE53935 : 0xFF1E88E5);
    }

    public void setPositiveText(int resId) {
        binding.positiveBtn.setText(resId);
        binding.positiveBtn.setVisibility(View.VISIBLE);
    }

    public void setOnPositiveClick(OnButtonClickListener listener) {
        // The click never dismisses, so a listener that returns early, as for bad input, leaves
        // the dialog open. A View keeps one click listener, so a later call replaces this one.
        binding.positiveBtn.setOnClickListener(v -> listener.onClick(this, v));
    }

    /**
     * Shows the button with its text and sets its listener; the text setters alone leave any
     * earlier listener in place.
     */
    public void setPositiveButton(int resId, OnButtonClickListener listener) {
        setPositiveText(resId);
        setOnPositiveClick(listener);
    }

    public void setPositiveListener(OnButtonClickListener listener) {
        setOnPositiveClick(listener);
    }

    public void setRightBtnText(int resId) {
        setPositiveText(resId);
    }

    public void setRightClickListener(OnButtonClickListener listener) {
        setOnPositiveClick(listener);
    }

    public void setNegativeText(int resId) {
        binding.negativeBtn.setText(resId);
        binding.negativeBtn.setVisibility(View.VISIBLE);
    }

    public void setOnNegativeClick(OnButtonClickListener listener) {
        // Mirrors the positive side: the wrapper passes this dialog and the view, and the click
        // does not close anything.
        binding.negativeBtn.setOnClickListener(v -> listener.onClick(this, v));
    }

    public void setNegativeButton(int resId, OnButtonClickListener listener) {
        setNegativeText(resId);
        setOnNegativeClick(listener);
    }

    public void setNegativeListener(OnButtonClickListener listener) {
        setOnNegativeClick(listener);
    }

    public void setLeftBtnText(int resId) {
        setNegativeText(resId);
    }

    public void setLeftClickListener(OnButtonClickListener listener) {
        setOnNegativeClick(listener);
    }

    /**
     * The listener gets the wrapper, so it can reach binding and dialog without capturing them.
     */
    public interface OnButtonClickListener {
        void onClick(CommAlertDialog dialog, View view);
    }

    /** OnButtonClickListener under the name some callers use. */
    public interface OnClickListener extends OnButtonClickListener {
    }

    /**
     * Read only by setBtnStyle.
     */
    public enum BtnStyle {
        NORMAL, DELETE
    }
}
