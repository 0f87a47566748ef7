/*
 * Event object holding one int status, set once by its constructor.
 */
package tide.juyun.com.bean.event;

/**
 * 字体改变
 */
public class FontChangeEvent {
    private int status;

    public FontChangeEvent(int status) {
        this.status = status;
    }
}
