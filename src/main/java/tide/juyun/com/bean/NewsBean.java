/*
 * Carries one news entry: identifiers, texts, up to three pictures, several link and share URLs,
 * type and jump codes, display switches and flags. Lists of the same type let one entry hold
 * buttons, child items or notices, so a whole column tree travels as one object graph.
 * Serializable lets that graph be written out in one piece. MultiItemEntity lets a multi-type list
 * adapter ask each entry for its view type through getItemType. Jackson skips unknown keys instead
 * of throwing, so extra fields in the input do not stop parsing.
 */
package tide.juyun.com.bean;

import com.chad.librarywl.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻条目：列表项、栏目按钮、广告、跳转参数；也作为 EventBus 事件（跳到首页栏目）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsBean implements Serializable, MultiItemEntity {
    /**
     * contentID, id and GlobalID are separate fields, and each key fills only its own field. Code
     * that reads one of them gets null when the input used another.
     */
    private String contentID;
    private String id;
    private String title;
    private String name;
    private String summary;
    /**
     * Up to three picture URLs. photo2 and photo3 stay null when only one picture is given, so a
     * layout must check them before loading.
     */
    private String photo;
    private String photo2;
    private String photo3;
    /**
     * The content, plain, wap and three share URLs are independent. Nothing here falls back from
     * one to another.
     */
    private String contentUrl;
    private String url;
    private String shareurl;
    private String shareliveurl;
    private String sharepicurl;
    private String wapUrl;
    private String GlobalID;
    /**
     * Type codes come under several keys and are kept as raw strings. Nothing here merges them, so
     * reading doc_type gives null when the input filled doctype.
     */
    private String doc_type;
    private String doctype;
    private String item_type;
    private String type;
    private String jumptype;
    private String parent;
    private String juxian_liveid;
    private String juxian_companyid;
    private String allowcomment;
    private String secondcategory;
    private String frame;
    private String pdf;
    private String date;
    private String docfrom;
    private String content_type;
    private String picssumary;
    /**
     * The display switches are strings, not booleans. Callers compare the text themselves, and a
     * missing key leaves null rather than a default.
     */
    private String showtype;
    private String showcomment;
    private String showcollect;
    private String showtime;
    private String showread;
    private String showcompanyinfo;
    /**
     * Unlike the string switches, mediatype and the booleans below have primitive defaults: 0 and
     * false when a key is missing or the bean is built by hand.
     */
    private int mediatype;
    private boolean exlink;
    private boolean baoliao;
    private boolean advert;
    private boolean listAdvert;
    private boolean itemList;
    private boolean recommen;
    private boolean notice;
    /**
     * Child entries of the same type make the bean recursive. buttonlist is declared as ArrayList,
     * while list and noticelist accept any List.
     */
    private ArrayList<NewsBean> buttonlist;
    private List<NewsBean> list;
    /**
     * noticelist is public and also has accessors, so it can be changed either way. Serializing
     * the bean succeeds only if the lists stored here and in list are themselves serializable, as
     * ArrayList is.
     */
    public List<NewsBean> noticelist;
    /**
     * Starts at 1, and no method in this class changes it.
     */
    private int itemType = 1;

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto2() {
        return photo2;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public String getPhoto3() {
        return photo3;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getShareliveurl() {
        return shareliveurl;
    }

    public void setShareliveurl(String shareliveurl) {
        this.shareliveurl = shareliveurl;
    }

    public void setSharepicurl(String sharepicurl) {
        this.sharepicurl = sharepicurl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    public void setGlobalID(String GlobalID) {
        this.GlobalID = GlobalID;
    }

    public String getDoc_type() {
        return doc_type;
    }

    public void setDoc_type(String doc_type) {
        this.doc_type = doc_type;
    }

    public String getDoctype() {
        return doctype;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getType() {
        return type;
    }

    public String getJumptype() {
        return jumptype;
    }

    public void setJumptype(String jumptype) {
        this.jumptype = jumptype;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getJuxian_liveid() {
        return juxian_liveid;
    }

    public void setJuxian_liveid(String juxian_liveid) {
        this.juxian_liveid = juxian_liveid;
    }

    public String getJuxian_companyid() {
        return juxian_companyid;
    }

    public void setJuxian_companyid(String juxian_companyid) {
        this.juxian_companyid = juxian_companyid;
    }

    public String getAllowcomment() {
        return allowcomment;
    }

    public void setAllowcomment(String allowcomment) {
        this.allowcomment = allowcomment;
    }

    public String getSecondcategory() {
        return secondcategory;
    }

    public void setSecondcategory(String secondcategory) {
        this.secondcategory = secondcategory;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public String getPdf() {
        return pdf;
    }

    public String getDate() {
        return date;
    }

    public String getDocfrom() {
        return docfrom;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getPicssumary() {
        return picssumary;
    }

    public String getShowtype() {
        return showtype;
    }

    public String getShowcomment() {
        return showcomment;
    }

    public String getShowcollect() {
        return showcollect;
    }

    public String getShowtime() {
        return showtime;
    }

    public String getShowread() {
        return showread;
    }

    public String getShowcompanyinfo() {
        return showcompanyinfo;
    }

    public int getMediatype() {
        return mediatype;
    }

    public void setMediatype(int mediatype) {
        this.mediatype = mediatype;
    }

    public boolean isExlink() {
        return exlink;
    }

    public void setExlink(boolean exlink) {
        this.exlink = exlink;
    }

    public boolean isBaoliao() {
        return baoliao;
    }

    public boolean isAdvert() {
        return advert;
    }

    public void setAdvert(boolean advert) {
        this.advert = advert;
    }

    public boolean isListAdvert() {
        return listAdvert;
    }

    public void setListAdvert(boolean listAdvert) {
        this.listAdvert = listAdvert;
    }

    public boolean isItemList() {
        return itemList;
    }

    public void setItemList(boolean itemList) {
        this.itemList = itemList;
    }

    public boolean isRecommen() {
        return recommen;
    }

    public void setRecommen(boolean recommen) {
        this.recommen = recommen;
    }

    public boolean isNotice() {
        return notice;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this entry.
     */
    public ArrayList<NewsBean> getButtonlist() {
        return buttonlist;
    }

    public List<NewsBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list as is, so later changes to that list show through this bean.
     */
    public void setList(List<NewsBean> list) {
        this.list = list;
    }

    public List<NewsBean> getNoticelist() {
        return noticelist;
    }

    public void setNoticelist(List<NewsBean> noticelist) {
        this.noticelist = noticelist;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
