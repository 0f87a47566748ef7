/*
 * Serves personal-center endpoints under Backend.PHP from seed.json, keeping collects, reading
 * history, deleted push ids, follows, feedback and baoliao reports in memory. Most handlers find
 * the user from the session parameter through Store and fail with "请先登录" when there is none.
 * register replaces existing collect.php and collect_del.php handlers, but only when both exist:
 * after a reply whose status parses to 1, the wrapper adds the item to the user's collect list or
 * removes it. topic_friend_watch.php and history.php are registered only if no handler already
 * holds those routes. Each report gets a static HTML share page, built for seeded reports in the
 * constructor and for new reports on submit.
 */
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 个人中心、收藏/历史/推送、关注、意见反馈、消息、爆料的接口.
 * 种子数据在 server/data/mine/seed.json; 收藏、历史、关注、反馈、爆料都存在内存里 (新的在前).
 */
class MineApi {

    private static final int PER_PAGE = 10;

    /** seed.json 的结构 */
    private static class Seed {
        Map<String, List<Map<String, Object>>> collects = new HashMap<>();
        Map<String, List<Map<String, Object>>> history = new HashMap<>();
        List<Map<String, Object>> pushes = new ArrayList<>();
        Map<String, List<String>> follows = new HashMap<>();
        List<Map<String, Object>> notices = new ArrayList<>();
        List<Map<String, Object>> categories = new ArrayList<>();
        List<Map<String, Object>> baoliao = new ArrayList<>();
        // 爆料栏目的设置: 页面标题、两个页签的名字、写爆料时是否选场景 (showcategory 1)
        Map<String, Object> baoliaoSettings = new HashMap<>();
    }

    private final Store mStore;
    private final Seed mSeed;
    // 每个用户删掉的推送 id
    private final Map<String, Set<Object>> mPushDeleted = new HashMap<>();
    // userid -> 他关注的人
    private final Map<String, Set<String>> mFollows = new HashMap<>();
    private final List<Map<String, Object>> mFeedback = new ArrayList<>();
    private int mReportId = 80100;
    private int mRecordId = 0;

    private MineApi(Store store, Seed seed) {
        mStore = store;
        mSeed = seed;
        for (Map.Entry<String, List<String>> e : seed.follows.entrySet()) {
            mFollows.put(e.getKey(), new LinkedHashSet<>(e.getValue()));
        }
        for (Map<String, Object> item : seed.baoliao) {
            item.put("shareurl", sharePage(item));
        }
    }

    static void register(Map<String, Backend.Api> routes, Store store) {
        MineApi api = new MineApi(store, loadSeed());
        String php = Backend.PHP;
        routes.put(php + "my_message.php", api::myMessage);
        routes.put(php + "collect_list.php", r -> api.list(r, api.mSeed.collects));
        routes.put(php + "list_history.php", r -> api.list(r, api.mSeed.history));
        routes.put(php + "history_del.php", r -> api.delete(r, api.mSeed.history));
        routes.put(php + "push_list.php", api::pushList);
        routes.put(php + "push_del.php", api::pushDelete);
        routes.put(php + "topic_watch_info.php", api::watchInfo);
        routes.put(php + "feedback.php", api::feedback);
        routes.put(php + "logout.php", api::logout);
        routes.put(php + "userinfo_modify.php", api::modifyUser);
        routes.put(php + "user_message", api::systemMessages);
        routes.put(php + "get_baoliao_category.php", api::baoliaoCategory);
        routes.put(php + "baoliao_submit.php", api::baoliaoSubmit);
        routes.put(php + "baoliao_list.php", api::baoliaoList);
        routes.put(php + "baoliao_info.php", api::baoliaoInfo);
        // 别的业务也用的接口: 已经有人接了就用那个
        routes.putIfAbsent(php + "topic_friend_watch.php", api::friendWatch);
        routes.putIfAbsent(php + "history.php", api::read);
        // 收藏本身由 CommentApi 记 (collect.php / is_collect.php / collect_del.php), "我的收藏"列表在这里另记一份:
        // collect.php 成功后记下, collect_del.php 成功后删掉; 列表页按 ids 删时逐条交给 collect_del.php
        final Backend.Api collect = routes.get(php + "collect.php");
        final Backend.Api collectDel = routes.get(php + "collect_del.php");
        if (collect != null && collectDel != null) {
            routes.put(php + "collect.php", r -> api.collected(r, collect.answer(r)));
            routes.put(php + "collect_del.php", r -> api.collectDelete(r, collectDel));
        }
    }

    private static Seed loadSeed() {
        try (Reader reader = new InputStreamReader(MineApi.class.getResourceAsStream("/server/data/mine/seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Seed.class);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("读不到 /server/data/mine/seed.json", e);
        }
    }

    private Store.User user(Request r) {
        Store.Session session = mStore.session(r.text("session"));
        return session == null ? null : session.user;
    }

    /** 第 page 页 (从 1 开始, 每页 10 条) */
    private static <T> List<T> page(List<T> list, Request r) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(r.text("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(list.size(), (page - 1) * PER_PAGE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PER_PAGE)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private synchronized List<Map<String, Object>> of(Map<String, List<Map<String, Object>>> lists, Store.User user) {
        List<Map<String, Object>> list = lists.get(user.userid);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(user.userid, list);
        }
        return list;
    }

    private synchronized List<Map<String, Object>> pushesOf(Store.User user) {
        Set<Object> deleted = mPushDeleted.containsKey(user.userid) ? mPushDeleted.get(user.userid) : Collections.emptySet();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> push : mSeed.pushes) {
            if (!deleted.contains(push.get("id"))) {
                list.add(push);
            }
        }
        return list;
    }

    /** my_message.php: session -> 收藏、历史、推送、系统消息的条数 */
    synchronized String myMessage(Request r) {
        Store.User user = user(r);
        if (user == null) {
            return UserApi.fail("请先登录");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total_collect", String.valueOf(of(mSeed.collects, user).size()));
        result.put("total_history", String.valueOf(of(mSeed.history, user).size()));
        result.put("total_push", String.valueOf(pushesOf(user).size()));
        result.put("total_message", String.valueOf(mSeed.notices.size()));
        return UserApi.ok("获取成功", result);
    }

    /** 收藏 / 阅读历史: session, page -> result:[{id, contentID, title, date, photo, doc_type, item_type, contentUrl}] */
    synchronized String list(Request r, Map<String, List<Map<String, Object>>> lists) {
        Store.User user = user(r);
        if (user == null) {
            return UserApi.fail("请先登录");
        }
        return UserApi.ok("获取成功", page(of(lists, user), r));
    }

    /** 删除阅读历史: session, ids (列表里的 id, 逗号分隔) */
    synchronized String delete(Request r, Map<String, List<Map<String, Object>>> lists) {
        Store.User user = user(r);
        if (user == null) {
            return UserApi.fail("请先登录");
        }
        Set<String> ids = new HashSet<>(Arrays.asList(r.text("ids").split(",")));
        ids.remove("");
        if (ids.isEmpty()) {
            return UserApi.fail("请选择要删除的内容");
        }
        if (!of(lists, user).removeIf(item -> ids.contains(String.valueOf(item.get("id"))))) {
            return UserApi.fail("没有找到要删除的内容");
        }
        return UserApi.ok("删除成功", null);
    }

    /** push_list.php: session, page -> 全站推送, 去掉这个用户删过的 */
    synchronized String pushList(Request r) {
        Store.User user = user(r);
        if (user == null) {
            return UserApi.fail("请先登录");
        }
        return UserApi.ok("获取成功", page(pushesOf(user), r));
    }

    /** push_del.php: session, ids */
    synchronized String pushDelete(Request r) {
        Store.User user = user(r);
        if (user == null) {
            return UserApi.fail("请先登录");
        }
        List<String> ids = new ArrayList<>(Arrays.asList(r.text("ids").split(",")));
        ids.remove("");
        if (ids.isEmpty()) {
            return UserApi.fail("请选择要删除的内容");
        }
        Set<Object> deleted = mPushDeleted.get(user.userid);
        if (deleted == null) {
            deleted = new HashSet<>();
            mPushDeleted.put(user.userid, deleted);
        }
        deleted.addAll(ids);
        return UserApi.ok("删除成功", null);
    }

    private synchronized Set<String> followsOf(String userid) {
        Set<String> set = mFollows.get(userid);
        if (set == null) {
            set = new LinkedHashSet<>();
            mFollows.put(userid, set);
        }
        return set;
    }

    private synchronized List<String> fansOf(String userid) {
        List<String> fans = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : mFollows.entrySet()) {
            if (e.getValue().contains(userid)) {
                fans.add(e.getKey());
            }
        }
        return fans;
    }

    /**
     * topic_watch_info.php: session, type (0 = 我关注的, 1 = 我的粉丝), page
     * -> result:[{userid, username, avatar, companyid, level, gender, watchcount (他的粉丝数), watchflag}];
     * watchflag: 关注列表里 1 = 互相关注, 粉丝列表里 1 = 我也关注了他
     */
    synchronized String watchInfo(Request r) {
        Store.User me = user(r);
        if (me == null) {
            return UserApi.fail("请先登录");
        }
        boolean fans = "1".equals(r.text("type"));
        List<String> ids = fans ? fansOf(me.userid) : new ArrayList<>(followsOf(me.userid));
        List<Map<String, Object>> result = new ArrayList<>();
        for (String id : page(ids, r)) {
            Store.User other = mStore.findById(id);
            if (other == null) {
                continue;
            }
            boolean mutual = fans ? followsOf(me.userid).contains(id) : followsOf(id).contains(me.userid);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userid", other.userid);
            item.put("username", other.nickname);
            item.put("avatar", other.avatar);
            item.put("companyid", "");
            item.put("level", other.level);
            item.put("gender", 0);
            item.put("watchcount", fansOf(id).size());
            item.put("watchflag", mutual ? 1 : 0);
            result.add(item);
        }
        return UserApi.ok("获取成功", result);
    }

    /** topic_friend_watch.php: session, bewatchuserid -> 关注 / 取消关注 (消息里有"取消"表示取消了) */
    synchronized String friendWatch(Request r) {
        Store.User me = user(r);
        if (me == null) {
            return UserApi.fail("请先登录");
        }
        Store.User other = mStore.findById(r.text("bewatchuserid"));
        if (other == null) {
            return UserApi.fail("用户不存在");
        }
        if (other == me) {
            return UserApi.fail("不能关注自己");
        }
        Set<String> follows = followsOf(me.userid);
        boolean cancel = follows.remove(other.userid);
        if (!cancel) {
            follows.add(other.userid);
        }
        // 个人中心显示的关注数、粉丝数
        synchronized (mStore) {
            me.watch = String.valueOf(follows.size());
            other.friends = String.valueOf(fansOf(other.userid).size());
        }
        return UserApi.ok(cancel ? "已取消关注" : "关注成功", null);
    }

    /** feedback.php: content, contact, site */
    synchronized String feedback(Request r) {
        if (r.text("content").isEmpty()) {
            return UserApi.fail("请填写您的意见问题");
        }
        if (r.text("contact").isEmpty()) {
            return UserApi.fail("请填写您的联系方式");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("content", r.text("content"));
        item.put("contact", r.text("contact"));
        item.put("site", r.text("site"));
        item.put("date", now());
        mFeedback.add(0, item);
        return UserApi.ok("提交成功，感谢您的反馈", null);
    }

    /** logout.php: session -> 会话作废 */
    String logout(Request r) {
        if (user(r) == null) {
            return UserApi.fail("登录已失效");
        }
        mStore.endSession(r.text("session"));
        return UserApi.ok("退出成功", null);
    }

    /** userinfo_modify.php: session, nickname */
    String modifyUser(Request r) {
        Store.User user = user(r);
        if (user == null) {
            return UserApi.fail("请先登录");
        }
        if (r.text("nickname").isEmpty()) {
            return UserApi.fail("昵称不能为空");
        }
        mStore.setNickname(user, r.text("nickname"));
        return UserApi.ok("修改成功", null);
    }

    /** user_message (系统通知, 全站的): siteid, jtoken, page -> {status:200, array:[{title, summary, date}]} */
    String systemMessages(Request r) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", 200);
        map.put("message", "获取成功");
        map.put("array", page(mSeed.notices, r));
        return new Gson().toJson(map);
    }

    /** get_baoliao_category.php: serial, site -> result:[{id, name}] */
    String baoliaoCategory(Request r) {
        return UserApi.ok("获取成功", mSeed.categories);
    }

    private synchronized Map<String, Object> report(String id) {
        for (Map<String, Object> item : mSeed.baoliao) {
            if (id.equals(item.get("contentID"))) {
                return item;
            }
        }
        return null;
    }

    /** baoliao_submit.php: session, userid, title, content, category (id), photo (逗号分隔的地址), serial, site */
    synchronized String baoliaoSubmit(Request r) {
        Store.User user = user(r);
        if (user == null) {
            return UserApi.fail("请先登录");
        }
        if (r.text("title").isEmpty() || r.text("content").isEmpty()) {
            return UserApi.fail("标题和内容不能为空");
        }
        String category = "";
        for (Map<String, Object> c : mSeed.categories) {
            if (r.text("category").equals(c.get("id"))) {
                category = String.valueOf(c.get("name"));
            }
        }
        List<String> photos = new ArrayList<>(Arrays.asList(r.text("photo").split(",")));
        photos.remove("");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("contentID", String.valueOf(++mReportId));
        item.put("userid", user.userid);
        item.put("title", r.text("title"));
        item.put("content", r.text("content"));
        item.put("date", now());
        item.put("location", "");
        item.put("category", category);
        item.put("photo", photos);
        item.put("video", "");
        item.put("videophoto", "");
        item.put("serial", r.text("serial"));
        item.put("shareurl", sharePage(item));
        mSeed.baoliao.add(0, item);
        return UserApi.ok("提交成功", null);
    }

    /** baoliao_list.php: userid (有则只列他的), serial (栏目, 有则只列这个栏目的), page -> 爆料栏目的设置和 result:[{contentID, title, photo, date}] */
    synchronized String baoliaoList(Request r) {
        String userid = r.text("userid");
        String serial = r.text("serial");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : mSeed.baoliao) {
            if ((userid.isEmpty() || userid.equals(item.get("userid"))) && (serial.isEmpty() || serial.equals(item.get("serial")))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("contentID", item.get("contentID"));
                row.put("id", item.get("contentID"));
                row.put("title", item.get("title"));
                List<?> photos = (List<?>) item.get("photo");
                row.put("photo", photos.isEmpty() ? "" : photos.get(0));
                row.put("date", item.get("date"));
                list.add(row);
            }
        }
        Map<String, Object> map = new LinkedHashMap<>(mSeed.baoliaoSettings);
        map.put("status", 1);
        map.put("message", "获取成功");
        map.put("result", page(list, r));
        return new Gson().toJson(map);
    }

    /** baoliao_info.php: id -> result{title, content, username, avatar, date, location, category, photo:[], video, videophoto, shareurl} */
    synchronized String baoliaoInfo(Request r) {
        Map<String, Object> item = report(r.text("id"));
        if (item == null) {
            return UserApi.fail("爆料不存在");
        }
        Store.User author = mStore.findById(String.valueOf(item.get("userid")));
        Map<String, Object> result = new LinkedHashMap<>(item);
        result.put("username", author == null ? "" : author.nickname);
        result.put("avatar", author == null ? "" : author.avatar);
        return UserApi.ok("获取成功", result);
    }

    /** 爆料的分享页 (静态 HTML), 返回它相对于首页地址的路径 */
    private static String sharePage(Map<String, Object> item) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(item.get("title")).append("</title></head><body><h3>").append(item.get("title"))
                .append("</h3><p>").append(item.get("date")).append("</p><p>").append(item.get("content")).append("</p>");
        for (Object photo : (List<?>) item.get("photo")) {
            String src = String.valueOf(photo);
            html.append("<img src=\"").append(src.contains("://") ? src : "/" + src).append("\">");
        }
        html.append("</body></html>");
        return StaticFiles.store(new Request.Upload("baoliao_" + item.get("contentID") + ".html",
                html.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static boolean isOk(String answer) {
        try {
            return Double.parseDouble(String.valueOf(new Gson().fromJson(answer, Map.class).get("status"))) == 1;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** 首页地址下的路径 (去掉本站地址和查询串) */
    private static String homePath(String url) {
        String home = System.getProperty(Backend.SETTING, "");
        if (!home.isEmpty() && url.startsWith(home)) {
            url = url.substring(home.length());
        }
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    /** 本站稿件的标题: 详情 HTML 的 <title>, 或详情 JSON 的 title / Title */
    private static String titleOf(String url) {
        byte[] file = url.isEmpty() ? null : StaticFiles.read(homePath(url).replaceFirst("^/+", ""));
        if (file == null) {
            return "";
        }
        String text = new String(file, StandardCharsets.UTF_8);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<title>([^<]*)</title>|\"[Tt]itle\"\\s*:\\s*\"([^\"]*)\"").matcher(text);
        if (!m.find()) {
            return "";
        }
        return m.group(1) != null ? m.group(1) : m.group(2);
    }

    /** 收藏、阅读历史的一条 */
    private Map<String, Object> record(String kind, String contentID, String title, String url) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", kind + (++mRecordId));
        item.put("contentID", contentID);
        item.put("title", title);
        item.put("date", now());
        item.put("photo", "");
        item.put("doc_type", "0");
        item.put("item_type", "0");
        item.put("contentUrl", homePath(url));
        return item;
    }

    /** collect.php 成功后记进"我的收藏": item_gid, title, url */
    synchronized String collected(Request r, String answer) {
        Store.User user = user(r);
        if (user != null && isOk(answer)) {
            String gid = r.text("item_gid");
            of(mSeed.collects, user).removeIf(item -> gid.equals(item.get("contentID")));
            of(mSeed.collects, user).add(0, record("c", gid, r.text("title"), r.text("url")));
        }
        return answer;
    }

    /** collect_del.php: 文章页按 item_gid (或 gid) 取消; 列表页按 ids (列表里的 id) 删, 逐条按稿件取消收藏 */
    synchronized String collectDelete(Request r, Backend.Api theirs) {
        Store.User user = user(r);
        if (!r.has("ids")) {
            String answer = theirs.answer(r);
            if (user != null && isOk(answer)) {
                String gid = r.has("item_gid") ? r.text("item_gid") : r.text("gid");
                of(mSeed.collects, user).removeIf(item -> gid.equals(item.get("contentID")));
            }
            return answer;
        }
        if (user == null) {
            return UserApi.fail("请先登录");
        }
        Set<String> ids = new HashSet<>(Arrays.asList(r.text("ids").split(",")));
        int removed = 0;
        for (java.util.Iterator<Map<String, Object>> it = of(mSeed.collects, user).iterator(); it.hasNext(); ) {
            Map<String, Object> item = it.next();
            if (ids.contains(String.valueOf(item.get("id")))) {
                r.params.put("item_gid", String.valueOf(item.get("contentID")));
                theirs.answer(r);
                it.remove();
                removed++;
            }
        }
        return removed == 0 ? UserApi.fail("请选择要删除的内容") : UserApi.ok("删除成功", null);
    }

    /** history.php: session, globalid, url, deviceid -> 记进阅读历史 (同一篇只留最近一次) */
    synchronized String read(Request r) {
        Store.User user = user(r);
        if (user == null) {
            return UserApi.fail("请先登录");
        }
        String gid = r.text("globalid");
        if (gid.isEmpty()) {
            return UserApi.fail("稿件不存在");
        }
        of(mSeed.history, user).removeIf(item -> gid.equals(item.get("contentID")));
        of(mSeed.history, user).add(0, record("h", gid, titleOf(r.text("url")), r.text("url")));
        return UserApi.ok("已记录", null);
    }
}
