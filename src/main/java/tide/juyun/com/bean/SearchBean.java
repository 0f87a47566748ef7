/*
 * Search reply: a public status plus a result object that wraps the list of matching NewsBean
 * entries. Either level can be null when its key is absent.
 */
package tide.juyun.com.bean;

import java.util.List;

/**
 * 搜索结果 search_app.php
 */
public class SearchBean {
    public int status;
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<NewsBean> list;

        public List<NewsBean> getList() {
            return list;
        }
    }
}
