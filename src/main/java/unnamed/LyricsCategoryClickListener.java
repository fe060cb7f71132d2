/*
 * Item click handler for the lyrics category list. It refreshes the activity panel, points both
 * the view model's repository and its selection at the clicked category, and then closes the
 * drawer.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.db.entities.SentenceCategoryDto;
import com.jalnezo.widget.sentence.activity.LyricsActivity;

public final class LyricsCategoryClickListener implements OnItemClickListener {
    public final LyricsActivity activity;

    public LyricsCategoryClickListener(LyricsActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onItemClick(View view, Object category, int position) {
        LyricsActivity lyricsActivity = this.activity;
        // The item must be a SentenceCategoryDto; any other type throws ClassCastException.
        SentenceCategoryDto dto = (SentenceCategoryDto)category;
        lyricsActivity.refreshPanel();
        LyricsViewModel viewModel = lyricsActivity.getViewModel(LyricsViewModel.class);
        viewModel.repository.setCategory(dto);
        viewModel.selectCategory(dto);
        lyricsActivity.binding.drawerLayout.setOpened(false);
    }

}
