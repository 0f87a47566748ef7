/*
 * Event carrying one flag, fixed at construction, that says whether the dot is hidden.
 */
package tide.juyun.com.bean.event;

/**
 * 隐藏/显示“我的”未读红点
 */
public class HidePointEvent {
    private boolean ishide;

    public HidePointEvent(boolean ishide) {
        this.ishide = ishide;
    }

    public boolean isIshide() {
        return ishide;
    }
}
