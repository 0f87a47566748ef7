/*
 * Flat Gson model shared by two responses, so any field a response lacks stays 0 or null.
 */
package com.live.tidemedia.juxian.bean;

/**
 * 媒体号信息 / 关注的返回; 信息里有 title (名称) 和 watchstatus (1 = 已关注)
 */
public class MediaInfoBean {

    private int status;
    private String message;
    private String title;
    /**
     * 1 means followed; it is also 0 when the key is absent.
     */
    private int watchstatus;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public int getWatchstatus() {
        return watchstatus;
    }
}
