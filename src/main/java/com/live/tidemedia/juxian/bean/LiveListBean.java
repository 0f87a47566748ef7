/*
 * One entry of the live list, filled by Gson and exposed only through getters.
 */
package com.live.tidemedia.juxian.bean;

/**
 * 直播列表的一项; live_state: 0 未开始, 1 直播中, 2 可回看
 */
public class LiveListBean {

    private int id;
    private String title;
    private String coverpicture;
    /**
     * Kept as a String, so any numeric use needs parsing first.
     */
    private String online_number;
    /**
     * Stays 0 when the key is absent, which reads as not started.
     */
    private int live_state;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverpicture() {
        return coverpicture;
    }

    public String getOnline_number() {
        return online_number;
    }

    public int getLive_state() {
        return live_state;
    }
}
