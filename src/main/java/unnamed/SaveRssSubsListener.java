/*
 * Dialog button handler that writes the fragment's link list to its settings and closes the
 * dialog.
 */
package unnamed;

import android.view.View;

import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/** Saves the dialog's links as a JSON array under rss_links. */
public class SaveRssSubsListener implements CommAlertDialog.OnButtonClickListener {
    public final RssSubFragment fragment;

    public SaveRssSubsListener(RssSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(CommAlertDialog dialog, View view) {
        // Gson turns the list into one JSON array string, e.g. ["a","b"], stored as a single
        // value.
        fragment.saveValue("rss_links", new Gson().toJson(fragment.rssLinks));
        dialog.dialog.dismiss();
    }
}
