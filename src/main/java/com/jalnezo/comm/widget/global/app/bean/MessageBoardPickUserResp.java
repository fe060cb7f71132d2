package com.jalnezo.comm.widget.global.app.bean;

/** A body of unnamed.ServerApi; no caller reads its fields. */
public class MessageBoardPickUserResp {
}
