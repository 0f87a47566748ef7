/*
 * Holds a single photo value, readable through a getter only.
 */
package tide.juyun.com.bean;

/**
 * 爆料按钮图标 aa/pic.json
 */
public class Channel {
    private String photo;

    public String getPhoto() {
        return photo;
    }
}
