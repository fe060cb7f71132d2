/*
 * Settings item for RSS subscriptions. The stored "rss_links" JSON array is read into an in-memory
 * list, and a RecyclerView adapter shows each link with a two-digit number and a delete button.
 * bindSettings must run before the adapter or the delete listeners are used, because it creates
 * both rssLinks and adapter. Deletions change only the in-memory list; nothing here writes them
 * back to storage.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.databinding.DialogRssItemLayoutBinding;
import com.jalnezo.widget.news.databinding.AppwidgetNewsViewFeatureRssSubBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RssSubFragment extends FeatureItem<AppwidgetNewsViewFeatureRssSubBinding> {

    public static List<String> loadRssLinks(ConfigStore storage) {
        // A missing setting is passed to Gson as null, which yields null and then an empty list.
        String linkSm = storage.get("rss_links", String.class, null);
        List<String> links = new Gson().fromJson(linkSm, new TypeCapture<List<String>>() {
        }.type);
        return links == null ? new ArrayList<>() : links;
    }

    public RssAdapter adapter;
    public List<String> rssLinks;

    @Override
    public void bindSettings(ConfigStore storage) {
        binding.subLayout.setOnClickListener(new RssAddClickListener(this));
        rssLinks = loadRssLinks(getConfig());
        adapter = new RssAdapter();
    }

    @Override
    public void onRefresh(ConfigStore storage) {
    }

    public class RssDeleteListener implements View.OnClickListener {

        public int position;

        /**
         * Holds the position captured at bind time. Removing at that index depends on
         * notifyDataSetChanged rebinding every row, so that each listener's position stays
         * current.
         */
        public RssDeleteListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            rssLinks.remove(position);
            // A full refresh rebinds all rows, renumbering them and giving each one a new delete
            // listener with its new position.
            adapter.notifyDataSetChanged();
        }
    }

    public class RssAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return rssLinks.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DialogRssItemLayoutBinding binding = (DialogRssItemLayoutBinding) ((BindingViewHolder) holder).binding;
            // Numbers are 1-based and zero-padded to two digits: position 0 shows "01", and
            // position 11 shows "12".
            binding.numTv.setText(String.format(Locale.getDefault(), "%02d", position + 1));
            binding.titleTv.setText(rssLinks.get(position));
            binding.delBtn.setOnClickListener(new RssDeleteListener(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows use a generic binding holder, which onBindViewHolder casts back to
            // DialogRssItemLayoutBinding.
            return new BindingViewHolder<>(
                    DialogRssItemLayoutBinding.inflate(
                            LayoutInflater.from(getContext()), parent, false));
        }
    }
}
