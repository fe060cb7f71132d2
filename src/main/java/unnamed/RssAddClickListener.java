/*
 * On each click, builds a new dialog listing the fragment's RSS subscriptions in a RecyclerView.
 * Save and add buttons go to listeners that hold the fragment. The title button, relabelled as a
 * recommend entry, reaches its listener through a DialogButtonClickListener wrapper. Nothing is
 * kept between clicks, so each click builds its own dialog and list.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

import java.util.Objects;

public final class RssAddClickListener implements View.OnClickListener {
    public final RssSubFragment fragment;

    public RssAddClickListener(RssSubFragment rssSubFragment) {
        this.fragment = rssSubFragment;
    }

    @Override
    public final void onClick(View view) {
        RssSubFragment rssSubFragment = this.fragment;
        Objects.requireNonNull(rssSubFragment);
        RecyclerView recyclerView = new RecyclerView(rssSubFragment.getHostContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(rssSubFragment.getHostContext()));
        // The fragment's own adapter instance is attached, so changes made to its data appear in
        // this list.
        recyclerView.setAdapter(rssSubFragment.adapter);
        CommAlertDialog commAlertDialog = new CommAlertDialog(rssSubFragment.getHostContext(), false);
        // The dialog's default content is cleared so that the list is its only content view.
        commAlertDialog.binding.contentLayout.removeAllViews();
        commAlertDialog.binding.contentLayout.addView(recyclerView);
        // Cancelable lets a back press close the dialog without going through the save button.
        commAlertDialog.dialog.setCancelable(true);
        commAlertDialog.setTitleRes(R.string.rss_sub_list);
        commAlertDialog.setPositiveText(R.string.save);
        commAlertDialog.setOnPositiveClick(new SaveRssSubsListener(rssSubFragment));
        commAlertDialog.setNegativeText(R.string.add);
        commAlertDialog.setOnNegativeClick(new AddRssSubListener(rssSubFragment));
        // The title button is reused as the recommend entry.
        commAlertDialog.binding.titleBtn.setVisibility(View.VISIBLE);
        commAlertDialog.binding.titleBtn.setText(R.string.rss_recommend);
        RssRecommendListener recommendListener = new RssRecommendListener(rssSubFragment);
        commAlertDialog.binding.titleBtn.setVisibility(View.VISIBLE);
        // The wrapper passes the dialog and its title button to the recommend listener as the
        // callback arguments.
        commAlertDialog.binding.titleBtn.setOnClickListener(new DialogButtonClickListener(commAlertDialog, recommendListener));
        commAlertDialog.dialog.show();
    }
}
