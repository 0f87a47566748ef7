package com.baidu.mapapi.cloud;

/** Stand-in for the Baidu map cloud-search SDK (not served by any registry): one POI of a detail search (status, content). */

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailSearchResult {
    public int status;
    public JSONObject content;

    public DetailSearchResult() {
    }

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
        content = json.optJSONObject("content");
        if (content == null) {
            // 也可能以 contents 数组返回，取第一条
            JSONArray contents = json.optJSONArray("contents");
            if (contents != null && contents.length() > 0) {
                content = contents.optJSONObject(0);
            }
        }
    }
}
