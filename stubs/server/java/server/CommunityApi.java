/*
 * Serves the community, topic, short-video and company-account routes from seed data read once
 * from classpath JSON when the object is built, while likes, topic and company follows, new
 * comments and new text posts live only in in-memory maps and lists. register builds one instance
 * and maps each route name to a handler, and every handler is synchronized on that instance, so
 * the shared maps are changed by one request at a time. A session that is not found counts as an
 * empty user id for reads, while likes, follows, comments, posts and the own-post list refuse it
 * with a login failure. Shown like and follower counts add the seed figure to the size of the
 * matching in-memory set, and lists are cut into 1-based pages, where a page past the end gives an
 * empty list. A category filter matches a post either by its own topic code or by the plate that
 * holds that topic.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 社区、话题、短视频、企业号的接口.
 * 种子数据在 server/data/community (话题 topics.json, 帖子 posts.json, 评论 comments.json, 企业号 companies.json,
 * 社区首页轮播 home.json); 点赞、关注、评论、发帖保存在内存里.
 * 帖子: 有 videourl 的是短视频; 话题 (topiccategory) 属于一个板块 (板块也有 topiccategory), 按其中任一个都能筛选.
 * 帖子的作者是 users.json 里的用户; 关注作者 (topic_friend_watch.php) 由 MineApi 管, 那里还有关注和粉丝列表.
 */
class CommunityApi {

    private static final int TOPIC_PAGE_SIZE = 6;     // 可关注话题的平铺列表每页条数
    private static final int COMMENT_PAGE_SIZE = 10;
    private static final int LIST_PAGE_SIZE = 10;

    /** 板块 (话题分类) */
    static class Plate {
        String title;
        String topiccategory;
        String photo = "";
        List<Topic> child = new ArrayList<>();
    }

    /** 话题; watchcount 是种子里的关注人数 (不含本服务里关注的人) */
    static class Topic {
        String title;
        String topiccategory;
        String photo = "";
        int watchcount;
    }

    /** 帖子 (短视频或文字帖) */
    static class Post {
        String contentid;
        String topiccategory = "";
        String title;
        String content;
        String userid;
        String name;
        String avatar = "";
        String photo = "";
        String duration = "";
        int zancount;                       // 种子里的点赞数
        List<String> zanlist = new ArrayList<>();   // 种子里点过赞的人的头像
        int thumbnail_width;
        int thumbnail_height;
        String shareurl = "";
        String videourl = "";
        String contentUrl = "";             // 文字帖的详情页, 没有时用 shareurl
        String date;
    }

    static class CompanyCategory {
        String title;
        List<Company> child = new ArrayList<>();
    }

    /** 企业号; watchcount 是种子里的粉丝数 */
    static class Company {
        String title;
        String companyid;
        String photo = "";
        String summary = "";
        String popularity = "0";
        int watchcount;
        List<Map<String, Object>> news = new ArrayList<>();
    }

    private final Store mStore;
    private final List<Plate> mPlates;
    private final List<Post> mPosts;
    private final Map<String, List<Map<String, Object>>> mComments;   // contentid -> 评论, 新的在前
    private final List<CompanyCategory> mCompanyCategories;
    private final Map<String, Object> mHome;

    private final Map<String, Set<String>> mTopicWatchers = new HashMap<>();     // topiccategory -> userid
    private final Map<String, Map<String, String>> mLikes = new HashMap<>();     // contentid -> (userid -> 头像), 先赞的在前
    private final Map<String, Set<String>> mCompanyWatchers = new HashMap<>();   // companyid -> userid
    private int mNextPostId = 9001;

    private CommunityApi(Store store) {
        mStore = store;
        mPlates = load("topics.json", new TypeToken<List<Plate>>() {
        }.getType());
        mPosts = load("posts.json", new TypeToken<List<Post>>() {
        }.getType());
        mComments = load("comments.json", new TypeToken<Map<String, List<Map<String, Object>>>>() {
        }.getType());
        mCompanyCategories = load("companies.json", new TypeToken<List<CompanyCategory>>() {
        }.getType());
        mHome = load("home.json", new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    static void register(Map<String, Backend.Api> routes, Store store) {
        CommunityApi api = new CommunityApi(store);
        routes.put(Backend.PHP + "topicvideo_list.jsp", api::videoList);
        routes.put(Backend.PHP + "topic_zan.php", api::zan);
        routes.put(Backend.PHP + "topic_user_info.php", api::userInfo);
        routes.put(Backend.PHP + "topiccomment.php", api::comment);
        routes.put(Backend.PHP + "topiccomment_list.php", api::commentList);
        routes.put(Backend.PHP + "topic_canwatch.php", api::canWatch);
        routes.put(Backend.PHP + "topic_watch.php", api::topicWatch);
        routes.put(Backend.PHP + "topic_hot_category.php", api::hotTopics);
        routes.put(Backend.PHP + "topic_home.php", api::home);
        routes.put(Backend.PHP + "topic_hot_list.php", api::hotPosts);
        routes.put(Backend.PHP + "topic_submit.php", api::submit);
        routes.put(Backend.PHP + "topic_mine_list.php", api::myPosts);
        routes.put(Backend.PHP + "company_canwatch.php", api::companyCanWatch);
        routes.put(Backend.PHP + "company_watch.php", api::companyWatch);
        routes.put(Backend.PHP + "company_watch_status.php", api::companyStatus);
        routes.put(Backend.PHP + "company_home_list.php", api::companyNews);
    }

    // ---------------------------------------------------------------- 短视频 / 帖子

    /**
     * topicvideo_list.jsp: page, per_num, session, isvideo ("0" = 文字帖, 其余 = 短视频), topiccategory, userid
     * -> 一页帖子, 新的在前
     */
    synchronized String videoList(Request r) {
        String user = userid(r);
        boolean video = !"0".equals(r.text("isvideo"));
        String category = r.text("topiccategory");
        String author = r.text("userid");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post post : page(filterPosts(video, category, author), number(r, "page", 1), number(r, "per_num", LIST_PAGE_SIZE))) {
            list.add(postItem(post, user));
        }
        return UserApi.ok("获取成功", list);
    }

    /** topic_zan.php: id (= contentid), session -> 点赞或取消点赞 */
    synchronized String zan(Request r) {
        Store.Session session = mStore.session(r.text("session"));
        if (session == null) {
            return UserApi.fail("请先登录");
        }
        Post post = findPost(r.text("id"));
        if (post == null) {
            return UserApi.fail("该内容已删除");
        }
        Map<String, String> likes = likes(post.contentid);
        if (likes.remove(session.user.userid) != null) {
            return UserApi.ok("取消点赞成功", null);
        }
        likes.put(session.user.userid, session.user.avatar);
        return UserApi.ok("点赞成功", null);
    }

    /** topic_user_info.php: contentid, session -> 发布者 (找不到时 status 500) */
    synchronized String userInfo(Request r) {
        Post post = findPost(r.text("contentid"));
        if (post == null) {
            Map<String, Object> gone = new LinkedHashMap<>();
            gone.put("status", 500);
            gone.put("message", "该内容已删除");
            return new Gson().toJson(gone);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("userid", post.userid);
        result.put("nickname", post.name);
        result.put("avatar", post.avatar);
        return UserApi.ok("获取成功", result);
    }

    /** topiccomment.php: session, itemid, content (title, url, userid, username, item_gid, site 不用) */
    synchronized String comment(Request r) {
        Store.Session session = mStore.session(r.text("session"));
        if (session == null) {
            return UserApi.fail("请先登录");
        }
        Post post = findPost(r.text("itemid"));
        if (post == null) {
            return UserApi.fail("该内容已删除");
        }
        String content = r.text("content");
        if (content.isEmpty()) {
            return UserApi.fail("评论不能为空");
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", post.contentid + "-" + (comments(post.contentid).size() + 1));
        comment.put("username", session.user.nickname);
        comment.put("avatar", session.user.avatar);
        comment.put("content", content);
        comment.put("date", now());
        comment.put("canzan", 0);
        comments(post.contentid).add(0, comment);
        return UserApi.ok("评论成功", null);
    }

    /** topiccomment_list.php: globalid (= contentid), page -> {total, list} */
    synchronized String commentList(Request r) {
        List<Map<String, Object>> all = comments(r.text("globalid"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", all.size());
        result.put("list", page(all, number(r, "page", 1), COMMENT_PAGE_SIZE));
        return UserApi.ok(all.isEmpty() ? "暂无评论" : "获取成功", result);
    }

    /** topic_submit.php: session, content[, topiccategory] -> 发一条文字帖 */
    synchronized String submit(Request r) {
        Store.Session session = mStore.session(r.text("session"));
        if (session == null) {
            return UserApi.fail("请先登录");
        }
        String content = r.text("content");
        if (content.isEmpty()) {
            return UserApi.fail("内容不能为空");
        }
        Post post = new Post();
        post.contentid = String.valueOf(mNextPostId++);
        post.topiccategory = r.text("topiccategory");
        post.title = content.length() > 20 ? content.substring(0, 20) : content;
        post.content = content;
        post.userid = session.user.userid;
        post.name = session.user.nickname;
        post.avatar = session.user.avatar;
        post.shareurl = "share/topic.html?id=" + post.contentid + "&userid=" + post.userid;
        post.date = now();
        mPosts.add(0, post);
        return UserApi.ok("发布成功", null);
    }

    /** topic_mine_list.php: session, page -> 自己发的帖子 (新闻条目的样子) */
    synchronized String myPosts(Request r) {
        Store.Session session = mStore.session(r.text("session"));
        if (session == null) {
            return UserApi.fail("请先登录");
        }
        List<Post> mine = new ArrayList<>();
        for (Post post : mPosts) {
            if (post.userid.equals(session.user.userid)) {
                mine.add(post);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post post : page(mine, number(r, "page", 1), LIST_PAGE_SIZE)) {
            list.add(postNews(post));
        }
        return UserApi.ok("获取成功", list);
    }

    // ---------------------------------------------------------------- 话题

    /**
     * topic_canwatch.php: 带 plateid (0 = 全部板块) 时是按板块分组的话题 [{title, child:[话题]}];
     * 不带时是所有话题的平铺列表, 按 page 分页. session 决定 watchstatus.
     */
    synchronized String canWatch(Request r) {
        String user = userid(r);
        if (!r.has("plateid")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Topic topic : page(allTopics(), number(r, "page", 1), TOPIC_PAGE_SIZE)) {
                list.add(topicItem(topic, user));
            }
            return UserApi.ok("获取成功", list);
        }
        String plateid = r.text("plateid");
        List<Map<String, Object>> result = new ArrayList<>();
        for (Plate plate : mPlates) {
            if (plateid.isEmpty() || "0".equals(plateid) || plateid.equals(plate.topiccategory)) {
                List<Map<String, Object>> child = new ArrayList<>();
                for (Topic topic : plate.child) {
                    child.add(topicItem(topic, user));
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", plate.title);
                item.put("child", child);
                result.add(item);
            }
        }
        return UserApi.ok("获取成功", result);
    }

    /** topic_watch.php: topiccategory, session -> 关注或取消关注话题 */
    synchronized String topicWatch(Request r) {
        Store.Session session = mStore.session(r.text("session"));
        if (session == null) {
            return UserApi.fail("请先登录");
        }
        Topic topic = findTopic(r.text("topiccategory"));
        if (topic == null) {
            return UserApi.fail("话题不存在");
        }
        Set<String> watchers = set(mTopicWatchers, topic.topiccategory);
        if (watchers.remove(session.user.userid)) {
            return UserApi.ok("取消关注成功", null);
        }
        watchers.add(session.user.userid);
        return UserApi.ok("关注成功", null);
    }

    /** topic_hot_category.php: 热门话题, 参与人数多的在前 */
    synchronized String hotTopics(Request r) {
        String user = userid(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Topic topic : hotTopicList()) {
            list.add(topicItem(topic, user));
        }
        return UserApi.ok("获取成功", list);
    }

    /**
     * topic_home.php: session -> {slide:[轮播新闻], plate:[板块], anchor:[企业号], hotpost:[赞多的帖子], hottopic:[热门话题]}
     */
    synchronized String home(Request r) {
        String user = userid(r);
        List<Map<String, Object>> plates = new ArrayList<>();
        for (Plate plate : mPlates) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", plate.title);
            item.put("photo", plate.photo);
            item.put("topiccategory", plate.topiccategory);
            item.put("watchcount", -1);
            item.put("participate", participants(plate.topiccategory));
            plates.add(item);
        }
        List<Company> companies = allCompanies();
        companies.sort(Comparator.comparingInt(this::fans).reversed());
        List<Map<String, Object>> anchors = new ArrayList<>();
        for (Company company : companies.subList(0, Math.min(3, companies.size()))) {
            anchors.add(companyItem(company, user));
        }
        List<Post> posts = hotPostList();
        List<Map<String, Object>> hotposts = new ArrayList<>();
        for (Post post : posts.subList(0, Math.min(3, posts.size()))) {
            hotposts.add(postNews(post));
        }
        List<Map<String, Object>> hottopics = new ArrayList<>();
        List<Topic> hot = hotTopicList();
        for (Topic topic : hot.subList(0, Math.min(3, hot.size()))) {
            hottopics.add(topicItem(topic, user));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("slide", mHome.get("slide"));
        result.put("plate", plates);
        result.put("anchor", anchors);
        result.put("hotpost", hotposts);
        result.put("hottopic", hottopics);
        return UserApi.ok("获取成功", result);
    }

    /** topic_hot_list.php: page -> 热帖 (赞多的短视频在前) {status, pagecount, list:[新闻]} */
    synchronized String hotPosts(Request r) {
        List<Post> posts = hotPostList();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post post : page(posts, number(r, "page", 1), LIST_PAGE_SIZE)) {
            list.add(postNews(post));
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", 1);
        map.put("pagecount", String.valueOf(Math.max(1, (posts.size() + LIST_PAGE_SIZE - 1) / LIST_PAGE_SIZE)));
        map.put("list", list);
        return new Gson().toJson(map);
    }

    // ---------------------------------------------------------------- 企业号

    /** company_canwatch.php: companycategory (0 = 全部), session -> [{title, child:[企业号]}] */
    synchronized String companyCanWatch(Request r) {
        String user = userid(r);
        String category = r.text("companycategory");
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = 0; i < mCompanyCategories.size(); i++) {
            if (category.isEmpty() || "0".equals(category) || category.equals(String.valueOf(i + 1))) {
                CompanyCategory c = mCompanyCategories.get(i);
                List<Map<String, Object>> child = new ArrayList<>();
                for (Company company : c.child) {
                    child.add(companyItem(company, user));
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", c.title);
                item.put("child", child);
                result.add(item);
            }
        }
        return UserApi.ok("获取成功", result);
    }

    /** company_watch.php: session, bewatchuserid (= companyid) -> 关注或取消关注企业号 */
    synchronized String companyWatch(Request r) {
        Store.Session session = mStore.session(r.text("session"));
        if (session == null) {
            return UserApi.fail("请先登录");
        }
        Company company = findCompany(r.text("bewatchuserid"));
        if (company == null) {
            return UserApi.fail("企业号不存在");
        }
        Set<String> watchers = set(mCompanyWatchers, company.companyid);
        if (watchers.remove(session.user.userid)) {
            return UserApi.ok("取消关注成功", null);
        }
        watchers.add(session.user.userid);
        return UserApi.ok("关注成功", null);
    }

    /** company_watch_status.php: session, bewatchuserid -> {status, title, photo, summary, popularity, watchcount, watchstatus} */
    synchronized String companyStatus(Request r) {
        Company company = findCompany(r.text("bewatchuserid"));
        if (company == null) {
            return UserApi.fail("企业号不存在");
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", 1);
        map.put("message", "获取成功");
        map.put("title", company.title);
        map.put("photo", company.photo);
        map.put("summary", company.summary);
        map.put("popularity", company.popularity);
        map.put("watchcount", fans(company));
        map.put("watchstatus", set(mCompanyWatchers, company.companyid).contains(userid(r)) ? 1 : 0);
        return new Gson().toJson(map);
    }

    /** company_home_list.php: companyid, page -> 企业号发布的资讯 {status, pagecount, list:[新闻]} */
    synchronized String companyNews(Request r) {
        Company company = findCompany(r.text("companyid"));
        if (company == null) {
            return UserApi.fail("企业号不存在");
        }
        int pages = Math.max(1, (company.news.size() + LIST_PAGE_SIZE - 1) / LIST_PAGE_SIZE);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", 1);
        map.put("pagecount", String.valueOf(pages));
        map.put("list_name", company.title);
        map.put("list", page(company.news, number(r, "page", 1), LIST_PAGE_SIZE));
        return new Gson().toJson(map);
    }

    // ---------------------------------------------------------------- 内部

    private String userid(Request r) {
        Store.Session session = mStore.session(r.text("session"));
        return session == null ? "" : session.user.userid;
    }

    private List<Post> filterPosts(boolean video, String category, String author) {
        List<Post> list = new ArrayList<>();
        for (Post post : mPosts) {
            if (video == post.videourl.isEmpty()) {
                continue;
            }
            if (!category.isEmpty() && !category.equals(post.topiccategory) && !category.equals(plateOf(post.topiccategory))) {
                continue;
            }
            if (!author.isEmpty() && !author.equals(post.userid)) {
                continue;
            }
            list.add(post);
        }
        return list;
    }

    /** 列表里的一条帖子, CommunityListItemBean 读的字段 */
    private Map<String, Object> postItem(Post post, String user) {
        Map<String, String> likes = likes(post.contentid);
        List<Map<String, Object>> zanlist = new ArrayList<>();
        List<String> likers = new ArrayList<>(likes.values());
        for (int i = likers.size() - 1; i >= 0 && zanlist.size() < 7; i--) {
            zanlist.add(avatar(likers.get(i)));
        }
        for (int i = 0; i < post.zanlist.size() && zanlist.size() < 7; i++) {
            zanlist.add(avatar(post.zanlist.get(i)));
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("contentid", post.contentid);
        item.put("title", post.title);
        item.put("content", post.content);
        item.put("photo", post.photo);
        item.put("name", post.name);
        item.put("avatar", post.avatar);
        item.put("userid", post.userid);
        item.put("duration", post.duration);
        item.put("zancount", String.valueOf(zanCount(post)));
        item.put("canzan", likes.containsKey(user) ? 1 : 0);
        item.put("zanlist", zanlist);
        item.put("shareurl", post.shareurl);
        item.put("commentcount", String.valueOf(comments(post.contentid).size()));
        item.put("videourl", post.videourl);
        item.put("thumbnail_width", post.thumbnail_width);
        item.put("thumbnail_height", post.thumbnail_height);
        return item;
    }

    /** 帖子作为新闻条目 (社区首页热帖, 我的帖子) */
    private Map<String, Object> postNews(Post post) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("contentID", post.contentid);
        item.put("title", post.title);
        item.put("summary", post.content);
        item.put("photo", post.photo);
        item.put("date", post.date);
        item.put("contentUrl", post.contentUrl.isEmpty() ? post.shareurl : post.contentUrl);
        item.put("doc_type", "0");
        item.put("item_type", "0");
        item.put("allowcomment", "0");
        item.put("docfrom", post.name);
        return item;
    }

    private Map<String, Object> topicItem(Topic topic, String user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", topic.title);
        item.put("photo", topic.photo);
        item.put("topiccategory", topic.topiccategory);
        item.put("watchstatus", set(mTopicWatchers, topic.topiccategory).contains(user) ? 1 : 0);
        item.put("watchcount", topic.watchcount + set(mTopicWatchers, topic.topiccategory).size());
        item.put("participate", participants(topic.topiccategory));
        return item;
    }

    private Map<String, Object> companyItem(Company company, String user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", company.title);
        item.put("photo", company.photo);
        item.put("companyid", company.companyid);
        item.put("watchstatus", set(mCompanyWatchers, company.companyid).contains(user) ? 1 : 0);
        item.put("watchcount", fans(company));
        item.put("participate", company.news.size());
        return item;
    }

    private static Map<String, Object> avatar(String avatar) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("avatar", avatar == null ? "" : avatar);
        return map;
    }

    /** 在这个话题 (或板块) 里发过帖子的人数 */
    private int participants(String topiccategory) {
        Set<String> users = new HashSet<>();
        for (Post post : mPosts) {
            if (topiccategory.equals(post.topiccategory) || topiccategory.equals(plateOf(post.topiccategory))) {
                users.add(post.userid);
            }
        }
        return users.size();
    }

    private List<Topic> allTopics() {
        List<Topic> list = new ArrayList<>();
        for (Plate plate : mPlates) {
            list.addAll(plate.child);
        }
        return list;
    }

    /** 参与人数多的在前, 一样多时关注的人多的在前 */
    private List<Topic> hotTopicList() {
        List<Topic> list = allTopics();
        list.sort(Comparator.comparingInt((Topic t) -> participants(t.topiccategory))
                .thenComparingInt(t -> t.watchcount + set(mTopicWatchers, t.topiccategory).size()).reversed());
        return list;
    }

    private List<Post> hotPostList() {
        List<Post> posts = filterPosts(true, "", "");
        posts.sort(Comparator.comparingInt(this::zanCount).reversed());
        return posts;
    }

    private String plateOf(String topiccategory) {
        for (Plate plate : mPlates) {
            for (Topic topic : plate.child) {
                if (topic.topiccategory.equals(topiccategory)) {
                    return plate.topiccategory;
                }
            }
        }
        return "";
    }

    private Topic findTopic(String topiccategory) {
        for (Topic topic : allTopics()) {
            if (topic.topiccategory.equals(topiccategory)) {
                return topic;
            }
        }
        return null;
    }

    private Post findPost(String contentid) {
        for (Post post : mPosts) {
            if (post.contentid.equals(contentid)) {
                return post;
            }
        }
        return null;
    }

    private List<Company> allCompanies() {
        List<Company> list = new ArrayList<>();
        for (CompanyCategory c : mCompanyCategories) {
            list.addAll(c.child);
        }
        return list;
    }

    private Company findCompany(String companyid) {
        for (Company company : allCompanies()) {
            if (company.companyid.equals(companyid)) {
                return company;
            }
        }
        return null;
    }

    private int fans(Company company) {
        return company.watchcount + set(mCompanyWatchers, company.companyid).size();
    }

    private int zanCount(Post post) {
        return post.zancount + likes(post.contentid).size();
    }

    private Map<String, String> likes(String contentid) {
        return mLikes.computeIfAbsent(contentid, k -> new LinkedHashMap<>());
    }

    private List<Map<String, Object>> comments(String contentid) {
        return mComments.computeIfAbsent(contentid, k -> new ArrayList<>());
    }

    private static Set<String> set(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    /** 第 page 页 (从 1 开始); 超出时为空 */
    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        if (size <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int number(Request r, String name, int def) {
        try {
            return Integer.parseInt(r.text(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static <T> T load(String name, Type type) {
        String path = "/server/data/community/" + name;
        try (Reader reader = new InputStreamReader(CommunityApi.class.getResourceAsStream(path), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("读不到 " + path, e);
        }
    }
}
