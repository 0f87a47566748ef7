/*
 * Carries one channel's settings between screens. Serializable lets it travel in an Intent or
 * Bundle. @JsonIgnoreProperties(ignoreUnknown = true) makes Jackson skip JSON keys that have no
 * matching property instead of failing. Strings describe the channel and its list, and six boolean
 * flags default to false.
 */
package tide.juyun.com.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 栏目（频道）信息，随 Intent/Bundle 传递
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryMore implements Serializable {
    /**
     * Jackson matches JSON keys to properties through the get and set method names. For example,
     * getChannelName and setChannelName pair with the key channelName.
     */
    private String channelName;
    private String channelID;
    private String channelType;
    private String listUrl;
    private String title;
    private String type;
    private String linkType;
    private String share;
    private String photo;
    private String companyid;
    private String contentID;
    private String topiccategory;
    /**
     * For the boolean flags, Jackson derives the property name from isX and setX, so isExlink and
     * setExlink match the key exlink.
     */
    private boolean exlink;
    private boolean community;
    private boolean company;
    private boolean baoliao;
    private boolean tv;
    private boolean watch;

    public String getChannelName() {
        return channelName;
    }

    /**
     * Setters simply replace the stored value; none of them checks for null or empty input.
     */
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getListUrl() {
        return listUrl;
    }

    public void setListUrl(String listUrl) {
        this.listUrl = listUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    /**
     * The class offers no setter for photo, so app code can only read it.
     */
    public String getPhoto() {
        return photo;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    /**
     * contentID is stored through this setter; the class declares no matching getter.
     */
    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getTopiccategory() {
        return topiccategory;
    }

    public void setTopiccategory(String topiccategory) {
        this.topiccategory = topiccategory;
    }

    public boolean isExlink() {
        return exlink;
    }

    public void setExlink(boolean exlink) {
        this.exlink = exlink;
    }

    public boolean isCommunity() {
        return community;
    }

    public void setCommunity(boolean community) {
        this.community = community;
    }

    public boolean isCompany() {
        return company;
    }

    public void setCompany(boolean company) {
        this.company = company;
    }

    public boolean isBaoliao() {
        return baoliao;
    }

    public void setBaoliao(boolean baoliao) {
        this.baoliao = baoliao;
    }

    public boolean isTv() {
        return tv;
    }

    public void setTv(boolean tv) {
        this.tv = tv;
    }

    /**
     * Like photo, watch has a getter but no setter here, so app code cannot change it.
     */
    public boolean isWatch() {
        return watch;
    }
}
