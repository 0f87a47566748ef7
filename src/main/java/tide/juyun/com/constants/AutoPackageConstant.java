/*
 * Returns whatever NetApi.getHomeURL returns, unchanged.
 */
package tide.juyun.com.constants;

import tide.juyun.com.http.NetApi;

/**
 * 打包相关配置: 服务器地址统一取 NetApi
 */
public class AutoPackageConstant {

    public static String getHomeURL() {
        return NetApi.getHomeURL();
    }
}
