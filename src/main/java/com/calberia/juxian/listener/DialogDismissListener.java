package com.calberia.juxian.listener;

/**
 * 弹窗的点击: whichCase 区分弹窗, code 区分按钮
 */
public interface DialogDismissListener {
    void onDialogEvents(int whichCase, int code);
}
