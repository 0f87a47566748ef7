package com.dou361.ijkplayer.listener;

/** Stand-in for the dou361 ijkplayer fork (not served by any registry): asks the app to fetch the source again after a failed play. */
public interface OnPlayTryAgainListenerListener {
    void tryAgain(boolean isShowing);
}
