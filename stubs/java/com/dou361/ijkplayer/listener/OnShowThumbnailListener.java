package com.dou361.ijkplayer.listener;

/** Stand-in for the dou361 ijkplayer fork (not served by any registry): the app loads the cover into the player's thumbnail view. */

import android.widget.ImageView;

public interface OnShowThumbnailListener {
    void onShowThumbnail(ImageView ivThumbnail);
}
