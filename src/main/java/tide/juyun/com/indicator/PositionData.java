/*
 * Plain holder for one title's bounds in navigator pixels, filled in by the navigator after layout
 * and read by indicators.
 */
package tide.juyun.com.indicator;

/**
 * 一个标题在标题栏里的位置：整个标题的左右边界和文字内容的左右边界
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
