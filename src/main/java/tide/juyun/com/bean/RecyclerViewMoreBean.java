/*
 * Holds one page of a news list: a status, entries under result or list, slide entries, a page
 * count and the list's id and name. It also carries settings for an optional report entry and a
 * category button. The entries are NewsBean objects, so everything nested in them comes along when
 * this object is serialized.
 */
package tide.juyun.com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表页（含轮播、爆料入口）；相关新闻 relation_news.php 也用它
 */
public class RecyclerViewMoreBean implements Serializable {
    public int status;
    /**
     * result and list are separate fields, and each key fills only its own one. Callers must check
     * which of them is non-null.
     */
    private List<NewsBean> result;
    /**
     * pagecount is text, so a caller paging through results has to parse it and handle a missing
     * or non-numeric value.
     */
    private String pagecount;
    private String list_id;
    private String list_name;
    private ArrayList<NewsBean> list;
    private ArrayList<NewsBean> list_slide;
    private boolean baoliao;
    /**
     * location and showcategory are ints that default to 0 when absent. baoliao defaults to false.
     */
    private int location;
    private String photo;
    private String doc_type;
    private String contentUrl;
    private String serial;
    private int showcategory;
    private String buttonname;
    private String baoliaotitle;
    private String mybaoliaotitle;

    public List<NewsBean> getResult() {
        return result;
    }

    public String getPagecount() {
        return pagecount;
    }

    public String getList_id() {
        return list_id;
    }

    public String getList_name() {
        return list_name;
    }

    public ArrayList<NewsBean> getList() {
        return list;
    }

    /**
     * Keeps the given list itself, so later edits to it show through here.
     */
    public void setList(ArrayList<NewsBean> list) {
        this.list = list;
    }

    public ArrayList<NewsBean> getList_slide() {
        return list_slide;
    }

    public boolean isBaoliao() {
        return baoliao;
    }

    public int getLocation() {
        return location;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDoc_type() {
        return doc_type;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getSerial() {
        return serial;
    }

    public int getShowcategory() {
        return showcategory;
    }

    public String getButtonname() {
        return buttonname;
    }

    public String getBaoliaotitle() {
        return baoliaotitle;
    }

    public String getMybaoliaotitle() {
        return mybaoliaotitle;
    }
}
