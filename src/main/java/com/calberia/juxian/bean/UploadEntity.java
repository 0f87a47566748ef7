/*
 * Holds a local file path for a multipart upload, plus a video flag. Fields are fixed at
 * construction, and equality is by identity because equals isn't overridden.
 */
package com.calberia.juxian.bean;

/**
 * 待上传的本地文件
 */
public class UploadEntity {

    private String path;
    private boolean isVideo;

    public UploadEntity(String path, boolean isVideo) {
        this.path = path;
        this.isVideo = isVideo;
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return isVideo;
    }
}
