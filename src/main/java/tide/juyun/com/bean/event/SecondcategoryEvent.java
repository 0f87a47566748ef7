/*
 * Event carrying one secondcategory string, fixed at construction and read through its getter.
 */
package tide.juyun.com.bean.event;

/**
 * 跳到指定二级栏目
 */
public class SecondcategoryEvent {
    private String secondcategory;

    public SecondcategoryEvent(String secondcategory) {
        this.secondcategory = secondcategory;
    }

    public String getSecondcategory() {
        return secondcategory;
    }
}
