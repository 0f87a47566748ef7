/*
 * Shows a draggable floating ball with two tap targets. Tapping the home view only posts a
 * FloatBallEvent on the default EventBus. Tapping the ball reopens content from static fields of
 * MyApplication. If floatNewsBean is set, the bean's doc type, media type and comment settings
 * pick one of four detail activities, and the bean goes along as the "newsBean" extra. Otherwise,
 * if musicTingshu is set, audio playback is handed to JsSDKEntryMannager and the shared ball is
 * hidden. Both taps are reported to SensorsData.
 */
package tide.juyun.com.floatutils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import listen.juyun.com.JsSDKEntryMannager;

import org.greenrobot.eventbus.EventBus;

import tide.app.zstl.R;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.bean.event.FloatBallEvent;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.ui.activitys.JMDCanSwitchActivity;
import tide.juyun.com.ui.activitys.NewsDetailX5WebActivity;
import tide.juyun.com.ui.activitys.ScrollviewRecyclerActivity;
import tide.juyun.com.ui.activitys.VideoInfoIJKPlayerActivity;
import tide.juyun.com.utils.CommonUtils;
import tide.juyun.com.utils.SharePreUtil;

/**
 * Both listeners are attached in the constructor, so the ball responds to taps as soon as it is
 * built.
 */
public class FloatBallView extends DragView {

    public FloatBallView(final Context context) {
        super(context);
        // Because inflate is given this as its root, the layout is attached to the ball and the
        // returned view is the ball itself, so both findViewById calls search the ball's own
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.float_small_drag_ball, this);
        view.findViewById(R.id.view_home).setOnClickListener((view1) -> {
            // The home tap does no navigation here; what happens is left to whatever subscribers
            // the default EventBus has for FloatBallEvent.
            EventBus.getDefault().post(new FloatBallEvent());
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });

        view.findViewById(R.id.ball).setOnClickListener((view12) -> {
            try {
                // A stored news bean takes priority over stored audio: when both are set, only the
                // news branch runs and the audio is not resumed.
                NewsBean mNewsBean = MyApplication.floatNewsBean;
                if (mNewsBean != null) {
                    // Only a doc type equal to the string "1" enters this branch; a null, empty or
                    // different doc type falls through to the comment check below.
                    if (!CommonUtils.isNull(mNewsBean.getDoc_type()) && "1".equals(mNewsBean.getDoc_type())) {
                        // Within this branch, media type 0 opens the video player, while 1 or 2
                        // opens JMDCanSwitchActivity; any other value starts nothing.
                        if (mNewsBean.getMediatype() == 0) {
                            Intent intent = new Intent(context, VideoInfoIJKPlayerActivity.class);
                            intent.putExtra("newsBean", mNewsBean);
                            intent.putExtra("type", "news");
                            // The new-task flag is set only below API level 24; from 24 up, the
                            // intent is started without flags.
                            if (Build.VERSION.SDK_INT < 24) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        } else if (mNewsBean.getMediatype() == 1 || mNewsBean.getMediatype() == 2) {
                            Intent jmdIntent = new Intent(context, JMDCanSwitchActivity.class);
                            jmdIntent.putExtra("newsBean", mNewsBean);
                            // MyApplication.totalUrl is passed as-is, so a null there reaches the
                            // activity as a null "totalurl" extra.
                            jmdIntent.putExtra("totalurl", MyApplication.totalUrl);
                            if (Build.VERSION.SDK_INT < 24) {
                                jmdIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(jmdIntent);
                        }
                    } else if (SharePreUtil.getString(context, "whole_allowcomment", "1").equals("0") && !TextUtils.isEmpty(mNewsBean.getAllowcomment())
                            && mNewsBean.getAllowcomment().equals("0")) {
                        // This branch is reached only when the stored "whole_allowcomment"
                        // preference is "0" (missing counts as "1") and the bean's allowcomment is
                        // also "0". The content ID is sent as "channelid".
                        Intent intent = new Intent(context, ScrollviewRecyclerActivity.class);
                        intent.putExtra("newsBean", mNewsBean);
                        intent.putExtra("type", "news");
                        intent.putExtra("channelid", mNewsBean.getContentID());
                        if (Build.VERSION.SDK_INT < 24) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    } else {
                        // For advert beans, the content URL is rewritten to the click-tracking
                        // endpoint with the content ID appended. Since the shared bean is changed
                        // in place, the rewritten URL stays on MyApplication.floatNewsBean for
                        // later taps.
                        if (mNewsBean.isAdvert()) {
                            mNewsBean.setContentUrl(NetApi.ADAVERT_JUMP_URL + "?id=" + mNewsBean.getContentID() + "&site=173");
                        }
                        Intent intent = new Intent(context, NewsDetailX5WebActivity.class);
                        // Marking the bean as an external link also changes the shared
                        // MyApplication.floatNewsBean, not a copy.
                        mNewsBean.setExlink(true);
                        intent.putExtra("newsBean", mNewsBean);
                        if (Build.VERSION.SDK_INT < 24) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                } else if (MyApplication.musicTingshu != null) {
                    // The audio branch sets jumpTsType to 1 and passes stored user fields, each
                    // defaulting to an empty string. It uses start state 2 and the stored track's
                    // URL and title, and passes the negation of isTsFirstPlay as the third
                    // argument.
                    MyApplication.jumpTsType = 1;
                    JsSDKEntryMannager.getInstance(context)
                            .setUserInfo(SharePreUtil.getString(getContext(), "userid", ""),
                                    SharePreUtil.getString(getContext(), "userphone", ""),
                                    SharePreUtil.getString(getContext(), "username", ""),
                                    "1", SharePreUtil.getString(getContext(), "avatar", ""), true)
                            .setStartState(2)
                            .setMuSicUrl(MyApplication.musicTingshu.getNeturl(), MyApplication.musicTingshu.getTitle(), !MyApplication.isTsFirstPlay)
                            .start();
                    // Only the audio branch hides the ball kept in MyApplication.floatBallView;
                    // the news branches leave it visible.
                    MyApplication.floatBallView.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
            // Tracking sits outside the try block, so the click is recorded even when starting an
            // activity throws and the exception is swallowed.
            SensorsDataAutoTrackHelper.trackViewOnClick(view12);
        });
    }
}
