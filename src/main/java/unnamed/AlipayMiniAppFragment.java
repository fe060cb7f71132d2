/*
 * Shows a sectioned, letter-indexed list of mini apps and lets the user add, edit and delete their
 * own entries. Built-in entries are grouped under a letter taken from their pinyin string. Saved
 * entries go into a leading '@' section. The fragment's sections list is the one shared source of
 * truth: the adapter holds the same list, so each save or delete rebuilds the '@' section in
 * place, then notifies the adapter, then rebuilds the side bar. The edit dialog can fill the ID
 * and path fields by requesting a share link and reading the scheme from the URL it ends on.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.databinding.ActivityQuickStartFragmentAddAlipayMiniAppBinding;
import com.jalnezo.comm.widget.global.databinding.ActivityQuickStartFragmentAlipayMiniAppBinding;
import com.jalnezo.comm.widget.global.databinding.ActivityQuickStartFragmentAlipayMiniAppItemBinding;
import com.jalnezo.comm.widget.global.databinding.ActivityQuickStartFragmentAlipayMiniAppItemTitleBinding;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.xxxlin.core.utils.ToastUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AlipayMiniAppFragment extends BindingFragment<ActivityQuickStartFragmentAlipayMiniAppBinding> {

    public static final int START_INDEX;

    static {
        START_INDEX = 0;
    }

    /**
     * Ordered groups shown by the list, with an optional '@' section at index 0 followed by the
     * built-in letter sections. The adapter keeps this same list object, so it is changed in place
     * and never replaced.
     */
    public final List<Section> sections = new ArrayList<>();
    public MiniAppAdapter adapter;

    @Override
    public void onViewCreated() {
        // Copies the built-in entries so that sorting and grouping here never touch the
        // repository's own list.
        ArrayList<AlipayMiniApps.SchemeInfo> mini_programs = new ArrayList<>(ShortcutRepository.builtinAlipayMiniApps);
        ArrayList<MiniAppItem> miniAppItems = new ArrayList<>(mini_programs.size());
        for (AlipayMiniApps.SchemeInfo mini_app : mini_programs) {
            MiniAppItem miniAppItem = new MiniAppItem();
            miniAppItem.info = mini_app;
            miniAppItem.pinyin = ShortcutResolver.toPinyin(mini_app.name);
            char c = miniAppItem.pinyin.charAt(0);
            // Any first character outside A–Z, such as a digit or symbol, puts the item in the '#'
            // group.
            miniAppItem.sectionLetter = 'A' <= c && c <= 'Z' ? c : '#';
            miniAppItems.add(miniAppItem);
        }
        // Orders by letter with '#' always last, and by the full pinyin string within one letter.
        // For example, letters 'B', '#', 'A' sort to A, B, #.
        Collections.sort(miniAppItems, (milAppItemA, milAppItemB) -> {
            if (milAppItemA.sectionLetter == milAppItemB.sectionLetter) {
                return milAppItemA.pinyin.compareTo(milAppItemB.pinyin);
            }
            if (milAppItemA.sectionLetter == '#') {
                return 1;
            }
            if (milAppItemB.sectionLetter == '#') {
                return -1;
            }
            return milAppItemA.sectionLetter - milAppItemB.sectionLetter;
        });
        // A space never equals a section letter, which is always A–Z or '#', so the first item
        // always opens a new section.
        char lastLetter = ' ';
        List<MiniAppItem> sectionItems = new ArrayList<>();
        for (MiniAppItem miniAppItem : miniAppItems) {
            char itemLetter = miniAppItem.sectionLetter;
            // The items are sorted, so equal letters are next to each other and each letter yields
            // exactly one section.
            if (itemLetter != lastLetter) {
                sectionItems = new ArrayList<>();
                Section section = new Section();
                section.letter = miniAppItem.sectionLetter;
                section.items = sectionItems;
                sections.add(section);
                lastLetter = itemLetter;
            }
            sectionItems.add(miniAppItem);
        }
        // Runs after the built-in sections exist, so the '@' section is inserted in front of them.
        loadSavedSection();


        MiniAppAdapter adapter = new MiniAppAdapter(getContext(), sections);
        this.adapter = adapter;
        adapter.onChildClickListener = new MiniAppClickListener(this);
        adapter.onChildLongClickListener = new SectionedAdapter.OnChildLongClickListener() {
            @Override
            public boolean onChildLongClick(SectionedAdapter adapter, RecyclerView.ViewHolder holder, int section, int relativePosition) {
                // Built-in items leave key null, which is how they are told apart from saved ones.
                MiniAppItem miniAppItem = sections.get(section).items.get(relativePosition);
                if (TextUtils.isEmpty(miniAppItem.key)) {
                    ToastUtils.show("内置提供的小程序无法修改", Toast.LENGTH_SHORT);
                    return true;
                }
                showEditDialog(miniAppItem.key, miniAppItem.info);
                return true;
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);


        // Called after the saved section is loaded, so a present '@' section gets its own side bar
        // letter.
        showLetters();
        binding.sideBar.setOnStrSelectCallBack(new SideBarSelectListener(this));

        binding.wrapInputAppid.setOnClickListener(v -> {
            // A null key and null info make the dialog create a new entry under a fresh key.
            showEditDialog(null, null);
        });
    }

    // One side bar letter per section, in list order, including '@'. It is built again with
    // each reload of the sections, so the '@' section's coming and going reaches the side bar.
    public final void showLetters() {
        String[] letterDataResource = new String[sections.size()];
        for (int i = 0; i < sections.size(); i++) {
            letterDataResource[i] = String.valueOf(sections.get(i).letter);
        }

        binding.sideBar.setDataResource(letterDataResource);
    }

    // 将用户自定义的小程序信息放到第一个Section中
    public final void loadSavedSection() {
        // Drops the previous '@' section so repeated reloads replace it instead of stacking
        // copies. Built-in sections never use '@', so only a saved section can match here.
        if (!sections.isEmpty() && sections.get(0).letter == '@') {
            sections.remove(0);
        }

        HashMap<String, AlipayMiniApps.SchemeInfo> saved = new HashMap<>();
        String[] keys = AlipayMiniApps.mmkv.allKeys();
        if (keys != null) {
            for (String key : keys) {
                String string = AlipayMiniApps.mmkv.getString(key, null);
                AlipayMiniApps.SchemeInfo info = null;
                if (!TextUtils.isEmpty(string)) {
                    info = (AlipayMiniApps.SchemeInfo) VipChecker.fromJson(string, AlipayMiniApps.SchemeInfo.class);
                }
                // A blank stored value still adds its key, with null info.
                saved.put(key, info);
            }
        }
        // When nothing is stored, no '@' section is added at all, so it disappears after the last
        // entry is deleted.
        if (saved.size() == 0) {
            return;
        }
        List<MiniAppItem> sectionItems = new ArrayList<>();
        Section savedSection = new Section();
        savedSection.letter = '@';
        savedSection.items = sectionItems;
        sections.add(0, savedSection);
        // Items follow HashMap iteration order, so the '@' section is not sorted by name.
        for (String key : saved.keySet()) {
            MiniAppItem miniAppItem = new MiniAppItem();
            miniAppItem.key = key;
            miniAppItem.info = saved.get(key);
            sectionItems.add(miniAppItem);
        }
    }

    public final void showEditDialog(String key, AlipayMiniApps.SchemeInfo info) {
        if (key == null) {
            // New entries get a key of "id_" followed by the current millisecond time, so each add
            // writes to its own storage entry and overwrites nothing.
            key = "id_" + System.currentTimeMillis();
        }
        AlipayMiniApps.SchemeInfo editInfo;
        if (info == null) {
            editInfo = new AlipayMiniApps.SchemeInfo("", "");
        } else {
            // When editing, the item's own info object is changed in place by the save button, not
            // a copy.
            editInfo = info;
        }
        ActivityQuickStartFragmentAddAlipayMiniAppBinding dialogBinding = ActivityQuickStartFragmentAddAlipayMiniAppBinding.inflate(LayoutInflater.from(getContext()));
        dialogBinding.linkTv.setText(Html.fromHtml(getString(R.string.alipay_mini_app_tips), Html.FROM_HTML_MODE_LEGACY));
        dialogBinding.linkTv.setMovementMethod(LinkMovementMethod.getInstance());
        dialogBinding.shareUrlEt.setText(editInfo.shareUrl);
        dialogBinding.nameEt.setText(editInfo.name);
        dialogBinding.appidEt.setText(editInfo.appId);
        dialogBinding.pathEt.setText(editInfo.path);
        dialogBinding.parseShareUrlBtn.setOnClickListener(v -> {
            if (dialogBinding.shareUrlEt.getText().length() == 0) {
                ToastUtils.show("请输入小程序分享链接", Toast.LENGTH_SHORT);
                return;
            }
            // 解析链接里的appid和path
            URL url;
            try {
                // Only the URL's syntax is checked here. A link that parses but cannot be reached
                // fails later, in onFailure.
                url = new URL(dialogBinding.shareUrlEt.getText().toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
                ToastUtils.show("输入的链接存在问题，请检查", Toast.LENGTH_SHORT);
                return;
            }
            // A new client is built for each parse click.
            OkHttpClient client = new OkHttpClient().newBuilder().build();

            Request request = new Request.Builder()
                    .url(url)
                    .build();
            LoadingDialog loadingDialog = new LoadingDialog(getContext());
            // Every outcome of the call, whether failure, an error status or a parsed result,
            // dismisses this loading dialog first.
            loadingDialog.progressDialog.show();
            client.newCall(request).enqueue(new MainThreadCallback(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    loadingDialog.progressDialog.dismiss();
                    // Each failure path clears the ID and path fields, so stale values from an
                    // earlier parse cannot be saved with a new link.
                    dialogBinding.appidEt.getText().clear();
                    dialogBinding.pathEt.getText().clear();
                    ToastUtils.show(e.getMessage(), Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    loadingDialog.progressDialog.dismiss();
                    if (!response.isSuccessful()) {
                        dialogBinding.appidEt.getText().clear();
                        dialogBinding.pathEt.getText().clear();
                        ToastUtils.show("无法解析，请检查分享链接是否正确", Toast.LENGTH_SHORT);
                        return;
                    }
                    // response.request() is the last request OkHttp made after following
                    // redirects. The scheme is therefore read from the final URL's query, not from
                    // the response body.
                    String schemeUrl = response.request().url().queryParameter("scheme");
                    if (schemeUrl == null) {
                        dialogBinding.appidEt.getText().clear();
                        dialogBinding.pathEt.getText().clear();
                        ToastUtils.show("无法解析，请检查分享链接是否正确", Toast.LENGTH_SHORT);
                        return;
                    }
                    // Only a scheme with the startapp prefix is accepted. Any other scheme is
                    // treated as unparseable.
                    if (!schemeUrl.startsWith("alipays://platformapi/startapp?")) {
                        dialogBinding.appidEt.getText().clear();
                        dialogBinding.pathEt.getText().clear();
                        ToastUtils.show("无法解析，请检查分享链接是否正确", Toast.LENGTH_SHORT);
                        return;
                    }
                    Uri schemeUri = Uri.parse(schemeUrl);
                    String appId = schemeUri.getQueryParameter("appId");
                    String page = schemeUri.getQueryParameter("page");
                    if (TextUtils.isEmpty(appId)) {
                        dialogBinding.appidEt.getText().clear();
                        dialogBinding.pathEt.getText().clear();
                        ToastUtils.show("无法解析，请检查分享链接是否正确", Toast.LENGTH_SHORT);
                        return;
                    }
                    dialogBinding.appidEt.setText(appId);
                    // page may be absent. The path field then ends up empty, which the save button
                    // allows.
                    dialogBinding.pathEt.setText(page);
                }
            }));
        });

        CommAlertDialog dialog = new CommAlertDialog(getContext(), false);
        if (info == null) {
            dialog.setTitle("新增");
            dialog.setNegativeButton(R.string.cancel, (pop, v) -> {
                pop.dialog.dismiss();
            });
        } else {
            // Only the edit dialog is made cancelable. The add dialog keeps its construction
            // setting.
            dialog.dialog.setCancelable(true);
            dialog.setTitle("编辑");
            // Copied to a new local because key is reassigned above, and lambdas may only capture
            // effectively final variables.
            String keyToDelete = key;
            dialog.setNegativeButton(R.string.delete, (pop, v) -> {
                AlipayMiniApps.mmkv.remove(keyToDelete);
                pop.dialog.dismiss();
                // The null check covers a dialog opened before onViewCreated assigned the adapter.
                // Storage is still changed, but the list is not refreshed.
                if (adapter != null) {
                    loadSavedSection();
                    adapter.notifyDataChanged();
                    showLetters();
                }
            });
        }
        dialog.setView(dialogBinding.getRoot());
        AlipayMiniApps.SchemeInfo finalInfo = editInfo;
        // Copies for the same reason as above, since key and editInfo are not effectively final.
        String finalKey = key;
        dialog.setPositiveButton(R.string.save, (pop, v) -> {
            // Name and ID are required, and the dialog stays open with focus on the first empty
            // one. The share link and path may be empty.
            if (dialogBinding.nameEt.getText().length() == 0) {
                ToastUtils.show("请输入名称", Toast.LENGTH_SHORT);
                dialogBinding.nameEt.requestFocus();
                return;
            }
            if (dialogBinding.appidEt.getText().length() == 0) {
                ToastUtils.show("请输入小程序ID", Toast.LENGTH_SHORT);
                dialogBinding.appidEt.requestFocus();
                return;
            }
            finalInfo.shareUrl = dialogBinding.shareUrlEt.getText().toString();
            finalInfo.name = dialogBinding.nameEt.getText().toString();
            finalInfo.appId = dialogBinding.appidEt.getText().toString();
            finalInfo.path = dialogBinding.pathEt.getText().toString();
            // Saving under an existing key replaces that entry. A new key adds one.
            AlipayMiniApps.mmkv.encode(finalKey, new Gson().toJson(finalInfo));
            pop.dialog.dismiss();
            if (adapter != null) {
                // Reload first, then notify, so the adapter binds the rebuilt '@' section. Then
                // rebuild the side bar, because the '@' letter may have just appeared.
                loadSavedSection();
                adapter.notifyDataChanged();
                showLetters();
            }
        });
        dialog.dialog.show();
    }

    @Override
    public void onRelease() {

    }





    /**
     * Maps each section to a group with a header that shows its letter, and each item to a child
     * that shows its name. Its sections reference is the fragment's list, so it sees changes once
     * notified.
     */
    public static class MiniAppAdapter extends SectionedAdapter {

        public final Context context;
        public final List<Section> sections;

        public MiniAppAdapter(Context context, List<Section> sections) {
            this.context = context;
            this.sections = sections;
        }

        @Override
        public int getChildrenCount(int section) {
            return sections.get(section).items.size();
        }

        @Override
        public int getGroupCount() {
            return sections.size();
        }

        @Override
        public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
            MiniAppItem miniAppItem = sections.get(section).items.get(position);
            ((SimpleViewHolder) holder)
                    .setText(R.id.name, miniAppItem.info.name);
        }

        @Override
        public boolean hasHeader(int section) {
            return true;
        }

        @Override
        public boolean hasFooter(int section) {
            return false;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
            Section item = sections.get(section);
            ((SimpleViewHolder) holder)
                    .setText(R.id.section, String.valueOf(item.letter));
        }

        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

        }

        @Override
        public RecyclerView.ViewHolder onCreateChildViewHolder(int viewType) {
            ActivityQuickStartFragmentAlipayMiniAppItemBinding binding = ActivityQuickStartFragmentAlipayMiniAppItemBinding.inflate(LayoutInflater.from(context));
            return new SimpleViewHolder(binding.getRoot());
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(int viewType) {
            ActivityQuickStartFragmentAlipayMiniAppItemTitleBinding binding = ActivityQuickStartFragmentAlipayMiniAppItemTitleBinding.inflate(LayoutInflater.from(context));
            return new SimpleViewHolder(binding.getRoot());
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(int viewType) {
            // Never called for a real footer, since hasFooter is false for every section.
            return null;
        }
    }

    public static class Section {
        public char letter;
        /**
         * For the '@' section, items come only from storage.
         */
        public List<MiniAppItem> items;
    }

    public static class MiniAppItem {
        /**
         * pinyin and sectionLetter are set only for built-in items. Saved items use key and info.
         */
        public String pinyin;
        public char sectionLetter;
        public String key;
        public AlipayMiniApps.SchemeInfo info;
    }

}
