/*
 * Gson wrapper for the live list response; objectFromData parses it and getResult returns the
 * entries in response order.
 */
package com.live.tidemedia.juxian.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 直播列表: {status, message, result:[LiveListBean]}
 */
public class LiveListEntity {

    private int status;
    private String message;
    /**
     * Null when the response has no result key.
     */
    private List<LiveListBean> result;

    /**
     * Builds a new Gson on each call; null input gives null, and malformed JSON throws a
     * JsonSyntaxException.
     */
    public static LiveListEntity objectFromData(String str) {
        return new Gson().fromJson(str, LiveListEntity.class);
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<LiveListBean> getResult() {
        return result;
    }
}
