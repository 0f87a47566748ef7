package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页栏目、新闻列表和详情、搜索的接口.
 * 新闻种子在 server/data/news/news.json, 每条的 channel 是它所在的栏目; 栏目列表的 listUrl 是 a/<栏目>/list.json,
 * 翻页时 App 请求 a/<栏目>/list_<页>.json?page=<页>. 频道列表 (a/101/channel_list_1_0.json)、稿件网页、图集 JSON
 * 和热词是静态文件. slide 为 "1" 的种子是栏目的轮播图 (list_slide), 不在列表里. 稿件的评论数 (get_article_info.php)、相关新闻和敏感词检查由 CommentApi 回答.
 */
class NewsApi {

    /** 列表每页的条数 */
    static final int PAGE_SIZE = 10;

    /** 搜索每页的条数 */
    static final int SEARCH_PAGE_SIZE = 5;

    private static final Gson GSON = new Gson();

    private final List<Map<String, String>> mNews;

    private NewsApi(List<Map<String, String>> news) {
        mNews = news;
    }

    static void register(Map<String, Backend.Api> routes, Store store) {
        NewsApi api = new NewsApi(read("news/news.json", new TypeToken<List<Map<String, String>>>() {
        }));
        // 每个栏目: 第一页 list.json, 以后各页 list_N.json
        for (String id : api.channels()) {
            routes.put("a/" + id + "/list.json", r -> api.list(id, r, 1));
            for (int page = 2; page <= pageCount(api.inChannel(id, "").size()) + 1; page++) {
                final int p = page;
                routes.put("a/" + id + "/list_" + page + ".json", r -> api.list(id, r, p));
            }
        }
        routes.put(Backend.PHP + "search_app.php", api::search);
    }

    /** 栏目的一页: {status, pagecount, list_id, list_name, list, list_slide}; 页码取参数 page, 没有时取文件名里的 */
    private String list(String channel, Request r, int pageInName) {
        List<Map<String, String>> all = inChannel(channel, "");
        int page = r.has("page") ? toInt(r.text("page"), pageInName) : pageInName;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", 1);
        result.put("pagecount", String.valueOf(pageCount(all.size())));
        result.put("list_id", channel);
        result.put("list_name", "");
        result.put("list", page(all, page, PAGE_SIZE));
        result.put("list_slide", page == 1 ? inChannel(channel, "1") : new ArrayList<>());
        return GSON.toJson(result);
    }

    /** search_app.php: keyword [, page] -> 标题或摘要里有关键字的稿件, {status, result:{list}}; 结果里的类型叫 doctype */
    private String search(Request r) {
        String keyword = r.text("keyword");
        List<Map<String, String>> found = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (Map<String, String> item : mNews) {
                if (item.get("title").contains(keyword) || item.get("summary").contains(keyword)) {
                    Map<String, String> copy = new LinkedHashMap<>(item);
                    copy.put("doctype", item.get("doc_type"));
                    found.add(copy);
                }
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list", page(found, toInt(r.text("page"), 1), SEARCH_PAGE_SIZE));
        return UserApi.ok("获取成功", result);
    }

    private List<String> channels() {
        List<String> channels = new ArrayList<>();
        for (Map<String, String> item : mNews) {
            if (!channels.contains(item.get("channel"))) {
                channels.add(item.get("channel"));
            }
        }
        return channels;
    }

    /** 栏目里的稿件: slide 为 "1" 时是轮播图, 为 "" 时是列表 */
    private List<Map<String, String>> inChannel(String channel, String slide) {
        List<Map<String, String>> items = new ArrayList<>();
        for (Map<String, String> item : mNews) {
            if (item.get("channel").equals(channel) && slide.equals(item.getOrDefault("slide", ""))) {
                items.add(item);
            }
        }
        return items;
    }

    private static int pageCount(int size) {
        return Math.max(1, (size + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** 第 page 页 (从 1 起, 每页 size 条); 超出范围时为空 */
    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (page < 1 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static <T> T read(String path, TypeToken<T> type) {
        try (Reader reader = new InputStreamReader(NewsApi.class.getResourceAsStream("/server/data/" + path), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
