/*
 * status and message are public fields, while result wraps the total and the list of entries.
 */
package tide.juyun.com.bean;

import java.util.ArrayList;

/**
 * 评论列表 comment_list.php / topiccomment_list.php
 */
public class FavorBean2Response {
    public int status;
    public String message;
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * total is stored separately and is not derived from the size of list.
         */
        private int total;
        private ArrayList<FavorBean2> list;

        public int getTotal() {
            return total;
        }

        public ArrayList<FavorBean2> getList() {
            return list;
        }
    }
}
