/*
 * One short-video entry, Serializable so it can be passed between screens. Most fields are
 * read-only. Setters exist only for zancount, canzan and haswatch, so these three can be updated
 * in place after loading.
 */
package tide.juyun.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 短视频列表中的一条
 */
public class CommunityListItemBean implements Serializable {
    private String contentid;
    private String title;
    private String content;
    private String photo;
    private String name;
    private String avatar;
    private String userid;
    private String duration;
    private String zancount;
    private int canzan;
    /**
     * FavorBean2 also implements Serializable, which serializing this item requires for the
     * elements held here.
     */
    private List<FavorBean2> zanlist;
    private int haswatch;
    private String shareurl;
    private String commentcount;
    private String videourl;
    /**
     * The two int dimensions start at 0 when no value was set.
     */
    private int thumbnail_width;
    private int thumbnail_height;

    public String getContentid() {
        return contentid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserid() {
        return userid;
    }

    public String getDuration() {
        return duration;
    }

    public String getZancount() {
        return zancount;
    }

    /**
     * zancount is a String and canzan is an int, each with its own setter. Changing one leaves the
     * other unchanged, so both must be updated when they change together.
     */
    public void setZancount(String zancount) {
        this.zancount = zancount;
    }

    public int getCanzan() {
        return canzan;
    }

    public void setCanzan(int canzan) {
        this.canzan = canzan;
    }

    public List<FavorBean2> getZanlist() {
        return zanlist;
    }

    public void setHaswatch(int haswatch) {
        this.haswatch = haswatch;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public String getVideourl() {
        return videourl;
    }

    public int getThumbnail_width() {
        return thumbnail_width;
    }

    public int getThumbnail_height() {
        return thumbnail_height;
    }
}
