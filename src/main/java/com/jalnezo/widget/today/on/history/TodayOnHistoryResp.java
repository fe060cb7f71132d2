package com.jalnezo.widget.today.on.history;

/** The body of unnamed.TodayOnHistoryApi; no caller reads its fields yet. */
public class TodayOnHistoryResp {
}
