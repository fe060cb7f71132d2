/*
 * Button handler of a list dialog that opens a second, text-entry dialog. Its done button trims
 * the entered text, appends it to the fragment's rssLinks, refreshes the adapter and then
 * dismisses. Nothing is persisted at this point.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/** Asks for a link and adds it to the list; saving is left to the list's save button. */
public class AddRssSubListener implements CommAlertDialog.OnButtonClickListener {
    public final RssSubFragment fragment;

    public AddRssSubListener(RssSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(CommAlertDialog listDialog, View view) {
        CommAlertDialog input = new CommAlertDialog(fragment.getContext(), true);
        input.setTitle(R.string.rss_add_link);
        input.setPositiveButton(R.string.done, (dialog, button) -> {
            String link = dialog.binding.txtEt.getText().toString().trim();
            // Blank or whitespace-only input adds nothing, but the dialog is still closed.
            if (!TextUtils.isEmpty(link)) {
                fragment.rssLinks.add(link);
                fragment.adapter.notifyDataSetChanged();
            }
            dialog.dialog.dismiss();
        });
        input.dialog.show();
    }
}
