/*
 * Holds one picture's title, summary and URL. Only picbsurl has a setter, so the URL can be
 * rewritten after loading while the other two stay fixed.
 */
package tide.juyun.com.bean;

/**
 * 图集中的一张图
 */
public class ImageBean {
    private String picstitle;
    private String picssummary;
    private String picbsurl;

    public String getPicstitle() {
        return picstitle;
    }

    public String getPicssummary() {
        return picssummary;
    }

    public String getPicbsurl() {
        return picbsurl;
    }

    public void setPicbsurl(String picbsurl) {
        this.picbsurl = picbsurl;
    }
}
