/*
 * Routes any click to the ButtonDialog callback and always reports the host's okBtn as the clicked
 * view, whichever view received the click.
 */
package unnamed;

import android.view.View;

public class DialogButtonListener implements View.OnClickListener {

    public final ButtonDialog host;
    public final ButtonDialog.ButtonCallback callback;

    public DialogButtonListener(ButtonDialog host, ButtonDialog.ButtonCallback callback) {
        this.host = host;
        this.callback = callback;
    }


    @Override
    public void onClick(View v) {
        callback.onButtonClick(host, host.binding.okBtn);
    }
}
