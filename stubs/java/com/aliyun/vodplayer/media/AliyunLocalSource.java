package com.aliyun.vodplayer.media;

/** Stand-in for the Aliyun VOD player 3.x (not served by any registry): a play source given by URL. */
public class AliyunLocalSource {
    private String mSource;

    private AliyunLocalSource(String source) {
        mSource = source;
    }

    public String getSource() {
        return mSource;
    }

    public static class AliyunLocalSourceBuilder {
        private String mSource;

        public AliyunLocalSourceBuilder() {
        }

        public void setSource(String source) {
            mSource = source;
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(mSource);
        }
    }
}
