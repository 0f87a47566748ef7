/*
 * Serializable record whose replies are more FavorBean2 objects held in reply, so a thread forms a
 * tree of the same type. Values are read through getters only. The no-argument constructor leaves
 * every field null or 0, and the one-argument constructor sets just avatar.
 */
package tide.juyun.com.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 评论（含回复）；短视频点赞头像列表也用它
 */
public class FavorBean2 implements Serializable {
    private String id;
    /**
     * GlobalID and globalid are two distinct fields that differ only in case. Each has its own
     * getter, and neither copies the other.
     */
    private String GlobalID;
    private String globalid;
    private String contentID;
    private String title;
    private String username;
    private String targetusername;
    private String avatar;
    private String content;
    private String date;
    private String zancount;
    private int canzan;
    /**
     * Recursive: each reply can carry its own reply list.
     */
    private ArrayList<FavorBean2> reply;

    public FavorBean2() {
    }

    public FavorBean2(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public String getGlobalID() {
        return GlobalID;
    }

    public String getGlobalid() {
        return globalid;
    }

    public String getContentID() {
        return contentID;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public String getTargetusername() {
        return targetusername;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getZancount() {
        return zancount;
    }

    public int getCanzan() {
        return canzan;
    }

    public ArrayList<FavorBean2> getReply() {
        return reply;
    }
}
