package com.baidu.mapapi.cloud;

/** Stand-in for the Baidu map cloud-search SDK (not served by any registry): a cloud reverse-geocoding answer (status, address, pois). */

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudRgcResult {
    public int status;
    public String formattedAddress;
    public JSONArray pois;

    public CloudRgcResult() {
    }

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
        JSONObject result = json.optJSONObject("result");
        if (result != null) {
            formattedAddress = result.optString("formatted_address");
            pois = result.optJSONArray("pois");
        }
    }
}
