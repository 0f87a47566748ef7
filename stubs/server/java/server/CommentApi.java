package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 评论、点赞、收藏、举报、电视直播的接口 (关注企业号由 CommunityApi 回答, 企业号是它的数据).
 * 种子数据在 server/data/comments/seed.json (稿件、评论、直播频道、敏感词), 稿件详情是同目录下的静态文件;
 * 评论、点赞、收藏、举报都记在内存里.
 */
class CommentApi {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final int PAGE_SIZE = 10;

    /** 一条评论或回复 */
    private static class Comment {
        String id;
        String item;            // 稿件 id
        String username;
        String avatar = "";
        String content;
        String date;
        int zan;                // 种子里的点赞数
        String target = "";     // 回复的是哪条回复时, 那条回复的作者
        final Set<String> likers = new HashSet<>();
        final List<Comment> replies = new ArrayList<>();
    }

    private final Store mStore;
    private final Map<String, JsonObject> mItems = new LinkedHashMap<>();
    private final List<Comment> mComments = new ArrayList<>();          // 一级评论, 按发表先后
    private final Map<String, Comment> mById = new HashMap<>();         // 评论和回复, 按 id
    private final Map<String, Set<String>> mArticleZans = new HashMap<>();   // 稿件 -> 点赞的人
    private final Map<String, Map<String, Map<String, String>>> mCollects = new HashMap<>();  // 用户 -> 稿件 -> 收藏记录
    private final List<JsonObject> mChannels = new ArrayList<>();
    private final List<Map<String, String>> mReports = new ArrayList<>();
    private String mLiveAppId;
    private final List<String> mWords = new ArrayList<>();
    private int mNextId = 70001;

    private CommentApi(Store store, JsonObject seed) {
        mStore = store;
        for (JsonElement e : seed.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            mItems.put(item.get("contentID").getAsString(), item);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            Comment comment = seedComment(c, c.get("item").getAsString());
            if (c.has("replies")) {
                for (JsonElement r : c.getAsJsonArray("replies")) {
                    comment.replies.add(seedComment(r.getAsJsonObject(), comment.item));
                }
            }
            mComments.add(comment);
        }
        JsonObject live = seed.getAsJsonObject("live");
        mLiveAppId = live.get("appid").getAsString();
        for (JsonElement e : live.getAsJsonArray("channels")) {
            mChannels.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("sensitive_words")) {
            mWords.add(e.getAsString());
        }
    }

    static void register(Map<String, Backend.Api> routes, Store store) {
        CommentApi api = new CommentApi(store, loadSeed());
        routes.put(Backend.PHP + "comment_list.php", api::commentList);
        routes.put(Backend.PHP + "comment.php", api::comment);
        routes.put(Backend.PHP + "zancomment.php", api::zanComment);
        routes.put(Backend.PHP + "check_word.php", api::checkWord);
        routes.put(Backend.PHP + "get_article_info.php", api::articleInfo);
        routes.put(Backend.PHP + "relation_news.php", api::relationNews);
        routes.put(Backend.PHP + "zanstatus.php", api::zanStatus);
        routes.put(Backend.PHP + "zandoc.php", api::zanDoc);
        routes.put(Backend.PHP + "is_collect.php", api::isCollect);
        routes.put(Backend.PHP + "collect.php", api::collect);
        routes.put(Backend.PHP + "collect_del.php", api::collectDelete);
        routes.put(Backend.PHP + "m3u8.php", api::m3u8);
        routes.put(Backend.PHP + "epg_list.php", api::epgList);
        routes.put(Backend.PHP + "file_upload.php", api::upload);
        routes.put(Backend.PHP + "api/jushi/3.7/user_report", api::report);
    }

    private static JsonObject loadSeed() {
        try (Reader reader = new InputStreamReader(CommentApi.class.getResourceAsStream("/server/data/comments/seed.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("读不到 /server/data/comments/seed.json", e);
        }
    }

    private Comment seedComment(JsonObject c, String item) {
        Comment comment = new Comment();
        // Seeded comments and replies take ids from 70001 upward in seed order, and new ones
        // continue the same counter, so no two comments of one CommentApi share an id.
        comment.id = String.valueOf(mNextId++);
        comment.item = item;
        comment.username = c.get("username").getAsString();
        comment.content = c.get("content").getAsString();
        comment.date = c.get("date").getAsString();
        comment.zan = c.get("zan").getAsInt();
        mById.put(comment.id, comment);
        return comment;
    }

    // ---------------- 评论 ----------------

    /** comment_list.php: globalid (稿件), session, page (从 1 起, 每页 10 条) -> 最新的在前 */
    synchronized String commentList(Request r) {
        String item = r.text("globalid");
        String liker = likerOf(r);
        List<Comment> all = new ArrayList<>();
        // Walking mComments backwards puts the newest first; only top-level comments are listed,
        // and their replies ride along inside each.
        for (int i = mComments.size() - 1; i >= 0; i--) {
            if (mComments.get(i).item.equals(item)) {
                all.add(mComments.get(i));
            }
        }
        int page = pageOf(r);
        List<Map<String, Object>> list = new ArrayList<>();
        // Page 2 covers indices 10 to 19; a page past the end gives an empty list while total
        // still counts every comment on the item.
        for (int i = (page - 1) * PAGE_SIZE; i < all.size() && i < page * PAGE_SIZE; i++) {
            list.add(commentJson(all.get(i), liker));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", all.size());
        result.put("list", list);
        return UserApi.ok("获取成功", result);
    }

    /**
     * comment.php: session, item_gid, content, parent (回复的评论或回复的 id, 直接评论稿件时为空), title, url, userid, site;
     * 网页栏目底栏的快评不带 session, 只带 itemid, userid, username, content
     */
    synchronized String comment(Request r) {
        Store.Session session = mStore.session(r.text("session"));
        // A session that is sent but unknown is rejected; only a request with no session at all
        // falls back to the userid field, as the quick comment does.
        Store.User user = session != null ? session.user : r.has("session") ? null : mStore.findById(r.text("userid"));
        if (user == null) {
            return UserApi.fail("请先登录");
        }
        String content = r.text("content");
        if (content.isEmpty()) {
            return UserApi.fail("评论不能为空");
        }
        Comment comment = new Comment();
        comment.id = String.valueOf(mNextId++);
        comment.username = nameOf(user);
        comment.avatar = user.avatar;
        comment.content = content;
        comment.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String parent = r.text("parent");
        if (parent.isEmpty()) {
            comment.item = r.has("item_gid") ? r.text("item_gid") : r.text("itemid");
            if (comment.item.isEmpty()) {
                return UserApi.fail("评论的稿件不存在");
            }
            mComments.add(comment);
        } else {
            // 回复挂在一级评论下面; 回复的是某条回复时记下那条回复的作者
            Comment top = topOf(parent);
            if (top == null) {
                return UserApi.fail("回复的评论不存在");
            }
            comment.item = top.item;
            // Replying to a reply keeps the thread flat: the new reply joins the top comment and
            // only records the replied-to author.
            if (!top.id.equals(parent)) {
                comment.target = mById.get(parent).username;
            }
            top.replies.add(comment);
        }
        mById.put(comment.id, comment);
        return UserApi.ok("评论成功", null);
    }

    /** zancomment.php: id (评论的 GlobalID), session, docid, deviceid, site: 点一次赞, 再点取消 */
    synchronized String zanComment(Request r) {
        Comment comment = mById.get(r.text("id"));
        if (comment == null) {
            return UserApi.fail("评论不存在");
        }
        String liker = likerOf(r);
        if (liker == null) {
            return UserApi.fail("请先登录");
        }
        // remove succeeds only when this liker already liked, so a second tap cancels.
        if (comment.likers.remove(liker)) {
            return UserApi.ok("取消点赞", null);
        }
        comment.likers.add(liker);
        return UserApi.ok("点赞成功", null);
    }

    /** check_word.php: word -> {code:200, type:0} 没有敏感词; type 1 时 word 是找到的敏感词 */
    synchronized String checkWord(Request r) {
        String text = r.text("word");
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", 200);
        map.put("type", 0);
        map.put("word", "");
        for (String word : mWords) {
            if (text.contains(word)) {
                map.put("type", 1);
                map.put("word", word);
                break;
            }
        }
        return GSON.toJson(map);
    }

    /** get_article_info.php: globalids (逗号分隔) -> 每篇的评论数 (含回复) */
    synchronized String articleInfo(Request r) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (String id : r.text("globalids").split(",")) {
            id = id.trim();
            // Non-numeric ids are skipped, which also keeps Long.parseLong below from failing.
            if (!id.matches("\\d+")) {
                continue;
            }
            int count = 0;
            for (Comment c : mComments) {
                if (c.item.equals(id)) {
                    // A comment with 3 replies adds 4 to the count.
                    count += 1 + c.replies.size();
                }
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("globalid", Long.parseLong(id));
            info.put("commentnum", String.valueOf(count));
            result.add(info);
        }
        return UserApi.ok("获取成功", result);
    }

    /** relation_news.php: contentid -> 同一组的其他稿件 */
    synchronized String relationNews(Request r) {
        JsonObject item = mItems.get(r.text("contentid"));
        JsonArray result = new JsonArray();
        if (item != null) {
            for (JsonObject other : mItems.values()) {
                if (other != item && other.get("group").equals(item.get("group"))) {
                    JsonObject copy = other.deepCopy();
                    copy.remove("group");
                    result.add(copy);
                }
            }
        }
        return UserApi.ok("获取成功", result);
    }

    // ---------------- 稿件点赞、收藏 ----------------

    /** zanstatus.php: id, session, deviceid -> status 1 = 已赞, zancount */
    synchronized String zanStatus(Request r) {
        Set<String> likers = articleZans(r.text("id"));
        String liker = likerOf(r);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", liker != null && likers.contains(liker) ? 1 : 0);
        map.put("message", "");
        map.put("zancount", likers.size());
        return GSON.toJson(map);
    }

    /** zandoc.php: id, session, deviceid: 点一次赞, 再点取消 */
    synchronized String zanDoc(Request r) {
        if (r.text("id").isEmpty()) {
            return UserApi.fail("稿件不存在");
        }
        String liker = likerOf(r);
        if (liker == null) {
            return UserApi.fail("请先登录");
        }
        Set<String> likers = articleZans(r.text("id"));
        if (likers.remove(liker)) {
            return UserApi.ok("取消点赞", null);
        }
        likers.add(liker);
        return UserApi.ok("点赞成功", null);
    }

    /** is_collect.php: session, GlobalID -> status 1 = 已收藏 */
    synchronized String isCollect(Request r) {
        Store.Session session = mStore.session(r.text("session"));
        if (session != null && collects(session.user).containsKey(r.text("GlobalID"))) {
            return UserApi.ok("已收藏", null);
        }
        return UserApi.fail("未收藏");
    }

    /** collect.php: session, item_gid, title, url, channelid */
    synchronized String collect(Request r) {
        Store.Session session = mStore.session(r.text("session"));
        if (session == null) {
            return UserApi.fail("请先登录");
        }
        String item = r.text("item_gid");
        if (item.isEmpty()) {
            return UserApi.fail("收藏的稿件不存在");
        }
        Map<String, String> record = new LinkedHashMap<>();
        record.put("item_gid", item);
        record.put("title", r.text("title"));
        record.put("url", r.text("url"));
        record.put("channelid", r.text("channelid"));
        record.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        collects(session.user).put(item, record);
        return UserApi.ok("收藏成功", null);
    }

    /** collect_del.php: session, item_gid (gid 同值) */
    synchronized String collectDelete(Request r) {
        Store.Session session = mStore.session(r.text("session"));
        if (session == null) {
            return UserApi.fail("请先登录");
        }
        String item = r.has("item_gid") ? r.text("item_gid") : r.text("gid");
        if (collects(session.user).remove(item) == null) {
            return UserApi.fail("没有收藏这篇稿件");
        }
        return UserApi.ok("取消收藏成功", null);
    }

    // ---------------- 电视直播 ----------------

    /** m3u8.php: token = md5(td_liveid + 应用 ID) 小写十六进制 -> 这个频道的直播地址 address 和回看地址 tss */
    synchronized String m3u8(Request r) {
        String token = r.text("token");
        for (JsonObject channel : mChannels) {
            // The token is matched by recomputing the md5 of each channel's td_liveid plus the app
            // id; a token matching no channel gets the failure answer.
            if (md5(channel.get("td_liveid").getAsString() + mLiveAppId).equals(token)) {
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("status", 1);
                map.put("message", "获取成功");
                map.put("address", channel.get("address").getAsString());
                map.put("tss", channel.get("tss").getAsString());
                return GSON.toJson(map);
            }
        }
        return UserApi.fail("token 验证失败");
    }

    /** epg_list.php: globalid (频道稿件 id) -> {list:[{epg:[{title, starttime, endtime}]}]}, 昨天、今天两天, 最后一天是今天 */
    synchronized String epgList(Request r) {
        JsonObject channel = null;
        for (JsonObject c : mChannels) {
            if (c.get("contentID").getAsString().equals(r.text("globalid"))) {
                channel = c;
            }
        }
        if (channel == null) {
            return UserApi.fail("没有这个频道的节目单");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        // Two days, yesterday then today, each repeating the same seeded programme with its own
        // date prefix.
        for (long date : new long[]{now - 24L * 3600 * 1000, now}) {
            String prefix = day.format(new Date(date)) + " ";
            List<Map<String, String>> epg = new ArrayList<>();
            for (JsonElement e : channel.getAsJsonArray("programme")) {
                JsonObject p = e.getAsJsonObject();
                Map<String, String> show = new LinkedHashMap<>();
                show.put("title", p.get("title").getAsString());
                show.put("starttime", prefix + p.get("start").getAsString() + ":00");
                String end = p.get("end").getAsString();
                // An end of 24:00 becomes 23:59:59 of the same day.
                show.put("endtime", prefix + (end.equals("24:00") ? "23:59:59" : end + ":00"));
                epg.add(show);
            }
            Map<String, Object> oneDay = new LinkedHashMap<>();
            oneDay.put("epg", epg);
            list.add(oneDay);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", 1);
        map.put("message", "获取成功");
        map.put("list", list);
        return GSON.toJson(map);
    }

    // ---------------- 上传、举报 ----------------

    /** file_upload.php: multipart session, file -> result.url (完整地址) */
    synchronized String upload(Request r) {
        if (mStore.session(r.text("session")) == null) {
            return UserApi.fail("请先登录");
        }
        Request.Upload file = r.files.get("file");
        if (file == null || file.bytes.length == 0) {
            return UserApi.fail("没有收到文件");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        // The full URL puts the address Backend.start published in the system property in front of
        // whatever StaticFiles.store returns.
        result.put("url", System.getProperty(Backend.SETTING) + StaticFiles.store(file));
        return UserApi.ok("上传成功", result);
    }

    /** user_report: jtoken (登录时的 token), title, parentId, userId2, type (1-7, 7 = 其他, 要写原因), reason, photo, userName, ip -> status 200 */
    synchronized String report(Request r) {
        Map<String, Object> map = new LinkedHashMap<>();
        Store.Session session = mStore.sessionByToken(r.text("jtoken"));
        if (session == null) {
            map.put("status", 401);
            map.put("message", "请先登录");
        } else if (!r.text("type").matches("[1-7]")) {
            map.put("status", 400);
            map.put("message", "请选择举报类型");
        } else if (r.text("type").equals("7") && r.text("reason").isEmpty()) {
            map.put("status", 400);
            map.put("message", "请填写举报原因");
        } else {
            // The stored report copies every submitted parameter and adds the reporter's userid.
            Map<String, String> report = new LinkedHashMap<>(r.params);
            report.put("userid", session.user.userid);
            mReports.add(report);
            map.put("status", 200);
            map.put("message", "举报成功");
        }
        return GSON.toJson(map);
    }

    // ---------------- 工具 ----------------

    private Map<String, Object> commentJson(Comment c, String liker) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", c.item);
        map.put("GlobalID", c.id);
        map.put("globalid", c.id);
        map.put("contentID", c.item);
        map.put("username", c.username);
        map.put("targetusername", c.target);
        map.put("avatar", c.avatar);
        map.put("content", c.content);
        map.put("date", c.date);
        // Seed count plus live likers: a seed zan of 5 with one liker gives "6".
        map.put("zancount", String.valueOf(c.zan + c.likers.size()));
        map.put("canzan", liker != null && c.likers.contains(liker) ? 1 : 0);
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Comment reply : c.replies) {
            replies.add(commentJson(reply, liker));
        }
        map.put("reply", replies);
        return map;
    }

    /** 评论或回复所在的一级评论 */
    private Comment topOf(String id) {
        for (Comment c : mComments) {
            if (c.id.equals(id)) {
                return c;
            }
            for (Comment reply : c.replies) {
                if (reply.id.equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** 点赞的人: 登录了是用户, 没登录按设备; 都没有为 null */
    private String likerOf(Request r) {
        Store.Session session = mStore.session(r.text("session"));
        if (session != null) {
            return "user:" + session.user.userid;
        }
        // The user: and device: prefixes keep a userid and a device id with the same text apart.
        return r.text("deviceid").isEmpty() ? null : "device:" + r.text("deviceid");
    }

    private Set<String> articleZans(String id) {
        return mArticleZans.computeIfAbsent(id, k -> new HashSet<>());
    }

    private Map<String, Map<String, String>> collects(Store.User user) {
        return mCollects.computeIfAbsent(user.userid, k -> new LinkedHashMap<>());
    }

    private static String nameOf(Store.User user) {
        return user.nickname == null || user.nickname.isEmpty() ? user.username : user.nickname;
    }

    private static int pageOf(Request r) {
        try {
            // Pages below 1 become 1, and a missing or non-numeric page also gives 1.
            return Math.max(1, Integer.parseInt(r.text("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte give the 32-character form that m3u8 compares
                // against.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
