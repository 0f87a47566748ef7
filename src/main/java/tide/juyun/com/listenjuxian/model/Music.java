/*
 * Plain data holder for one audio item: setters store values and getters hand them back unchanged,
 * with no validation and no derived fields. Because it is Serializable it can travel in an Intent
 * or Bundle, so any field added later must itself be serializable, or writing the object fails at
 * runtime.
 */
package tide.juyun.com.listenjuxian.model;

import java.io.Serializable;

/**
 * 一首音频：播放列表里的一项（听书 / 音频文章）
 */
public class Music implements Serializable {
    // 类型 1：网络音频
    private int type;
    // 播放地址
    private String path;
    private String fileName;
    // 专辑id，这里存的是文章的contentId
    private long albumId;
    private String coverPath;
    private String title;
    private String artist;
    private String price;
    // 网络地址
    private String neturl;

    /**
     * No constructor sets a default, so an item whose type was never set reports 0, not the 1
     * documented on the field.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNeturl() {
        return neturl;
    }

    public void setNeturl(String neturl) {
        this.neturl = neturl;
    }
}
