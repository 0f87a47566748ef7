/*
 * Holds groups of items a user can follow. Each group has a title and a list of children, and each
 * child carries a title, a picture, two ids, its follow state and two counts. Only the follow
 * state and the follow count have setters. A screen can therefore update a child in place after a
 * follow action without rebuilding the list.
 */
package tide.juyun.com.bean;

import java.util.ArrayList;

/**
 * 可关注的话题/企业号分类 topic_canwatch.php / company_canwatch.php
 */
public class TopicCategoryBean {
    private ArrayList<TopicCategoryItemBean> result;

    public ArrayList<TopicCategoryItemBean> getResult() {
        return result;
    }

    public static class TopicCategoryItemBean {
        private String title;
        private ArrayList<Child> child;

        public String getTitle() {
            return title;
        }

        public ArrayList<Child> getChild() {
            return child;
        }

        public static class Child {
            private String title;
            private String photo;
            private String companyid;
            private String topiccategory;
            /**
             * watchstatus, watchcount and participate are ints that default to 0 when absent.
             */
            private int watchstatus;
            private int watchcount;
            private int participate;

            public String getTitle() {
                return title;
            }

            public String getPhoto() {
                return photo;
            }

            public String getCompanyid() {
                return companyid;
            }

            public String getTopiccategory() {
                return topiccategory;
            }

            public int getWatchstatus() {
                return watchstatus;
            }

            /**
             * Changes only the status. The count is set separately through setWatchcount, so a
             * caller toggling a follow should update both; for example, the count goes from 12 to
             * 13 when the status changes.
             */
            public void setWatchstatus(int watchstatus) {
                this.watchstatus = watchstatus;
            }

            public int getWatchcount() {
                return watchcount;
            }

            public void setWatchcount(int watchcount) {
                this.watchcount = watchcount;
            }

            public int getParticipate() {
                return participate;
            }
        }
    }
}
