package server;

import java.util.Map;

/**
 * 聚现直播平台和发布端 (NetConstant 下的 jxlive/)的接口.
 */
class LiveApi {

    static void register(Map<String, Backend.Api> routes, Store store) {
    }
}
