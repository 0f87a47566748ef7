package server;

import java.util.Map;

/**
 * 首页栏目、新闻列表和详情、搜索的接口.
 */
class NewsApi {

    static void register(Map<String, Backend.Api> routes, Store store) {
    }
}
