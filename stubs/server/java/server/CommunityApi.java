package server;

import java.util.Map;

/**
 * 社区、话题、短视频的接口.
 */
class CommunityApi {

    static void register(Map<String, Backend.Api> routes, Store store) {
    }
}
