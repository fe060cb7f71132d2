/*
 * Handles taps on lyrics list items. In select mode, a tap toggles the item's selection and
 * updates the count. Otherwise, it opens the create screen for that item's sentence.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnezo.widget.sentence.activity.LyricsActivity;
import com.jalnezo.widget.sentence.activity.LyricsCreateActivity;

public final class LyricsItemClickListener implements OnItemClickListener {
    public final LyricsActivity activity;

    public LyricsItemClickListener(LyricsActivity lyricsActivity) {
        this.activity = lyricsActivity;
    }

    @Override
    public final void onItemClick(View view, Object obj, int position) {
        LyricsActivity lyricsActivity = this.activity;
        LyricsModel.Item item = (LyricsModel.Item) obj;
        if (lyricsActivity.selectMode) {
            item.selected = !item.selected;
            lyricsActivity.adapter.notifyItemChanged(position);
            int selectedCount = lyricsActivity.getSelectedCount();
            // Deselecting the last selected item leaves select mode instead of showing a count of
            // zero.
            if (selectedCount == 0) {
                lyricsActivity.exitSelectMode();
            } else {
                // The toolbar title becomes the bare count; for example, it shows "3" when three
                // items are selected.
                lyricsActivity.binding.app.toolbar.setTitle(selectedCount + "");
            }
        } else {
            Intent intent = new Intent(lyricsActivity, LyricsCreateActivity.class);
            intent.putExtra("sentence_id", item.sentence.id);
            // Request code 1 marks this launch, so the activity can recognise its result when it
            // returns.
            lyricsActivity.startActivityForResult(intent, 1);
        }
    }
}
