package com.jalnezo.comm.widget.global.app.bean;

/** A body of BingImageApi.fetchTodayImage; no caller reads its fields yet. */
public class BingTodayImgResp {
}
