/*
 * Data holder that Gson fills from the live room info result. It has only getters, so its values
 * come from parsing alone. Keys missing from the JSON leave id at 0 and the other fields null.
 */
package com.live.tidemedia.juxian.bean;

import java.util.List;

/**
 * 直播间信息 (live_info 的 result)
 */
public class InfoBean {

    private int id;
    private String title;
    private String summary;
    private String coverpicture;
    private String play_url;
    /**
     * Null when the room info has no menus key.
     */
    private List<Menu> menus;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCoverpicture() {
        return coverpicture;
    }

    public String getPlay_url() {
        return play_url;
    }

    public List<Menu> getMenus() {
        return menus;
    }

    /**
     * 直播间菜单 (投票, 抽奖, 报名, 问答...) ; content_type 为 1 时地址要带上直播间 id
     */
    public static class Menu {
        private String name;
        private String url;
        private int content_type;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getContent_type() {
            return content_type;
        }
    }
}
