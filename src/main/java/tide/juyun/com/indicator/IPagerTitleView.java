package tide.juyun.com.indicator;

/**
 * 标题栏里的一个标题
 */
public interface IPagerTitleView {

    /**
     * 被选中
     */
    void onSelected(int index, int totalCount);

    /**
     * 未被选中
     */
    void onDeselected(int index, int totalCount);

    /**
     * 滑动中离开选中状态，leavePercent 0~1（1 为完全离开）
     */
    void onLeave(int index, int totalCount, float leavePercent);

    /**
     * 滑动中进入选中状态，enterPercent 0~1（1 为完全选中）
     */
    void onEnter(int index, int totalCount, float enterPercent);
}
