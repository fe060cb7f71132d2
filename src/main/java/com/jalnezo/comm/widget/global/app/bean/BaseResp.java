/*
 * Holds the fields common to the server's answers; with no setters, only parsing fills them, and
 * subclasses add their own data.
 */
package com.jalnezo.comm.widget.global.app.bean;

/** The server's answer: code 200 when it did what was asked, else msg says why not. */
public class BaseResp {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
