package server;

import java.util.Map;

/**
 * 个人中心、收藏/历史/推送、关注、意见反馈、消息、爆料的接口.
 */
class MineApi {

    static void register(Map<String, Backend.Api> routes, Store store) {
    }
}
