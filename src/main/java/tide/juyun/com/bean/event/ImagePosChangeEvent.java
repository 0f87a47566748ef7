/*
 * Event recording a position, a total count and a title, all fixed when the event is built.
 */
package tide.juyun.com.bean.event;

/**
 * 图集翻页：当前位置、总数
 */
public class ImagePosChangeEvent {
    private int position;
    private int total;
    private String title;

    public ImagePosChangeEvent(int position, int total, String title) {
        this.position = position;
        this.total = total;
        this.title = title;
    }
}
