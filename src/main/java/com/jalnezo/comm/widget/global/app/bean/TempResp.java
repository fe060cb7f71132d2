package com.jalnezo.comm.widget.global.app.bean;

/** A body of unnamed.ServerApi wrapping T; no caller reads its fields. */
public class TempResp<T> {
}
