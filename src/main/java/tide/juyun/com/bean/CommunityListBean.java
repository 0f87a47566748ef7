/*
 * Wraps a status code, a message and the item list. Only result has a setter, so the list can be
 * replaced while status and message keep their loaded values.
 */
package tide.juyun.com.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 短视频列表
 */
public class CommunityListBean implements Serializable {
    private int status;
    private String message;
    private ArrayList<CommunityListItemBean> result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CommunityListItemBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<CommunityListItemBean> result) {
        this.result = result;
    }
}
