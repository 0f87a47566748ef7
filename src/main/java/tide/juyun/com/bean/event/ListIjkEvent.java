/*
 * Event carrying one int position, fixed at construction and read through getPos.
 */
package tide.juyun.com.bean.event;

/**
 * 短视频列表当前播放位置
 */
public class ListIjkEvent {
    private int pos;

    public ListIjkEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
