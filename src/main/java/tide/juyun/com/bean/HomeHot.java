/*
 * The outer class holds no data; ListChannel carries a title and a photo, with getters only.
 */
package tide.juyun.com.bean;

/**
 * 首页热门栏目
 */
public class HomeHot {

    public static class ListChannel {
        private String title;
        private String photo;

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
