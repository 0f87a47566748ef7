/*
 * Holds a list of notices with a status. Each notice carries a title, a summary and a date, all
 * strings.
 */
package tide.juyun.com.bean;

import java.util.List;

/**
 * 系统通知 user_message
 */
public class SystemInformBean {
    private int status;
    private List<Array> array;

    public int getStatus() {
        return status;
    }

    public List<Array> getArray() {
        return array;
    }

    /**
     * One notice entry. Despite its name, Array is a nested class and not a Java array.
     */
    public static class Array {
        private String title;
        private String summary;
        private String date;

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getDate() {
            return date;
        }
    }
}
