package com.dou361.ijkplayer.listener;

/** Stand-in for the dou361 ijkplayer fork (not served by any registry): told when the user accepts playing over mobile data. */
public interface OnGPRSPlayListener {
    void gprsPlay(boolean isShowing);
}
