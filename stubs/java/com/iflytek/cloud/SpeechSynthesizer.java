package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the XunFei (iFlytek) speech synthesizer, which no registry serves: it reads
 * nothing aloud, it only keeps whether it is speaking or paused, so the app's start / pause /
 * stop calls work as they would with the engine.
 */
public class SpeechSynthesizer {

    private static SpeechSynthesizer sSynthesizer;

    private boolean mSpeaking;
    private boolean mPaused;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context) {
        if (sSynthesizer == null) {
            sSynthesizer = new SpeechSynthesizer();
        }
        return sSynthesizer;
    }

    /** 开始朗读，返回 0 表示成功 */
    public int startSpeaking(String text) {
        mSpeaking = true;
        mPaused = false;
        return 0;
    }

    public void pauseSpeaking() {
        if (mSpeaking) {
            mPaused = true;
        }
    }

    public void resumeSpeaking() {
        if (mSpeaking) {
            mPaused = false;
        }
    }

    public void stopSpeaking() {
        mSpeaking = false;
        mPaused = false;
    }

    /** 正在朗读（暂停中也算） */
    public boolean isSpeaking() {
        return mSpeaking;
    }
}
