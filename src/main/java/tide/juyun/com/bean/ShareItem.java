/*
 * Holds two identifiers used for sharing, gid and globalid. Both are read-only strings.
 */
package tide.juyun.com.bean;

/**
 * 网页通过 JS 传来的分享数据
 */
public class ShareItem {
    private String gid;
    private String globalid;

    public String getGid() {
        return gid;
    }

    public String getGlobalid() {
        return globalid;
    }
}
