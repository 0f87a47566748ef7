/*
 * Describes one picture or video to upload. The two-argument constructor sets the local path and
 * the video flag, while url has no setter in this class.
 */
package tide.juyun.com.bean;

/**
 * 待上传/已上传的图片或视频
 */
public class UploadEntity {
    private String path;
    private String url;
    private boolean video;

    /**
     * Leaves path and url null and video false.
     */
    public UploadEntity() {
    }

    public UploadEntity(String path, boolean video) {
        this.path = path;
        this.video = video;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVideo() {
        return video;
    }
}
