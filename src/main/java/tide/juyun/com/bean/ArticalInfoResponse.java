/*
 * Read-only response wrapper in which result holds one ArticalInfoBean per returned article.
 * Neither class has setters, so values come only from whatever builds the object from the
 * response.
 */
package tide.juyun.com.bean;

import java.util.ArrayList;

/**
 * 文章附加信息 get_article_info.php
 */
public class ArticalInfoResponse {
    private ArrayList<ArticalInfoBean> result;

    /**
     * Returns the list itself rather than a copy, so changing it changes this response.
     */
    public ArrayList<ArticalInfoBean> getResult() {
        return result;
    }

    /**
     * Static, so instances are created without an outer ArticalInfoResponse.
     */
    public static class ArticalInfoBean {
        private int globalid;
        private String commentnum;
        private String date;
        private String readcount;
        private String photo;
        private String title;
        /**
         * views and livestatus are ints, while commentnum, readcount and watchcount are Strings.
         * Compare these directly, and parse the others before doing arithmetic.
         */
        private int views;
        private int livestatus;
        private String watchcount;
        private String doc_from;
        private String duration;
        /**
         * video_url and href are separate String fields; neither getter derives one from the
         * other.
         */
        private String video_url;
        private String share;
        private String href;

        public int getGlobalid() {
            return globalid;
        }

        public String getCommentnum() {
            return commentnum;
        }

        public String getDate() {
            return date;
        }

        public String getReadcount() {
            return readcount;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTitle() {
            return title;
        }

        public int getViews() {
            return views;
        }

        public int getLivestatus() {
            return livestatus;
        }

        public String getWatchcount() {
            return watchcount;
        }

        public String getDoc_from() {
            return doc_from;
        }

        public String getDuration() {
            return duration;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getShare() {
            return share;
        }

        public String getHref() {
            return href;
        }
    }
}
