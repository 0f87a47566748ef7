package tide.juyun.com.listenjuxian;

import tide.juyun.com.listenjuxian.model.Music;

/**
 * 播放进度、状态回调（AudioPlayer 在主线程回调）
 */
public interface OnPlayerEventListener {

    /**
     * 切换到另一首
     */
    void onChange(Music music);

    /**
     * 开始 / 继续播放
     */
    void onPlayerStart();

    /**
     * 暂停 / 停止
     */
    void onPlayerPause();

    /**
     * 播放进度，单位毫秒
     */
    void onPublish(long progress, long maxProgress);

    /**
     * 缓冲百分比 0~100
     */
    void onBufferingUpdate(int percent);
}
