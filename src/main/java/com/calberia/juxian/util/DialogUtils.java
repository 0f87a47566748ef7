/*
 * Builds and shows the app's modal pop-ups: a media-type picker, share sheets, a photo or video
 * source picker, confirmation prompts and pickers for ratio and seat. Each show method inflates
 * its own layout, wires each tappable child to DialogDismissListener.onDialogEvents(whichCase,
 * code) and then styles and shows a Dialog. whichCase is passed back unchanged, so one listener
 * can tell which caller opened the dialog, while code says which button was tapped. Three methods
 * store their dialog in a shared static field so closeDialog can dismiss it later. The seat picker
 * needs an instance built with the seat list.
 */
package com.calberia.juxian.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calberia.juxian.R;
import com.calberia.juxian.bean.SeatBean;
import com.calberia.juxian.listener.DialogDismissListener;

import java.util.List;

/**
 * Every method except showSeatDialog is static; only the seat picker reads instance state, so only
 * it needs an object built through the constructor.
 */
public class DialogUtils {

    /**
     * Holds the dialog most recently created by showNavigation, showShareNavigation or
     * showShareinviteNavigation; each of those calls overwrites it. The other show methods declare
     * a local dialog that shadows this field, so closeDialog cannot reach their dialogs.
     */
    private static Dialog dialog;

    /**
     * Seat entries whose count decides how many seat rows showSeatDialog reveals; they are read
     * only through size().
     */
    private List<SeatBean> list;
    private Context context;
    private SeatBean seatBean;

    /**
     * Only showSeatDialog reads these values, and it takes its own Context argument, so the stored
     * context is not used for inflation.
     */
    public DialogUtils(List<SeatBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Shows the three-choice picker and reports code 1, 2 or 3 for the first, second and third
     * option. Tapping an option does not dismiss the dialog, so the listener must close it, for
     * example through closeDialog, which works here because the dialog is kept in the static
     * field.
     */
    public static void showNavigation(final Context context, final DialogDismissListener listener, final int whichCase) {
        View view = View.inflate(context, R.layout.juxian_activity_cover, null);
        LinearLayout scene_living = (LinearLayout) view.findViewById(R.id.cover_scene_living);
        LinearLayout picLayout = (LinearLayout) view.findViewById(R.id.cover_pic);
        LinearLayout videoLayout = (LinearLayout) view.findViewById(R.id.cover_video);
        TextView help = (TextView) view.findViewById(R.id.cover_help);
        // The help entry is hidden, so its code 4 handler only fires if something makes the view
        // visible again.
        help.setVisibility(View.GONE);
        ImageView cancelLayout = (ImageView) view.findViewById(R.id.cover_cancel);
        TextView living_Tv = (TextView) view.findViewById(R.id.cover_living_tv);
        living_Tv.setTypeface(IconfontUtils.getTypeface(context));
        TextView cover_pic_tv = (TextView) view.findViewById(R.id.cover_pic_tv);
        cover_pic_tv.setTypeface(IconfontUtils.getTypeface(context));
        TextView video_tv = (TextView) view.findViewById(R.id.cover_video_tv);
        video_tv.setTypeface(IconfontUtils.getTypeface(context));

        // Replaces any earlier dialog held in the field without dismissing it; if one is still on
        // screen, closeDialog can no longer reach it.
        dialog = new Dialog(context, R.style.juxian_mTransparent);
        dialog.setCancelable(true);
        scene_living.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogEvents(whichCase, 1);
            }
        });
        picLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogEvents(whichCase, 2);

            }
        });
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogEvents(whichCase, 3);
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogEvents(whichCase, 4);
            }
        });

        // The cancel handler captures this particular dialog, not the field, so it still closes
        // the right dialog after a later show call has replaced the field.
        final Dialog coverDialog = dialog;
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coverDialog.dismiss();
            }
        });
        // The fullscreen flag hides the status bar while this dialog's window is in front; flags
        // and animation are set before setContentView and show so they apply on first display.
        Window window = dialog.getWindow();
        //全屏显示
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setWindowAnimations(R.style.juxian_dialog_in_out); //添加动画
        // With setCancelable(true) as well, the back key or an outside tap closes the dialog
        // without calling the listener, so callers get no event for that kind of dismissal.
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Share sheet with three targets reporting codes 1, 2 and 3; as in showNavigation, a target
     * tap leaves the dialog open and only the cancel icon, back key or outside tap closes it.
     */
    public static void showShareNavigation(final Context context, final DialogDismissListener listener, final int whichCase) {
        View view = View.inflate(context, R.layout.juxian_layout_share, null);
        ImageView imageView_friend = (ImageView) view.findViewById(R.id.share_friend_iv);
        ImageView imageView_friend_circle = (ImageView) view.findViewById(R.id.share_friend_circle_iv);
        TextView tv_copy = (TextView) view.findViewById(R.id.share_friend_copy_iv);
        ImageView cancelLayout = (ImageView) view.findViewById(R.id.share_cancel);
        TextView tv_copy_url = (TextView) view.findViewById(R.id.share_friend_copy_iv);
        tv_copy_url.setTypeface(IconfontUtils.getTypeface(context));

        // Stored in the shared field, which lets closeDialog dismiss the sheet once the listener
        // has handled the chosen target.
        dialog = new Dialog(context, R.style.juxian_mTransparent);
        dialog.setCancelable(true);
        imageView_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogEvents(whichCase, 1);
            }
        });
        imageView_friend_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogEvents(whichCase, 2);
            }
        });
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogEvents(whichCase, 3);
            }
        });

        // Captured separately so the cancel icon keeps closing this sheet even if the static field
        // is later pointed at another dialog.
        final Dialog shareDialog = dialog;
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        //全屏显示
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setWindowAnimations(R.style.juxian_dialog_in_out); //添加动画
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * Two-target variant of the share sheet: codes 1 and 2 are reported, there is no copy entry,
     * and the dialog stays open after a target tap.
     */
    public static void showShareinviteNavigation(final Context context, final DialogDismissListener listener, final int whichCase) {
        View view = View.inflate(context, R.layout.juxian_layout_share_invite, null);
        ImageView imageView_friend = (ImageView) view.findViewById(R.id.share_friend_iv);
        ImageView imageView_friend_circle = (ImageView) view.findViewById(R.id.share_friend_circle_iv);
        ImageView cancelLayout = (ImageView) view.findViewById(R.id.share_cancel);

        dialog = new Dialog(context, R.style.juxian_mTransparent);
        dialog.setCancelable(true);
        imageView_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogEvents(whichCase, 1);
            }
        });
        imageView_friend_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogEvents(whichCase, 2);
            }
        });

        // Same capture reason as in the other shared-field dialogs: the cancel icon must keep
        // closing this dialog, not whatever the field holds later.
        final Dialog inviteDialog = dialog;
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inviteDialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        //全屏显示
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setWindowAnimations(R.style.juxian_dialog_in_out); //添加动画
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Dismisses only the dialog stored in the static field, that is, the latest one from the three
     * shared-field methods; it does nothing if none was ever shown or it is already hidden, so
     * calling it twice is harmless.
     */
    public static void closeDialog(){
       if (dialog!=null){
           if (dialog.isShowing()){
               dialog.dismiss();
           }
       }
    }

    /**
     * Source picker for a picture: the first option reports code 1 and the second reports code 2,
     * and both close the dialog first. The dialog is local, so closeDialog does not affect it.
     */
    public static void showSinglePictureDialog(final Context context, final DialogDismissListener listener, final int whichCase) {
        View view = View.inflate(context, R.layout.juxian_choose_picture_dialog_layout, null);
        TextView album_tv = (TextView) view.findViewById(R.id.album_tv);
        TextView take_picute_tv = (TextView) view.findViewById(R.id.take_picute_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        final Dialog dialog = new Dialog(context, R.style.juxian_dialog);
        dialog.setCancelable(true);
        album_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener can open another dialog or
                // activity without this one still lying on top.
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 1);
            }
        });
        take_picute_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 2);
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        //全屏显示
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setWindowAnimations(R.style.juxian_dialog_in_out); //添加动画
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Yes or no prompt that reports code 5 for confirm and 6 for cancel, closing the dialog before
     * each callback. tv_message is looked up but left with the text from the layout.
     */
    public static void showWaterLogDialog(final Context context, final DialogDismissListener listener, final int whichCase) {
        View view = View.inflate(context, R.layout.juxian_water_dialog, null);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        final Dialog dialog = new Dialog(context, R.style.juxian_dialog);
        dialog.setCancelable(true);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 5);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 6);
            }
        });

        Window window = dialog.getWindow();
        //全屏显示
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setWindowAnimations(R.style.juxian_dialog_in_out); //添加动画
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Four-option picker with a cancel icon; the box checked on opening comes from the stored
     * value, and a tap closes the dialog and reports 1 to 4 in the same order as the switch below.
     */
    public static void showRatioDialog(final Context context, final DialogDismissListener listener, final int whichCase) {
        View view = View.inflate(context, R.layout.juxian_layout_ratio, null);
        CheckBox tv_ratio_360 = view.findViewById(R.id.tv_ratio_360);
        CheckBox tv_ratio_480 = view.findViewById(R.id.tv_ratio_480);
        CheckBox tv_ratio_540 = view.findViewById(R.id.tv_ratio_540);
        CheckBox tv_ratio_720 = view.findViewById(R.id.tv_ratio_720);
        ImageView iv_ratio_cancle = view.findViewById(R.id.iv_ratio_cancle);

        // Reads the saved choice under the key ratioid with 3 as the fallback, so a first run
        // opens with the third box checked.
        int ratio = PreActUtil.getInt(context,"ratioid",3);
        switch (ratio){
            case 1:
                tv_ratio_360.setChecked(true);
                break;
            case 2:
                tv_ratio_480.setChecked(true);
                break;
            case 3:
                tv_ratio_540.setChecked(true);
                break;
            case 4:
                tv_ratio_720.setChecked(true);
                break;
            // Any stored value outside 1 to 4 falls back to the third box, the same as the
            // fallback read; for example a stored 7 checks tv_ratio_540, just as 3 does.
            default:
                tv_ratio_540.setChecked(true);
                break;
        }

        final Dialog dialog = new Dialog(context, R.style.juxian_mTransparent);
        dialog.setCancelable(true);
        // Codes 1 to 4 match the cases of the switch above, so a caller that saves the reported
        // code under ratioid reopens the dialog with that same box checked.
        tv_ratio_360.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 1);
            }
        });
        tv_ratio_480.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 2);
            }
        });
        tv_ratio_540.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 3);
            }
        });
        tv_ratio_720.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 4);
            }
        });
        iv_ratio_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Taps on the root view itself, outside any child that has its own listener, also close
        // the dialog, because in this full-window transparent dialog those taps land on the root
        // inside the window rather than counting as outside touches.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });

        Window window = dialog.getWindow();
        //全屏显示
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setWindowAnimations(R.style.juxian_dialog_in_out); //添加动画
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Seat picker with up to five rows. How many rows are revealed depends on the list size, and
     * which box starts checked depends on the stored seat id. A tap closes the dialog and reports
     * the row number, 1 to 5. It needs an instance because list is instance state.
     */
    public void showSeatDialog(final Context context, final DialogDismissListener listener, final int whichCase) {
        View view = View.inflate(context, R.layout.juxian_layout_seat, null);
        CheckBox tv_ratio_one = view.findViewById(R.id.tv_seat_one);
        CheckBox tv_ratio_two = view.findViewById(R.id.tv_seat_two);
        CheckBox tv_ratio_three = view.findViewById(R.id.tv_seat_three);
        CheckBox tv_ratio_four = view.findViewById(R.id.tv_seat_four);
        CheckBox tv_ratio_five = view.findViewById(R.id.tv_seat_five);
        final RelativeLayout rl_seat_one = view.findViewById(R.id.rl_seat_one);
        final RelativeLayout rl_seat_two = view.findViewById(R.id.rl_seat_two);
        final RelativeLayout rl_seat_three = view.findViewById(R.id.rl_seat_three);
        final RelativeLayout rl_seat_four = view.findViewById(R.id.rl_seat_four);
        final RelativeLayout rl_seat_five = view.findViewById(R.id.rl_seat_five);
        ImageView iv_ratio_cancle = view.findViewById(R.id.iv_seat_cancle);

        // Reveals the first size() rows, for example size 3 shows rows one to three. Rows not
        // reached keep the visibility set in the layout, and any size of 0 or above 5 matches no
        // case, so no row is changed.
        switch (list.size()){
            case 1:
                rl_seat_one.setVisibility(View.VISIBLE);
                break;
            case 2:
                rl_seat_one.setVisibility(View.VISIBLE);
                rl_seat_two.setVisibility(View.VISIBLE);
                break;
            case 3:
                rl_seat_one.setVisibility(View.VISIBLE);
                rl_seat_two.setVisibility(View.VISIBLE);
                rl_seat_three.setVisibility(View.VISIBLE);
                break;
            case 4:
                rl_seat_one.setVisibility(View.VISIBLE);
                rl_seat_two.setVisibility(View.VISIBLE);
                rl_seat_three.setVisibility(View.VISIBLE);
                rl_seat_four.setVisibility(View.VISIBLE);
                break;
            case 5:
                rl_seat_one.setVisibility(View.VISIBLE);
                rl_seat_two.setVisibility(View.VISIBLE);
                rl_seat_three.setVisibility(View.VISIBLE);
                rl_seat_four.setVisibility(View.VISIBLE);
                rl_seat_five.setVisibility(View.VISIBLE);
                break;
        }

        // Stored seat id under the key seatid, with 1 as the fallback, so a first open checks the
        // first box.
        int seatid = PreActUtil.getInt(context, "seatid", 1);
        switch (seatid){
            case 1:
                tv_ratio_one.setChecked(true);
                break;
            case 2:
                tv_ratio_two.setChecked(true);
                break;
            case 3:
                tv_ratio_three.setChecked(true);
                break;
            case 4:
                tv_ratio_four.setChecked(true);
                break;
            case 5:
                tv_ratio_five.setChecked(true);
                break;
            // Unlike the ratio picker, an out-of-range seat id leaves every box unchecked instead
            // of choosing a fallback.
            default:
                break;
        }

        final Dialog dialog = new Dialog(context, R.style.juxian_mTransparent);
        dialog.setCancelable(true);
        // Reported codes 1 to 5 follow row order and match the seatid cases above, so storing the
        // code back as seatid re-checks that row next time.
        tv_ratio_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 1);
            }
        });
        tv_ratio_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 2);
            }
        });
        tv_ratio_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 3);
            }
        });
        tv_ratio_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 4);
            }
        });
        tv_ratio_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 5);
            }
        });
        iv_ratio_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // As in the ratio picker, a tap on empty space of the root view dismisses; the isShowing
        // check avoids dismissing a dialog that is already closing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });

        Window window = dialog.getWindow();
        //全屏显示
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setWindowAnimations(R.style.juxian_dialog_in_out); //添加动画
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Video version of the source picker: it reports code 5 or 6 instead of 1 or 2, so a listener
     * shared with showSinglePictureDialog can tell a video choice from a picture choice even when
     * whichCase is the same. No fullscreen flag is set here.
     */
    public static void showSingleVideoDialog(final Context context, final DialogDismissListener listener, final int whichCase) {
        View view = View.inflate(context, R.layout.juxian_choose_video_dialog_layout, null);
        TextView album_video_tv = (TextView) view.findViewById(R.id.album_video_tv);
        TextView take_video_tv = (TextView) view.findViewById(R.id.take_video_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        final Dialog dialog = new Dialog(context, R.style.juxian_dialog);
        dialog.setCancelable(true);
        album_video_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 5);
            }
        });
        take_video_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 6);
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Content is set before the animation here; the animation is read from the window when the
        // dialog is shown, so either order works.
        dialog.setContentView(view);
        dialog.getWindow().setWindowAnimations(R.style.juxian_dialog_in_out);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Two-button notice with no cancel control: the first button reports code 3 and the second
     * reports 4, and each closes the dialog first, while back key or outside tap closes it
     * silently.
     */
    public static void showLoadCompleteDialog(final Context context, final DialogDismissListener listener, final int whichCase) {
        View view = View.inflate(context, R.layout.juxian_load_complete_dialog_layout, null);
        TextView go_see_tv = (TextView) view.findViewById(R.id.go_see_tv);
        TextView one_minute_tv = (TextView) view.findViewById(R.id.one_minute_tv);

        final Dialog dialog = new Dialog(context, R.style.juxian_dialog);
        dialog.setCancelable(true);
        go_see_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 3);
            }
        });
        one_minute_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 4);
            }
        });


        dialog.setContentView(view);
        // This dialog and showShareToFriends use the juxian_dialog_in_in animation style rather
        // than juxian_dialog_in_out.
        dialog.getWindow().setWindowAnimations(R.style.juxian_dialog_in_in);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Confirm prompt: sure reports code 3 and cancel reports code 4, both after dismissing, so the
     * caller hears about either button.
     */
    public static void showFinishLiveDialog(final Context context, final DialogDismissListener listener, final int whichCase) {
        View view = View.inflate(context, R.layout.juxian_live_finish_dialog_layout, null);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        TextView sure_tv = (TextView) view.findViewById(R.id.sure_tv);

        final Dialog dialog = new Dialog(context, R.style.juxian_dialog);
        dialog.setCancelable(true);
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 3);
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 4);
            }
        });

        // Only content and show are applied here; no animation, fullscreen flag or outside-touch
        // setting is set, so those come from the juxian_dialog style and the platform defaults.
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        dialog.show();
    }

    /**
     * Two-target share dialog that, unlike showShareinviteNavigation, closes itself before
     * reporting code 1 or 2 and keeps the dialog local, so closeDialog does not touch it.
     */
    public static void showShareToFriends(final Context context, final DialogDismissListener listener, final int whichCase) {
        View view = View.inflate(context, R.layout.juxian_share_layout, null);
        ImageView imageView_friend = (ImageView) view.findViewById(R.id.share_friend_iv);
        ImageView imageView_friend_circle = (ImageView) view.findViewById(R.id.share_friend_circle_iv);
        final Dialog dialog = new Dialog(context, R.style.juxian_mTransparent);
        dialog.setCancelable(true);
        imageView_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 1);
            }
        });
        imageView_friend_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 2);
            }
        });

        dialog.setContentView(view);
        dialog.getWindow().setWindowAnimations(R.style.juxian_dialog_in_in);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


}
