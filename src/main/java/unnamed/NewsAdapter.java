/*
 * Feeds a list of NewsEventBean to an adapter view: count and items come straight from the list,
 * and each row is a bare TextView owned by a NewsAdapterHolder, which sets the title and the
 * click. The adapter holds the caller's list, so changes to it show only after the view is
 * refreshed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnezo.comm.widget.global.app.bean.NewsEventBean;

import java.util.List;

/** A list of news events in the app's screens: a row shows an event's title; a tap opens its link. */
public class NewsAdapter extends BaseAdapter {
    public final Context context;
    public final List<NewsEventBean> events;

    public NewsAdapter(Context context, List<NewsEventBean> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public NewsEventBean getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row carries its holder as its tag (set when the holder is built); a new
        // holder is made only when there is nothing to reuse.
        NewsAdapterHolder holder = convertView == null ? new NewsAdapterHolder(this) : (NewsAdapterHolder) convertView.getTag();
        holder.bind(getItem(position));
        // The holder's TextView is the whole row view.
        return holder.title;
    }
}
