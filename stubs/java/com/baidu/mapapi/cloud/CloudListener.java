package com.baidu.mapapi.cloud;

/** Stand-in for the Baidu map cloud-search SDK (not served by any registry): result listener of the three cloud requests. */
public interface CloudListener {
    void onGetSearchResult(CloudSearchResult result, int error);

    void onGetDetailSearchResult(DetailSearchResult result, int error);

    void onGetCloudRgcResult(CloudRgcResult result, int error);
}
