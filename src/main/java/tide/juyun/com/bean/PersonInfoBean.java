/*
 * Two public string fields that hold the follow count and the fan count as text.
 */
package tide.juyun.com.bean;

/**
 * 关注数 / 粉丝数
 */
public class PersonInfoBean {
    public String friends;
    public String watch;
}
