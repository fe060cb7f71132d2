/*
 * Builds one row of the hot-list card. The row shows a two-digit rank from its position and the
 * item's keyword, both in the shared text color, with text size and padding taken from the config.
 * A tap on the row's layout sends an intent carrying the keyword as the keyword extra.
 */
package unnamed;

import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.AllInOneHotResp;

/** A Weibo row of the all-in-one hot list: its number and keyword; a tap searches the keyword. */
public class WeiboItemView extends RemoteViewsBase {

    public WeiboItemView(RemoteViewsHost host, ItemContext ctx, int pos, AllInOneHotResp.DataDTO.WeiboDTO item) {
        super(host, R.layout.appwidget_news_card_weibo_hot_item, pos);
        int textColor = TextColorHelper.getTextColor(ctx);
        int msgTextSize = SizeUtils.getSize(ctx.config, 14);
        // Padding is set in dp, 6 unless the config gives another space, and converted to pixels
        // for the view.
        int textPadding = DisplayUtils.dipToPx(host.context, SpaceUtils.getSpace(ctx.config, 6));

        LayoutWrapper parent = new LayoutWrapper(this, R.id.weibo_item_parent_layout);
        TextWrapper num = new TextWrapper(this, R.id.num_tv);
        TextWrapper title = new TextWrapper(this, R.id.title_tv);
        // pos is 0-based, so the first row reads "01" and the tenth "10"; from the hundredth row
        // on the rank has three digits.
        num.setText(String.format("%02d", pos + 1));
        num.setTextColor(textColor);
        // The rank is drawn one size smaller than the keyword.
        num.setTextSize(msgTextSize - 1);
        title.setText(item.getKeyword());
        title.setTextColor(textColor);
        title.setTextSize(msgTextSize);
        title.setPadding(0, textPadding, 0, textPadding);

        Intent intent = new Intent();
        intent.putExtra("keyword", item.getKeyword());
        setClickIntent(parent.viewId, intent);
    }
}
