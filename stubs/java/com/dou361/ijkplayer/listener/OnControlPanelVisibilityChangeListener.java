package com.dou361.ijkplayer.listener;

/** Stand-in for the dou361 ijkplayer fork (not served by any registry): told when the player's control panel shows or hides. */
public interface OnControlPanelVisibilityChangeListener {
    void change(boolean isShowing);
}
