package com.jalnezo.comm.widget.global.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalnezo.comm.widget.global.databinding.ActivityAppListBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FinishClickListener;
import unnamed.TouchActionFeature;

/**
 * The installed apps: a tap returns the app's package ("pkg"); started with "ids" (packages joined
 * by commas) they are checked, and save returns the checked ones as "ids".
 */
public class AppListActivity extends Activity {
    public ActivityAppListBinding binding;
    public List<ResolveInfo> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backBtn.setOnClickListener(new FinishClickListener(this));
        apps = TouchActionFeature.launchableApps(this);
        String[] labels = new String[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = apps.get(i).loadLabel(getPackageManager()).toString();
        }
        String ids = getIntent().getStringExtra("ids");
        ListView list = binding.listView;
        list.setAdapter(new ArrayAdapter<>(this, ids == null ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, labels));
        if (ids == null) {
            list.setOnItemClickListener((parent, view, position, id) -> finish("pkg", pkg(position)));
            return;
        }
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        List<String> chosen = Arrays.asList(ids.split(","));
        for (int i = 0; i < apps.size(); i++) {
            list.setItemChecked(i, chosen.contains(pkg(i)));
        }
        binding.okBtn.setVisibility(View.VISIBLE);
        binding.okBtn.setOnClickListener(v -> {
            List<String> checked = new ArrayList<>();
            for (int i = 0; i < apps.size(); i++) {
                if (list.isItemChecked(i)) {
                    checked.add(pkg(i));
                }
            }
            finish("ids", TextUtils.join(",", checked));
        });
    }

    private String pkg(int position) {
        return apps.get(position).activityInfo.packageName;
    }

    private void finish(String key, String value) {
        setResult(RESULT_OK, new Intent().putExtra(key, value));
        finish();
    }
}
