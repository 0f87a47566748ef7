package tide.juyun.com.bean.event;

/**
 * 头像已修改
 */
public class PhotoNitifyEventBean {
}
