/*
 * Builds a message dialog from an inflated binding. Clicks on its OK button are handed, with this
 * dialog, to the caller's callback through DialogButtonListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnezo.comm.widget.global.databinding.CommDialogButtonBinding;

/** A message with one OK button, whose click goes to the callback with the button's view. */
public class ButtonDialog {
    public final CommDialogButtonBinding binding;
    public final AlertDialog dialog;

    public ButtonDialog(Context context, CharSequence message, ButtonCallback callback) {
        binding = CommDialogButtonBinding.inflate(LayoutInflater.from(context));
        binding.messageTv.setText(message);
        binding.okBtn.setOnClickListener(new DialogButtonListener(this, callback));
        // The dialog is only created here; callers show it through the dialog field.
        dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
    }

    public interface ButtonCallback {
        void onButtonClick(ButtonDialog dialog, View button);
    }
}
