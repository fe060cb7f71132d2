package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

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
            swatch.setSelected(swatchColor == color);
            swatch.setOnClickListener(v -> {
                listener.onColorSelected(swatchColor);
                dialog.dialog.dismiss();
            });
            row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        dialog.setView(row);
    }

    public void show() {
        dialog.dialog.show();
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
