/*
 * Holds a numeric status and a list of entries whose only field is an int read flag.
 */
package tide.juyun.com.bean;

import java.util.List;

/**
 * 话题消息列表 topic_msg_list.php（只看是否有未读）
 */
public class MessageBean {
    public int status;
    public List<Result> result;

    public static class Result {
        public int readstatus;
    }
}
