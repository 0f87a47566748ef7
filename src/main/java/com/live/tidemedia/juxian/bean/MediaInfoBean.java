package com.live.tidemedia.juxian.bean;

/**
 * 媒体号信息 / 关注的返回
 */
public class MediaInfoBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
