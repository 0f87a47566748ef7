/*
 * Serves the live-platform and publisher endpoints under jxlive/ from a JSON seed that is read
 * once when register runs, and wraps each reply as status, message and result, except liveDynamic,
 * which puts its rows under list.result. Viewer handlers find rooms by comparing the id text, add
 * the home setting to relative addresses, and page rows ten at a time. In liveDynamic, publisher
 * posts come first, newest first, followed by the room's seeded dynamics. Publisher handlers match
 * userid and companyid to a seeded publisher, store uploaded files, and keep posts per company and
 * picture-text items per user only in memory. APP_KEYS and PRODUCT_KEYS are empty sets, so
 * userToken and productCheck answer 401 for every key.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 直播平台和发布端 (NetConstant 下的 jxlive/)的接口.
 * 种子数据 server/data/live/platform.json: 直播间 (所属企业, 菜单, 动态) 和发布端用户.
 * 回复的外层是 {"status":200,"message":"...","result":...}, 200 = 成功, 其他为失败码.
 * 进入直播间的 app key 和发布端的产品 key 都要在平台登记过才通过; 替身里没有登记任何 key, 所以一律拒绝.
 * 发布端发的动态和上传的图片进所属企业各直播间的动态里, 图文直播的条目按用户保存在内存里.
 */
class LiveApi {

    private static final String BASE = "jxlive/";
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** 平台登记的 app key 和产品 key (替身里为空) */
    private static final Set<String> APP_KEYS = Collections.emptySet();
    private static final Set<String> PRODUCT_KEYS = Collections.emptySet();

    /** 种子文件的结构; 图片等地址相对于 home 地址 */
    static class Platform {
        List<Publisher> publishers = new ArrayList<>();
        List<Room> rooms = new ArrayList<>();
    }

    static class Publisher {
        String userid;
        String name;
        String companyid;
        String phone;
        String avatar;
        String role;
    }

    static class Room {
        int id;
        int company;
        String title;
        String summary;
        String coverpicture;
        String play_url;
        String online_number;
        int live_state;
        List<Menu> menus = new ArrayList<>();
        List<Dynamic> dynamics = new ArrayList<>();
    }

    /** 直播间菜单 (投票, 报名...), content_type 1 = 地址带上直播间 id */
    static class Menu {
        String name;
        String url;
        int content_type;
    }

    static class Dynamic {
        String user_logo;
        String user_name;
        String host_name;
        String date;
        String msg_content;
        boolean isTop;
        List<Map<String, String>> photos;
        Map<String, String> video;
    }

    /** 图文直播的一条 */
    static class PicText {
        int id;
        String source;
        String content;
    }

    private final Platform mPlatform;
    /** 企业 id -> 发布端发的动态 (新的在前) */
    private final Map<Integer, List<Dynamic>> mPublished = new HashMap<>();
    /** 发布端用户 id -> 图文直播的条目 */
    private final Map<String, List<PicText>> mPicTexts = new HashMap<>();
    private int mNextId = 1;

    private LiveApi(Platform platform) {
        mPlatform = platform;
    }

    static void register(Map<String, Backend.Api> routes, Store store) {
        final LiveApi api = new LiveApi(load());
        routes.put(BASE + "act_chat_user_token.php", api::userToken);
        routes.put(BASE + "live_list.php", api::liveList);
        routes.put(BASE + "live_info.php", api::liveInfo);
        routes.put(BASE + "live_dynamic.php", api::liveDynamic);
        routes.put(BASE + "product_check.php", api::productCheck);
        routes.put(BASE + "dynamic_publish.php", api::dynamicPublish);
        routes.put(BASE + "picture_upload.php", api::pictureUpload);
        routes.put(BASE + "pictext_list.php", api::picTextList);
        routes.put(BASE + "pictext_save.php", api::picTextSave);
        routes.put(BASE + "pictext_delete.php", api::picTextDelete);
    }

    private static Platform load() {
        try (Reader reader = new InputStreamReader(LiveApi.class.getResourceAsStream("/server/data/live/platform.json"),
                StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, Platform.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------- 观看端 ----------------

    /** 进入直播间的校验: token (app key), live_id -> result {id: 直播间所属企业} */
    synchronized String userToken(Request r) {
        if (r.text("token").isEmpty()) {
            return reply(401, "缺少appkey", null);
        }
        if (!APP_KEYS.contains(r.text("token"))) {
            return reply(401, "appkey无效，该应用未开通直播服务", null);
        }
        Room room = room(r.text("live_id"));
        if (room == null) {
            return reply(404, "直播不存在", null);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", String.valueOf(room.company));
        return reply(200, "", result);
    }

    /** 企业的直播列表: id (企业), page */
    synchronized String liveList(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Room room : mPlatform.rooms) {
            if (String.valueOf(room.company).equals(r.text("id"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", room.id);
                row.put("title", room.title);
                row.put("coverpicture", url(room.coverpicture));
                row.put("online_number", room.online_number);
                row.put("live_state", room.live_state);
                rows.add(row);
            }
        }
        return reply(200, rows.isEmpty() ? "暂无直播" : "", page(rows, r));
    }

    /** 直播间信息: id -> 标题, 简介, 封面, 播放地址, 菜单 */
    synchronized String liveInfo(Request r) {
        Room room = room(r.text("id"));
        if (room == null) {
            return reply(404, "直播不存在", null);
        }
        List<Map<String, Object>> menus = new ArrayList<>();
        for (Menu menu : room.menus) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", menu.name);
            m.put("url", url(menu.url));
            m.put("content_type", menu.content_type);
            menus.add(m);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", room.id);
        result.put("title", room.title);
        result.put("summary", room.summary);
        result.put("coverpicture", url(room.coverpicture));
        result.put("play_url", url(room.play_url));
        result.put("menus", menus);
        return reply(200, "", result);
    }

    /** 直播间动态: id, page -> {list:{result:[...]}}; 发布端新发的在前, 然后是直播间自己的 */
    synchronized String liveDynamic(Request r) {
        Room room = room(r.text("id"));
        if (room == null) {
            return reply(404, "直播不存在", null);
        }
        List<Dynamic> all = new ArrayList<>(published(room.company));
        all.addAll(room.dynamics);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Dynamic d : all) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_logo", url(d.user_logo));
            row.put("user_name", d.user_name);
            row.put("host_name", d.host_name);
            row.put("date", d.date);
            row.put("msg_content", d.msg_content);
            row.put("isTop", d.isTop);
            if (d.photos != null) {
                List<Map<String, String>> photos = new ArrayList<>();
                for (Map<String, String> photo : d.photos) {
                    photos.add(Collections.singletonMap("big", url(photo.get("big"))));
                }
                row.put("photos", photos);
            }
            if (d.video != null) {
                Map<String, String> video = new LinkedHashMap<>();
                video.put("pic", url(d.video.get("pic")));
                video.put("url", url(d.video.get("url")));
                row.put("video", video);
            }
            rows.add(row);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", 200);
        map.put("message", "");
        map.put("list", Collections.singletonMap("result", page(rows, r)));
        return GSON.toJson(map);
    }

    // ---------------- 发布端 ----------------

    /** 发布端产品校验: product_key, phone -> result {userid, name, companyid} */
    synchronized String productCheck(Request r) {
        if (r.text("product_key").isEmpty()) {
            return reply(401, "缺少产品key", null);
        }
        if (!PRODUCT_KEYS.contains(r.text("product_key"))) {
            return reply(401, "产品key无效，发布端未开通", null);
        }
        for (Publisher p : mPlatform.publishers) {
            if (p.phone.equals(r.text("phone"))) {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("userid", p.userid);
                result.put("name", p.name);
                result.put("companyid", p.companyid);
                return reply(200, "", result);
            }
        }
        return reply(404, "该手机号未开通发布端", null);
    }

    /** 发动态 (multipart): userid, companyid, content, file0..file2 */
    synchronized String dynamicPublish(Request r) {
        Publisher p = publisher(r);
        if (p == null) {
            return reply(403, "没有发布权限", null);
        }
        List<String> paths = storeFiles(r, 3);
        if (r.text("content").isEmpty() && paths.isEmpty()) {
            return reply(400, "请输入内容或添加图片", null);
        }
        addDynamic(p, r.text("content"), paths);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("photo", paths.isEmpty() ? "" : url(paths.get(0)));
        return reply(200, "发布成功", result);
    }

    /** 传图片 (multipart): userid, companyid, content, file0, file1 ... (几张图片进同一条动态) */
    synchronized String pictureUpload(Request r) {
        Publisher p = publisher(r);
        if (p == null) {
            return reply(403, "没有发布权限", null);
        }
        List<String> paths = storeFiles(r, Integer.MAX_VALUE);
        if (paths.isEmpty()) {
            return reply(400, "请选择图片", null);
        }
        addDynamic(p, r.text("content"), paths);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("source", url(paths.get(0)));
        return reply(200, "上传成功", result);
    }

    /** 存下上传的 file0, file1 ... (最多 max 个), 返回它们的路径 */
    private static List<String> storeFiles(Request r, int max) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < max && r.files.containsKey("file" + i); i++) {
            paths.add(StaticFiles.store(r.files.get("file" + i)));
        }
        return paths;
    }

    /** 图文列表: userid, companyid -> [{id, source, content}] */
    synchronized String picTextList(Request r) {
        Publisher p = publisher(r);
        if (p == null) {
            return reply(403, "没有发布权限", null);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (PicText item : picTexts(p.userid)) {
            rows.add(picTextRow(item));
        }
        return reply(200, "", rows);
    }

    /** 保存一条图文 (multipart): id 为 0 时新建 (要带 file), 否则只改说明 */
    synchronized String picTextSave(Request r) {
        Publisher p = publisher(r);
        if (p == null) {
            return reply(403, "没有发布权限", null);
        }
        PicText item;
        if ("0".equals(r.text("id"))) {
            if (!r.files.containsKey("file")) {
                return reply(400, "请选择图片", null);
            }
            item = new PicText();
            item.id = mNextId++;
            item.source = StaticFiles.store(r.files.get("file"));
            picTexts(p.userid).add(item);
        } else {
            item = picText(p.userid, r.text("id"));
            if (item == null) {
                return reply(404, "图文不存在", null);
            }
        }
        item.content = r.text("content");
        return reply(200, "保存成功", picTextRow(item));
    }

    /** 删除一条图文: userid, id */
    synchronized String picTextDelete(Request r) {
        PicText item = picText(r.text("userid"), r.text("id"));
        if (item == null) {
            return reply(404, "图文不存在", null);
        }
        picTexts(r.text("userid")).remove(item);
        return reply(200, "删除成功", null);
    }

    // ---------------- 工具 ----------------

    private Room room(String id) {
        for (Room room : mPlatform.rooms) {
            if (String.valueOf(room.id).equals(id)) {
                return room;
            }
        }
        return null;
    }

    /** userid 和 companyid 对得上的发布端用户 */
    private Publisher publisher(Request r) {
        for (Publisher p : mPlatform.publishers) {
            if (p.userid.equals(r.text("userid")) && p.companyid.equals(r.text("companyid"))) {
                return p;
            }
        }
        return null;
    }

    private List<Dynamic> published(int company) {
        List<Dynamic> list = mPublished.get(company);
        if (list == null) {
            list = new ArrayList<>();
            mPublished.put(company, list);
        }
        return list;
    }

    private void addDynamic(Publisher p, String content, List<String> paths) {
        Dynamic d = new Dynamic();
        d.user_logo = p.avatar;
        d.user_name = p.name;
        d.host_name = p.role;
        d.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        d.msg_content = content;
        if (!paths.isEmpty()) {
            d.photos = new ArrayList<>();
            for (String path : paths) {
                d.photos.add(Collections.singletonMap("big", path));
            }
        }
        published(Integer.parseInt(p.companyid)).add(0, d);
    }

    private List<PicText> picTexts(String userid) {
        List<PicText> list = mPicTexts.get(userid);
        if (list == null) {
            list = new ArrayList<>();
            mPicTexts.put(userid, list);
        }
        return list;
    }

    private PicText picText(String userid, String id) {
        for (PicText item : picTexts(userid)) {
            if (String.valueOf(item.id).equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static Map<String, Object> picTextRow(PicText item) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", item.id);
        row.put("source", url(item.source));
        row.put("content", item.content);
        return row;
    }

    /** 第 page 页 (从 1 开始, 每页 PAGE_SIZE 条) */
    private static <T> List<T> page(List<T> rows, Request r) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(r.text("page")));
        } catch (NumberFormatException e) {
            // 没有 page 时为第一页
        }
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    /** 相对地址补上 home 地址 */
    private static String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return System.getProperty(Backend.SETTING, "") + path;
    }

    private static String reply(int status, String message, Object result) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("message", message);
        if (result != null) {
            map.put("result", result);
        }
        return GSON.toJson(map);
    }
}
