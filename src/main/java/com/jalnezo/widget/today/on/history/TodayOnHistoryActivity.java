/*
 * Shows a list backed by events. onCreate fetches today's events once, off the main thread, and on
 * success appends them to the list the adapter reads, then notifies the adapter. A thrown error, a
 * non-200 code or a missing body shows a toast instead. The pending request is dropped in
 * onDestroy.
 */
package com.jalnezo.widget.today.on.history;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.NewsEventBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import unnamed.NewsAdapter;
import unnamed.TodayOnHistoryApi;
import unnamed.UiSchedulers;
import unnamed.WorkSchedulers;

/** Today on history: the server's events of today, each by its title; a tap opens its link. */
public class TodayOnHistoryActivity extends Activity {
    public ListView list;
    public NewsAdapter adapter;
    /**
     * The adapter reads this same list, so change it only on the main thread and follow each
     * change with notifyDataSetChanged.
     */
    private final List<NewsEventBean> events = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.today_on_history);
        adapter = new NewsAdapter(this, events);
        list = new ListView(this);
        list.setAdapter(adapter);
        setContentView(list);
        // execute() blocks, so it runs on WorkSchedulers.io; results come back on the main thread,
        // where the list and adapter are touched.
        disposables.add(Observable.fromCallable(() -> TodayOnHistoryApi.ApiHolder.api.getTodayOnHistory().execute())
                .subscribeOn(WorkSchedulers.io)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(response -> {
                    TodayOnHistoryResp resp = response.body();
                    if (resp == null || resp.getCode() != 200) {
                        // Prefers the server's own message; with no body, it falls back to the
                        // HTTP status message.
                        fail(resp != null ? resp.getMsg() : response.message());
                        return;
                    }
                    // A null data field leaves the list empty but still refreshes the adapter.
                    if (resp.getData() != null) {
                        events.addAll(resp.getData());
                    }
                    adapter.notifyDataSetChanged();
                }, e -> fail(e.getMessage())));
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late result from reaching this activity after it is gone.
        disposables.clear();
        super.onDestroy();
    }

    private void fail(String message) {
        Toast.makeText(this, getString(R.string.login_fail_format, message), Toast.LENGTH_SHORT).show();
    }
}
