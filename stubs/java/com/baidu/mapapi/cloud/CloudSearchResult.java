package com.baidu.mapapi.cloud;

/** Stand-in for the Baidu map cloud-search SDK (not served by any registry): a cloud search page (status, total, size, contents). */

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudSearchResult {
    public int status;
    public int total;
    public int size;
    public JSONArray contents;

    public CloudSearchResult() {
    }

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
        total = json.optInt("total");
        size = json.optInt("size");
        contents = json.optJSONArray("contents");
    }
}
