/*
 * Mutable record of the video currently playing: id, title, two URLs, bitrate and duration. Each
 * field has a plain getter and setter with no checks.
 */
package tide.juyun.com.bean;

/**
 * 正在播放的视频，供播放统计使用
 */
public class VideoPlayingBean {
    /**
     * videoId, bitrate and duration are ints that stay 0 until set. Their units are not fixed
     * here, so the code that sets them and the code that reads them must agree on units.
     */
    private int videoId;
    private String title;
    private String videoUrl;
    private String wapUrl;
    private int bitrate;
    private int duration;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
