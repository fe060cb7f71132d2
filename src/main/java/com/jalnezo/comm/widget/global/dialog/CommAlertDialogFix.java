/*
 * Builds a non-cancelable AlertDialog around its own binding and keeps the button texts in config
 * until show copies them onto the views. Setting a button records its text and installs a click
 * wrapper that receives this dialog and the listener. show must come after the set calls, since
 * text and visibility are applied only there, and a button whose text is null is hidden.
 */
package com.jalnezo.comm.widget.global.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnezo.comm.widget.global.databinding.CommDialogAlertFixBinding;

import unnamed.AlertCloseButtonClickListener;
import unnamed.AlertFirstButtonClickListener;
import unnamed.ConfirmClickListener;
import unnamed.FixDialogClickListener;

/**
 * A dialog with a title, a message, a first (main) button, a second button and a close button.
 * `config` holds each button's settings; a click goes to the button's listener, which closes the
 * dialog when it is done.
 */
public class CommAlertDialogFix {
    public final CommDialogAlertFixBinding binding;
    public final Config config = new Config();
    public final AlertDialog dialog;

    public CommAlertDialogFix(Context context) {
        binding = CommDialogAlertFixBinding.inflate(LayoutInflater.from(context));
        // Neither back nor a touch outside closes it, so only code, such as a button's handler,
        // can dismiss it.
        dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).setCancelable(false).create();
    }

    public void setTitle(CharSequence title) {
        binding.titleTv.setText(title);
    }

    public void setMessage(CharSequence message) {
        binding.messageTv.setText(message);
    }

    /** The first button; a null listener leaves its click doing nothing. */
    public void setFirstButton(CharSequence text, ButtonListener listener) {
        config.firstBtn.text = text;
        // The first button has two setters with different listener kinds; both write
        // config.firstBtn.text, and whichever runs last sets the click handler.
        binding.firstBtn.setOnClickListener(new AlertFirstButtonClickListener(this, listener));
    }

    /** The first button, whose listener gets the clicked view. */
    public void setFirstButtonClick(CharSequence text, OnButtonClickListener listener) {
        config.firstBtn.text = text;
        binding.firstBtn.setOnClickListener(new FixDialogClickListener(this, listener));
    }

    /** The second button; a null listener leaves its click doing nothing. */
    public void setSecondlyButton(CharSequence text, OnButtonClickListener listener) {
        config.secondlyBtn.text = text;
        binding.secondlyBtn.setOnClickListener(new ConfirmClickListener(this, listener));
    }

    public void setCloseListener(ButtonListener listener) {
        // The close button's text and visibility come from the layout; config.closeBtn is not read
        // here.
        binding.closeBtn.setOnClickListener(new AlertCloseButtonClickListener(this, listener));
    }

    /** Shows the dialog with the buttons that have a text. */
    public void show() {
        // Texts are applied only here, so a text set after show appears only when show runs again.
        binding.firstBtn.setText(config.firstBtn.text);
        // Only null hides the button; an empty string still shows it.
        binding.firstBtn.setVisibility(config.firstBtn.text != null ? View.VISIBLE : View.GONE);
        binding.secondlyBtn.setText(config.secondlyBtn.text);
        binding.secondlyBtn.setVisibility(config.secondlyBtn.text != null ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public interface OnButtonClickListener {
        void onClick(CommAlertDialogFix dialog, View view);
    }

    /** Told which button's config was clicked. */
    public interface ButtonListener {
        void onButtonClick(CommAlertDialogFix dialog, ButtonConfig button);
    }

    /**
     * A mutable holder, so a ButtonListener can be told which button's settings were clicked.
     */
    public static class ButtonConfig {
        public CharSequence text;
    }

    /** The settings of the dialog's buttons. */
    public static class Config {
        /**
         * Final, so the same ButtonConfig objects identify the buttons for the dialog's lifetime,
         * while their text stays changeable.
         */
        public final ButtonConfig firstBtn = new ButtonConfig();
        public final ButtonConfig secondlyBtn = new ButtonConfig();
        public final ButtonConfig closeBtn = new ButtonConfig();
    }
}
