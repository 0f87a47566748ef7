/*
 * Event holding one int position, set once by its constructor.
 */
package tide.juyun.com.bean.event;

/**
 * 栏目指示器切换位置
 */
public class IndicatorPosEvent {
    private int pos;

    public IndicatorPosEvent(int pos) {
        this.pos = pos;
    }
}
