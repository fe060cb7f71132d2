package com.jalnezo.comm.widget.global.app.bean;

/** A body of unnamed.h3; no caller reads its fields yet. */
public class MessageBoardSendReq {
}
