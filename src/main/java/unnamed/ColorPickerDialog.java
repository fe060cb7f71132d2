/*
 * Shows the shared palette as one row of plain swatches in a CommAlertDialog, marks the swatch
 * equal to the given colour, and hands a tapped colour to the listener before closing. Its
 * negative button opens a second dialog for a typed colour code. Only a code that parses closes
 * both dialogs.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.xxxlin.core.utils.ToastUtils;

/** The palette's colours in a dialog, the given colour marked; a tap hands its colour to the listener. */
public class ColorPickerDialog {
    public final CommAlertDialog dialog;

    public ColorPickerDialog(Context context, int color, OnColorSelectedListener listener) {
        dialog = new CommAlertDialog(context, true);
        dialog.setTitle(R.string.design_template_color);
        LinearLayout row = new LinearLayout(context);
        int size = (int) DensityUtils.dpToPx(context, 28);
        for (int swatchColor : ColorOptionFeature.PALETTE) {
            View swatch = new View(context);
            swatch.setBackgroundColor(swatchColor);
            // Only an exact ARGB match is marked, so a colour outside PALETTE leaves every swatch
            // unselected.
            swatch.setSelected(swatchColor == color);
            swatch.setOnClickListener(v -> {
                listener.onColorSelected(swatchColor);
                // The listener gets the colour before the palette closes.
                dialog.dialog.dismiss();
            });
            row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        dialog.setView(row);
        // The negative button is labelled color_code and opens the code entry dialog.
        dialog.setNegativeButton(R.string.color_code, (alert, v) -> askColorCode(context, listener));
    }

    /** A colour typed as its code, e.g. #FF5722; a code that is no colour is refused with a toast. */
    public void askColorCode(Context context, OnColorSelectedListener listener) {
        ColorCodeDialog code = new ColorCodeDialog(context);
        code.params.mPositiveButtonText = context.getText(android.R.string.ok);
        code.params.mNegativeButtonText = context.getText(android.R.string.cancel);
        code.listener = new ColorCodeDialog.ColorCodeDialogListener() {
            public void onPositiveClick(CompatAlertDialog alert, EditText editText) {
                try {
                    // Surrounding spaces are trimmed before parsing. A code that Color.parseColor
                    // rejects with IllegalArgumentException brings up the hint toast, and both
                    // dialogs stay open.
                    listener.onColorSelected(Color.parseColor(editText.getText().toString().trim()));
                } catch (IllegalArgumentException e) {
                    ToastUtils.show(R.string.color_code_hint);
                    return;
                }
                // The code dialog and the palette close only after the listener has the parsed
                // colour.
                alert.dismiss();
                dialog.dialog.dismiss();
            }

            public void onNegativeClick(CompatAlertDialog alert, EditText editText) {
                // Cancel closes only the code dialog and leaves the palette open.
                alert.dismiss();
            }

            public void onNeutralClick(CompatAlertDialog alert, EditText editText) {
            }

            public void onDismiss(DialogInterface dialogInterface) {
            }
        };
        code.showDialog();
    }

    public void show() {
        // The dialog is built in the constructor but shown only here.
        dialog.dialog.show();
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
