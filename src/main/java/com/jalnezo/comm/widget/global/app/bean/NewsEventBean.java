/*
 * Set only by the constructor, with no setters, so the getters return exactly what was passed,
 * null included.
 */
package com.jalnezo.comm.widget.global.app.bean;

/** A news event of a news list: its title and the link that shows it. */
public class NewsEventBean {
    private String title;
    private String viewUrl;

    public NewsEventBean(String title, String viewUrl) {
        this.title = title;
        this.viewUrl = viewUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getViewUrl() {
        return viewUrl;
    }
}
