/*
 * The outer class and Result hold no fields of their own. All item data lives in
 * Result.Collection, which is reached through both nesting levels.
 */
package tide.juyun.com.bean;

/**
 * 我的收藏
 */
public class CollectionBean {

    public static class Result {

        /**
         * One saved item. photo, photo2 and photo3 are three separate fields rather than a list,
         * so callers read each one by itself. All values are read-only.
         */
        public static class Collection {
            private String title;
            private String date;
            private String doc_type;
            private String item_type;
            private String photo;
            private String photo2;
            private String photo3;

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getDoc_type() {
                return doc_type;
            }

            public String getItem_type() {
                return item_type;
            }

            public String getPhoto() {
                return photo;
            }

            public String getPhoto2() {
                return photo2;
            }

            public String getPhoto3() {
                return photo3;
            }
        }
    }
}
