/*
 * Holds one menu entry as four strings: title, photo, link target and code. Each field is filled
 * through its setter. Title, link and code can be read back.
 */
package tide.juyun.com.bean;

/**
 * “我的”页菜单项 my_menu.json
 */
public class MyMebuBean {
    private String title;
    private String photo;
    private String href;
    private String code;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
