/*
 * Event carrying one play flag, fixed when the event is created.
 */
package tide.juyun.com.bean.event;

/**
 * 语音朗读播放状态
 */
public class XunFeiPlayEvent {
    private boolean play;

    public XunFeiPlayEvent(boolean play) {
        this.play = play;
    }

    public boolean isPlay() {
        return play;
    }
}
