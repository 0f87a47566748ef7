/*
 * Receives broadcasts whose string extra under EXTRA names a command, and applies that command to
 * the shared AliyunVodPlayerUtils instance. The commands toggle the play state, mark the
 * notification as gone and possibly stop playback, or reopen LibLiveActivity. A broadcast with no
 * action is dropped before the extra is read. The reopen path copies session, user and media
 * fields from that instance into the launch intent, so those fields must be filled before the
 * notification can restore the screen.
 */
package com.live.tidemedia.juxian.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.live.tidemedia.juxian.LibLiveActivity;

public class StatusBarReceiver extends BroadcastReceiver {

	/**
	 * onReceive never compares the action against this value; it only requires the action to be
	 * non-empty.
	 */
	public static final String ACTION_STATUS_BAR = "mee.wcy.music.STATUS_BAR_ACTIONS";
	public static final String EXTRA = "extra";
	public static final String EXTRA_NEXT = "next";
	public static final String EXTRA_PLAY_PAUSE = "play_pause";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null || TextUtils.isEmpty(intent.getAction())) {
			return;
		}

		String extra = intent.getStringExtra(EXTRA);
		if (TextUtils.equals(extra, EXTRA_NEXT)) {
			// "next" is ignored
		} else if (TextUtils.equals(extra, EXTRA_PLAY_PAUSE)) {
			AliyunVodPlayerUtils.get().setPlayState();

		} else if (TextUtils.equals(extra, "notification_cancelled")) {
			// The shown flag is cleared first. Playback stops only when isLibLiveDestory is set,
			// so dismissing the notification while the screen is alive leaves the player running.
			AliyunVodPlayerUtils.get().isNotifilerShow = false;
			if(AliyunVodPlayerUtils.get().isLibLiveDestory){
				AliyunVodPlayerUtils.get().stopPlay();
			}


		} else if (TextUtils.equals(extra, "startActivity")) {

			Log.e("TAG", "hahha  " + AliyunVodPlayerUtils.get().isLibLiveDestory);
			// Relaunch happens only when isLibLiveDestory is set; otherwise this broadcast does
			// nothing beyond the log line.
			if (AliyunVodPlayerUtils.get().isLibLiveDestory) {
				Intent intent1 = new Intent(context, LibLiveActivity.class);
				// NEW_TASK is needed because the start comes from a receiver context, not from an
				// activity.
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent1.putExtra("id", AliyunVodPlayerUtils.get().acttivityId);
				intent1.putExtra("session", AliyunVodPlayerUtils.get().userSession);
				intent1.putExtra("username", AliyunVodPlayerUtils.get().liveUserName);
				intent1.putExtra("useravatar", AliyunVodPlayerUtils.get().liveUserAvatar);
				intent1.putExtra("userid", AliyunVodPlayerUtils.get().liveUserId);
				intent1.putExtra("token", AliyunVodPlayerUtils.get().userToken);
				intent1.putExtra("anony", AliyunVodPlayerUtils.get().userAnonymous);
				intent1.putExtra("company", AliyunVodPlayerUtils.get().id);
				// When MmediaId is 0, no media extras are added, and the activity gets only the
				// user, session and company extras.
				if (AliyunVodPlayerUtils.get().MmediaId != 0) {
					intent1.putExtra("mediaId", AliyunVodPlayerUtils.get().MmediaId);
					intent1.putExtra("focusMedia", AliyunVodPlayerUtils.get().MfocusMedia);
					intent1.putExtra("mediaInfo", AliyunVodPlayerUtils.get().MmediaInfo);
					intent1.putExtra("site", 0x36);
				}


				context.startActivity(intent1);
			}
		}
	}
}
