/*
 * Plain bean for one timer, stored as part of ListTimeWidget's time_list array; it holds no logic
 * of its own.
 */
package com.jalnezo.widget.time.bean;

/** One timer of the timer list: its title, its target time and when it was made (ms). */
public class TimeListItem {
    private long id;
    private String title;
    /**
     * Epoch milliseconds; ListTimeWidget.getDaysText keeps only its local calendar day.
     */
    private long target;
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTarget() {
        return target;
    }

    public void setTarget(long target) {
        this.target = target;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
