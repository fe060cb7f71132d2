/*
 * Opens a text dialog titled like the row and prefilled with the row's current text. Done saves
 * the field's text as it is, empty or not, and then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/** Asks for the text of a TemplateStringFeature; done saves it under string_1. */
public class TemplateTextClickListener implements View.OnClickListener {
    public final TemplateStringFeature feature;

    public TemplateTextClickListener(TemplateStringFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onClick(View v) {
        CommAlertDialog dialog = new CommAlertDialog(feature.getContext(), true);
        dialog.setTitle(feature.binding.featureTitleTv.getText());
        // Prefilled from the row's text view, not the store, so the dialog starts with what the
        // row displays.
        dialog.binding.txtEt.setText(feature.binding.textContent.getText());
        dialog.setPositiveButton(R.string.done, (d, view) -> {
            feature.saveValue("string_1", d.binding.txtEt.getText().toString());
            d.dialog.dismiss();
        });
        dialog.dialog.show();
    }
}
