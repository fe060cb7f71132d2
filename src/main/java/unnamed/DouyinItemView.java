/*
 * A hot-list row view: a two-digit rank and a word, styled from the item context's settings. A tap
 * on the whole row sends an intent carrying the word.
 */
package unnamed;

import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.AllInOneHotResp;

/** A Douyin row of the all-in-one hot list: its number and word; a tap searches the word. */
public class DouyinItemView extends RemoteViewsBase {

    public DouyinItemView(RemoteViewsHost host, ItemContext ctx, int pos, AllInOneHotResp.DataDTO.DouyinDTO item) {
        super(host, R.layout.appwidget_news_card_douyin_hot_item, pos);
        int textColor = TextColorHelper.getTextColor(ctx);
        // The stored size, with 14 as the default.
        int msgTextSize = SizeUtils.getSize(ctx.config, 14);
        // The spacing is stored in dip and converted here to pixels for the vertical padding.
        int textPadding = DisplayUtils.dipToPx(host.context, SpaceUtils.getSpace(ctx.config, 6));

        LayoutWrapper parent = new LayoutWrapper(this, R.id.douyin_item_parent_layout);
        TextWrapper num = new TextWrapper(this, R.id.num_tv);
        TextWrapper title = new TextWrapper(this, R.id.title_tv);
        // Ranks start at 1 and are zero-padded, e.g. pos 0 gives "01" and pos 9 gives "10".
        num.setText(String.format("%02d", pos + 1));
        num.setTextColor(textColor);
        // The rank is drawn one size smaller than the word.
        num.setTextSize(msgTextSize - 1);
        title.setText(item.getWord());
        title.setTextColor(textColor);
        title.setTextSize(msgTextSize);
        title.setPadding(0, textPadding, 0, textPadding);

        Intent intent = new Intent();
        intent.putExtra("word", item.getWord());
        // The click target is the parent layout, so the whole row responds to a tap, not just the
        // text.
        setClickIntent(parent.viewId, intent);
    }
}
