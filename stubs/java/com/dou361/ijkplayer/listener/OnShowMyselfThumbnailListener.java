package com.dou361.ijkplayer.listener;

/** Stand-in for the dou361 ijkplayer fork (not served by any registry): the app loads its own cover (audio items) into the player's cover view. */

import android.widget.ImageView;

public interface OnShowMyselfThumbnailListener {
    void onShowMyselfThumbnail(ImageView ivMyselffThum);
}
