/*
 * Response body for the today-on-history request; code and msg come from BaseResp, and data
 * carries the events.
 */
package com.jalnezo.widget.today.on.history;

import com.jalnezo.comm.widget.global.app.bean.BaseResp;
import com.jalnezo.comm.widget.global.app.bean.NewsEventBean;

import java.util.List;

/** The body of unnamed.TodayOnHistoryApi: the events of the day asked for, each its title and link. */
public class TodayOnHistoryResp extends BaseResp {
    private List<NewsEventBean> data;

    /**
     * May be null; TodayOnHistoryActivity checks for that before adding.
     */
    public List<NewsEventBean> getData() {
        return data;
    }
}
