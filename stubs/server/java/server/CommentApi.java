package server;

import java.util.Map;

/**
 * 评论、点赞、收藏、关注企业号、举报、电视直播的接口.
 */
class CommentApi {

    static void register(Map<String, Backend.Api> routes, Store store) {
    }
}
