package tide.juyun.com.bean;

/**
 * 分类（首页分类翻页用）
 */
public class CategoryBean {
}
