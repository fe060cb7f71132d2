/*
 * Dialog button handler that merges the recommended feed links from resources into the fragment's
 * rssLinks and redraws its list.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/** Adds the suggested feeds that the list does not hold yet. */
public class RssRecommendListener implements CommAlertDialog.OnButtonClickListener {
    public final RssSubFragment fragment;

    public RssRecommendListener(RssSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(CommAlertDialog dialog, View view) {
        for (String link : fragment.getContext().getResources().getStringArray(R.array.rss_recommend_links)) {
            // contains stops a link that is already present, or repeated in the array, from being
            // added twice.
            if (!fragment.rssLinks.contains(link)) {
                fragment.rssLinks.add(link);
            }
        }
        // The adapter must be told after the list changes, or it keeps showing the old rows.
        fragment.adapter.notifyDataSetChanged();
    }
}
