/*
 * Read-only details of a video or audio item: title, video and page URLs, summary, id, time, audio
 * URL and picture. Several field names start with a capital letter while others do not. Each
 * getter returns null for a value that was never filled.
 */
package tide.juyun.com.bean;

/**
 * 视频/音频详情
 */
public class VideoBean {
    private String Title;
    private String videourl;
    private String wapurl;
    private String Summary;
    private String GlobalID;
    private String Time;
    private String Audio;
    private String Photo;

    public String getTitle() {
        return Title;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getWapurl() {
        return wapurl;
    }

    public String getSummary() {
        return Summary;
    }

    public String getGlobalID() {
        return GlobalID;
    }

    public String getTime() {
        return Time;
    }

    public String getAudio() {
        return Audio;
    }

    public String getPhoto() {
        return Photo;
    }
}
