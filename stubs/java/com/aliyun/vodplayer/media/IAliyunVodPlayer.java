package com.aliyun.vodplayer.media;

/** Stand-in for the Aliyun VOD player 3.x (not served by any registry): the player's listener interfaces. */
public interface IAliyunVodPlayer {

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        void onError(int arg0, int arg1, String msg);
    }

    interface OnInfoListener {
        void onInfo(int arg0, int arg1);
    }

    interface OnCompletionListener {
        void onCompletion();
    }
}
