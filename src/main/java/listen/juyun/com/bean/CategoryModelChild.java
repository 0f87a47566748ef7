package listen.juyun.com.bean;

import java.io.Serializable;

/**
 * 分类标签（CategoryView 的一个按钮）
 */
public class CategoryModelChild implements Serializable {
    // 标签名
    public String title;
}
