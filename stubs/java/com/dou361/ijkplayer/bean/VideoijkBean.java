package com.dou361.ijkplayer.bean;

/** Stand-in for the dou361 ijkplayer fork (not served by any registry): one play source (stream name such as "标清", and URL). */
public class VideoijkBean {
    private String stream;
    private String url;

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
