/*
 * One picture-text item as exchanged with the platform. Gson fills id, source and content by field
 * name when the list loads, and the edit screen builds local items with id 0 and a file path.
 */
package com.calberia.juxian.bean;

/**
 * 一条图文: id 为 0 表示还没上传; source 为图片地址 (网络地址或本地路径); content 为图片说明
 */
public class PhotoBean {

    private int id;
    private String source;
    private String content;

    public PhotoBean() {
    }

    public PhotoBean(int id, String source, String content) {
        this.id = id;
        this.source = source;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    /**
     * Used to replace an item's picture; its id and caption stay as they were.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
