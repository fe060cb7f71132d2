package com.jalnezo.comm.widget.global.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.example.raccoon.dialogwidget.databinding.CommActivitySearchListBinding;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import unnamed.TextWatcherCompat;
import unnamed.TimeZoneList;
import unnamed.TimeZoneSearchSource;
import unnamed.UiSchedulers;
import unnamed.WorkSchedulers;

/**
 * Picks a time zone: the zones whose label holds the typed text, searched off the main thread on
 * each edit. A pick returns the zone's id as EXTRA_TIME_ZONE.
 */
public class TimeZoneListActivity extends Activity {
    public static final String EXTRA_TIME_ZONE = "time_zone";
    public CommActivitySearchListBinding binding;
    public ArrayAdapter<TimeZoneList.Item> adapter;
    private Disposable search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommActivitySearchListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        binding.resultList.setAdapter(adapter);
        binding.resultList.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TIME_ZONE, adapter.getItem(position).id));
            finish();
        });
        binding.searchEt.addTextChangedListener((TextWatcherCompat) s -> search(s.toString()));
        search("");
    }

    public void search(String query) {
        if (search != null) {
            search.dispose();
        }
        search = Observable.create(new TimeZoneSearchSource(query))
                .subscribeOn(WorkSchedulers.io)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(list -> {
                    adapter.clear();
                    adapter.addAll(list.items);
                });
    }

    @Override
    protected void onDestroy() {
        search.dispose();
        super.onDestroy();
    }
}
