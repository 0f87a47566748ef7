/*
 * Read-only holder for one reported item: title, time, text, an optional video and five numbered
 * picture slots. There are only getters, and the class is Serializable, so the whole object can be
 * written out in one piece.
 */
package tide.juyun.com.bean;

import java.io.Serializable;

/**
 * 爆料详情
 */
public class NewthingsBeanx implements Serializable {
    private String title;
    private String time;
    private String content;
    private String video;
    /**
     * Unused picture slots stay null, so callers should check each slot before using it.
     */
    private String photo;
    private String photo2;
    private String photo3;
    private String photo4;
    private String photo5;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getVideo() {
        return video;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhoto2() {
        return photo2;
    }

    public String getPhoto3() {
        return photo3;
    }

    public String getPhoto4() {
        return photo4;
    }

    public String getPhoto5() {
        return photo5;
    }
}
