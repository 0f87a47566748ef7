package cn.jzvdt;

/** Stand-in for the JiaoZi video player fork cn.jzvdt (not served by any registry): the player's source (URL, title) and its share listener. */
public class JZDataSource {
    public String url;
    public String title;
    private ShareListener shareListener;

    public JZDataSource(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getCurrentUrl() {
        return url;
    }

    public void setShareListener(ShareListener listener) {
        shareListener = listener;
    }

    public ShareListener getShareListener() {
        return shareListener;
    }

    public interface ShareListener {
        void onShare();
    }
}
