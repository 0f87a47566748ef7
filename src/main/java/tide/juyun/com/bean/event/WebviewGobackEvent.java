/*
 * Event that carries a key code and its KeyEvent, both fixed at construction, so a receiver can
 * handle the key exactly as the sender got it.
 */
package tide.juyun.com.bean.event;

import android.view.KeyEvent;

/**
 * 返回键交给网页栏目处理
 */
public class WebviewGobackEvent {
    private int keyCode;
    private KeyEvent keyEvent;

    public WebviewGobackEvent(int keyCode, KeyEvent keyEvent) {
        this.keyCode = keyCode;
        this.keyEvent = keyEvent;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public KeyEvent getKeyEvent() {
        return keyEvent;
    }
}
