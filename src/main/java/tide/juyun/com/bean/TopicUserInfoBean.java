/*
 * Reply with a status, a message and a result whose only field is a user id.
 */
package tide.juyun.com.bean;

/**
 * 短视频发布者信息 topic_user_info.php
 */
public class TopicUserInfoBean {
    public int status;
    public String message;
    public Result result;

    public static class Result {
        private String userid;

        public String getUserid() {
            return userid;
        }
    }
}
