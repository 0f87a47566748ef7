/*
 * Reuses TopicCategoryBean's nested Child type for each entry, so both responses share one item
 * class.
 */
package tide.juyun.com.bean;

import java.util.List;

/**
 * 热门话题 topic_hot_category.php
 */
public class HotTopicBean {
    public int status;
    private List<TopicCategoryBean.TopicCategoryItemBean.Child> result;

    public List<TopicCategoryBean.TopicCategoryItemBean.Child> getResult() {
        return result;
    }
}
