/*
 * Opens a news event's link in the browser when its item is clicked. The adapter's context is used
 * both to launch the link and to supply the failure message.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.NewsEventBean;

public class NewsEventClickListener implements View.OnClickListener {

    public final NewsAdapterHolder owner;
    public final NewsEventBean bean;

    public NewsEventClickListener(NewsAdapterHolder owner, NewsEventBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Items whose view URL is null or empty ignore the click.
        if (TextUtils.isEmpty(bean.getViewUrl())) return;
        ActivityUtils.openInBrowser(owner.adapter.context,
                bean.getViewUrl(),
                owner.adapter.context.getString(R.string.browser_launch_failed)
        );
    }
}
