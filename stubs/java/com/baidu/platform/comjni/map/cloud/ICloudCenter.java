package com.baidu.platform.comjni.map.cloud;

/**
 * Stand-in for the Baidu map SDK's cloud-search interface (not served by any registry), implemented
 * by class a: a(CloudListener) sets the listener; a/b/c(url) send a cloud search, a detail search and
 * a cloud reverse-geocoding request, returning whether the request was sent.
 */

import com.baidu.mapapi.cloud.CloudListener;

public interface ICloudCenter {
    void a(CloudListener listener);

    boolean a(String url);

    boolean b(String url);

    boolean c(String url);
}
