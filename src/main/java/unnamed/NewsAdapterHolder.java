/*
 * Builds the TextView of a NewsAdapter row and stores itself as the view's tag so the adapter can
 * reuse it; bind swaps in the text and the click.
 */
package unnamed;

import android.widget.TextView;

import com.jalnezo.comm.widget.global.app.bean.NewsEventBean;

/** A row of a NewsAdapter. */
public class NewsAdapterHolder {
    public final NewsAdapter adapter;
    public final TextView title;

    public NewsAdapterHolder(NewsAdapter adapter) {
        this.adapter = adapter;
        this.title = new TextView(adapter.context);
        title.setTag(this);
    }

    public void bind(NewsEventBean bean) {
        title.setText(bean.getTitle());
        // A new listener on each bind makes a recycled row open its current event, not the one it
        // showed before.
        title.setOnClickListener(new NewsEventClickListener(this, bean));
    }
}
