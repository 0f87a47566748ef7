/*
 * Plain mutable holder with public fields and no logic. The nested lists reuse NewsBean for
 * embedded entries.
 */
package tide.juyun.com.bean;

import java.util.List;

/**
 * 列表广告（advert.shtml 一条），由 org.json 逐项填入
 */
public class AdvertBean {
    public String Title;
    public String onlinetime;
    public String Photo;
    public String Photo1;
    public String Photo2;
    public String Revoketime;
    public String dropchannel_id;
    public String href;
    public String item_type;
    public int listposition;
    public String position;
    public String id;
    public boolean advert;
    public boolean recommen;
    public boolean notice;
    /**
     * Both lists start as null until a parser assigns them.
     */
    public List<NewsBean> list;
    public List<NewsBean> noticelist;
}
