/*
 * Shows a sectioned, letter-indexed list of WeChat mini apps. Built-in entries come from
 * ShortcutRepository and are grouped by the first letter of their name's pinyin. User-added
 * entries are read from MMKV and kept in an '@' section at the top. The sections list is shared
 * with MiniAppAdapter, so each reload edits it in place and then refreshes the adapter and side
 * bar. Long-pressing a user entry opens an edit dialog whose save and delete actions write MMKV
 * and trigger that reload; built-in entries cannot be edited.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.databinding.ActivityQuickStartFragmentAddWechatMiniAppBinding;
import com.jalnezo.comm.widget.global.databinding.ActivityQuickStartFragmentWechatMiniAppBinding;
import com.jalnezo.comm.widget.global.databinding.ActivityQuickStartFragmentWechatMiniAppItemBinding;
import com.jalnezo.comm.widget.global.databinding.ActivityQuickStartFragmentWechatMiniAppItemTitleBinding;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.tencent.mmkv.MMKV;
import com.xxxlin.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WechatMiniAppListFragment extends BindingFragment<ActivityQuickStartFragmentWechatMiniAppBinding> {
    public static final int INIT_MARKER;
    /**
     * Stays null until initView runs; the dialog handlers check it and skip the reload while it is
     * unset.
     */
    public MiniAppAdapter adapter;
    /**
     * Ordered groups behind both the adapter and the side bar: the optional '@' section first,
     * then the built-in letter sections. The adapter keeps this same list object, so it must be
     * changed in place, never reassigned.
     */
    public final List<Section> sections = new ArrayList<>();

    static {
        INIT_MARKER = 0;
    }

    /**
     * Treats each Section as a group, with a header showing its letter, and each MiniAppItem as a
     * child row showing its config name. Group and child indexes are positions in the shared
     * sections list.
     */
    public static class MiniAppAdapter extends SectionedAdapter {
        public final Context context;
        public final List<Section> sections;

        public MiniAppAdapter(Context context, List<Section> list) {
            this.context = context;
            this.sections = list;
        }

        @Override
        public int getChildrenCount(int i) {
            return this.sections.get(i).items.size();
        }

        @Override
        public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int i, int i2) {
            // User items show the name stored inside their JSON here, not their MMKV key.
            MiniAppItem miniAppItem = this.sections.get(i).items.get(i2);
            ((SimpleViewHolder) holder).setText(R.id.name, miniAppItem.config.name);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int i) {
            ((SimpleViewHolder) holder).setText(R.id.section, String.valueOf(this.sections.get(i).letter));
        }

        @Override
        public int getGroupCount() {
            return this.sections.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateChildViewHolder(int i) {
            return new SimpleViewHolder(ActivityQuickStartFragmentWechatMiniAppItemBinding.inflate(LayoutInflater.from(this.context)).getRoot());
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(int i) {
            return new SimpleViewHolder(ActivityQuickStartFragmentWechatMiniAppItemTitleBinding.inflate(LayoutInflater.from(this.context)).getRoot());
        }

        /**
         * No group reports a footer; the footer factory returns null and the footer binder does
         * nothing.
         */
        @Override
        public boolean hasFooter(int i) {
            return false;
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(int i) {
            return null;
        }

        @Override
        public boolean hasHeader(int i) {
            return true;
        }

        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int i) {
        }
    }

    /**
     * One list row. name holds the MMKV key and is set only for user-added items, which is how the
     * long-press handler tells them apart from built-ins. path holds the pinyin of the name and
     * sortLetter its grouping letter; both are set only for built-ins.
     */
    public static class MiniAppItem {
        public String name;
        public MiniAppStore.MiniApp config;
        public String path;
        public char sortLetter;
    }

    /**
     * A run of rows that share one letter: 'A' to 'Z', '#' for other first characters, or '@' for
     * user-added apps.
     */
    public static class Section {
        public char letter;
        public List<MiniAppItem> items;
    }

    // Side bar labels follow the section letters in list order, including '@' when present.
    // They are computed again with each reload of the sections.
    public final void showLetters() {
        String[] strArr = new String[this.sections.size()];
        for (int i = 0; i < this.sections.size(); i++) {
            strArr[i] = String.valueOf(this.sections.get(i).letter);
        }
        binding.sideBar.setDataResource(strArr);
    }

    // User-added mini apps are listed under the '@' section at the top
    public final void loadMiniApps() {
        // Removing the old '@' section first stops repeated reloads from stacking duplicate
        // sections. Built-in sections never use '@', so only the user section can match.
        if (!this.sections.isEmpty() && this.sections.get(0).letter == '@') {
            this.sections.remove(0);
        }
        // Every key in this MMKV instance is read as a mini app entry; a null key array means
        // there are none.
        String[] allKeys = MiniAppStore.mmkv.allKeys();
        HashMap storedApps = new HashMap();
        if (allKeys != null) {
            for (String storedKey : allKeys) {
                MMKV mmkv = MiniAppStore.mmkv;
                String json = mmkv.getString(storedKey, null);
                // An empty or missing value maps to a null config rather than being skipped, so
                // that key still gets a row.
                storedApps.put(storedKey, TextUtils.isEmpty(json) ? null : (MiniAppStore.MiniApp) VipChecker.fromJson(json, MiniAppStore.MiniApp.class));
            }
        }
        // With nothing stored, no '@' section is added back, so deleting the last user app removes
        // the section entirely.
        if (storedApps.size() == 0) {
            return;
        }
        ArrayList<MiniAppItem> arrayList = new ArrayList<>();
        Section section = new Section();
        section.letter = '@';
        section.items = arrayList;
        this.sections.add(0, section);
        // Rows follow HashMap key order, which is not sorted by name or by time.
        for (String storedKey : (Set<String>) storedApps.keySet()) {
            MiniAppItem miniAppItem = new MiniAppItem();
            miniAppItem.name = storedKey;
            miniAppItem.config = (MiniAppStore.MiniApp) storedApps.get(storedKey);
            arrayList.add(miniAppItem);
        }
    }

    public final void showEditDialog(String str, MiniAppStore.MiniApp miniApp) {
        // A null key means a new entry, so a fresh key is derived from the current time in
        // milliseconds. Editing reuses the existing key, and saving overwrites that entry.
        String key = str == null ? VipChecker.cacheKey("id_").append(System.currentTimeMillis()).toString() : str;
        // When editing, this is the caller's own MiniApp object, so a save changes the in-memory
        // item before the reload replaces it.
        final MiniAppStore.MiniApp editingApp = miniApp == null ? new MiniAppStore.MiniApp("", "") : miniApp;
        final ActivityQuickStartFragmentAddWechatMiniAppBinding inflate = ActivityQuickStartFragmentAddWechatMiniAppBinding.inflate(LayoutInflater.from(getContext()));
        inflate.linkTv.setText(Html.fromHtml(getString(R.string.wechat_mini_app_tips), 0));
        inflate.linkTv.setMovementMethod(LinkMovementMethod.getInstance());
        inflate.nameEt.setText(editingApp.name);
        inflate.userNameEt.setText(editingApp.userName);
        inflate.pathEt.setText(editingApp.path);
        CommAlertDialog commAlertDialog = new CommAlertDialog(getContext(), false);
        // Only edit mode calls setCancelable(true); add mode keeps whatever the constructor set.
        if (miniApp == null) {
            commAlertDialog.setTitleText("新增");
            commAlertDialog.setNegativeButton(R.string.cancel, new CommAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(CommAlertDialog commAlertDialog2, View view) {
                    commAlertDialog2.dialog.dismiss();
                }
            });
        } else {
            commAlertDialog.dialog.setCancelable(true);
            commAlertDialog.setTitleText("编辑");
            final String deleteKey = key;
            commAlertDialog.setNegativeButton(R.string.delete, new CommAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(CommAlertDialog commAlertDialog2, View view) {
                    commAlertDialog2.dialog.dismiss();
                    // Deletes using the same key the item was loaded under.
                    MiniAppStore.mmkv.remove(deleteKey);
                    WechatMiniAppListFragment fragment = WechatMiniAppListFragment.this;
                    if (fragment.adapter != null) {
                        // The order matters here. loadMiniApps first rebuilds the '@' section in
                        // the shared list. The adapter is notified after that, and the side bar
                        // labels are then recomputed from the new sections.
                        fragment.loadMiniApps();
                        fragment.adapter.notifyDataChanged();
                        fragment.showLetters();
                    }
                }
            });
        }
        commAlertDialog.setContentView(inflate.getRoot());
        final MiniAppStore.MiniApp savedApp = editingApp;
        final String saveKey = key;
        commAlertDialog.setPositiveButton(R.string.save, new CommAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(CommAlertDialog commAlertDialog2, View view) {
                // A failed check returns without dismissing the dialog, so it stays open with the
                // empty field focused; the path field may be left empty.
                if (inflate.nameEt.getText().length() == 0) {
                    ToastUtils.show("请输入名称", Toast.LENGTH_SHORT);
                    inflate.nameEt.requestFocus();
                    return;
                }
                if (inflate.userNameEt.getText().length() == 0) {
                    ToastUtils.show("请输入小程序「账号原始ID」", Toast.LENGTH_SHORT);
                    inflate.userNameEt.requestFocus();
                    return;
                }
                MiniAppStore.MiniApp app = savedApp;
                app.name = inflate.nameEt.getText().toString();
                app.userName = inflate.userNameEt.getText().toString();
                app.path = inflate.pathEt.getText().toString();
                // The entry is saved as Gson JSON under its key, which is the form loadMiniApps
                // parses back.
                MiniAppStore.mmkv.encode(saveKey, new Gson().toJson(savedApp));
                commAlertDialog2.dialog.dismiss();
                WechatMiniAppListFragment fragment = WechatMiniAppListFragment.this;
                if (fragment.adapter != null) {
                    fragment.loadMiniApps();
                    fragment.adapter.notifyDataChanged();
                    fragment.showLetters();
                }
            }
        });
        commAlertDialog.dialog.show();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        Map<Integer, ShortcutInfo> shortcutMap = ShortcutRepository.entries;
        List<MiniAppStore.MiniApp> list = ShortcutRepository.builtinWechatMiniApps;
        ArrayList builtins = new ArrayList(list.size());
        builtins.addAll(list);
        ArrayList items = new ArrayList(builtins.size());
        Iterator it = builtins.iterator();
        while (it.hasNext()) {
            MiniAppStore.MiniApp miniApp = (MiniAppStore.MiniApp) it.next();
            MiniAppItem miniAppItem = new MiniAppItem();
            miniAppItem.config = miniApp;
            // path stores the pinyin of the display name, and its first character decides the
            // section.
            miniAppItem.path = ShortcutResolver.toPinyin(miniApp.name);
            char letter = miniAppItem.path.charAt(0);
            // For example, pinyin starting with 'W' goes under 'W', while pinyin starting with a
            // digit goes under '#'.
            if (letter < 'A' || letter > 'Z') {
                letter = '#';
            }
            miniAppItem.sortLetter = letter;
            items.add(miniAppItem);
        }
        // The grouping below depends on this order putting equal sortLetter values next to each
        // other; otherwise one letter would get several sections.
        Collections.sort(items, MiniAppComparator.INSTANCE);
        // A space never equals a sort letter, so the first item always opens a section. For
        // example, sorted letters A, A, B, # give section A with two rows, and sections B and #
        // with one row each.
        char sectionLetter = ' ';
        ArrayList sectionItems = new ArrayList();
        Iterator it2 = items.iterator();
        while (it2.hasNext()) {
            MiniAppItem miniAppItem2 = (MiniAppItem) it2.next();
            char itemLetter = miniAppItem2.sortLetter;
            if (itemLetter != sectionLetter) {
                ArrayList newSectionItems = new ArrayList();
                Section section = new Section();
                section.letter = miniAppItem2.sortLetter;
                section.items = newSectionItems;
                this.sections.add(section);
                sectionItems = newSectionItems;
                sectionLetter = itemLetter;
            }
            sectionItems.add(miniAppItem2);
        }
        // This runs after the built-in sections exist, so the '@' section is inserted at index 0
        // ahead of them.
        loadMiniApps();
        this.adapter = new MiniAppAdapter(getContext(), this.sections);
        this.adapter.onChildClickListener = new MiniAppClickListener(this);
        this.adapter.onChildLongClickListener = new SectionedAdapter.OnChildLongClickListener() {
            @Override
            public boolean onChildLongClick(SectionedAdapter sectionedAdapter, RecyclerView.ViewHolder holder, int i, int i2) {
                MiniAppItem miniAppItem3 = WechatMiniAppListFragment.this.sections.get(i).items.get(i2);
                // Only user items carry a name (their MMKV key); built-in items fall through to
                // the toast. Both paths return true, which consumes the long press.
                if (!TextUtils.isEmpty(miniAppItem3.name)) {
                    WechatMiniAppListFragment.this.showEditDialog(miniAppItem3.name, miniAppItem3.config);
                    return true;
                }
                ToastUtils.show("内置提供的小程序无法修改", Toast.LENGTH_SHORT);
                return true;
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(this.adapter);
        // The side bar labels are set only once all sections, including '@', are in place.
        showLetters();
        binding.sideBar.setOnStrSelectCallBack(new SideBarSelectListener(this));
        binding.wrapInputAppid.setOnClickListener(new InputAppIdClickListener(this));
    }
}
