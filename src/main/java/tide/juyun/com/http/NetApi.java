/*
 * Holds the app's server endpoint strings. Three getters build base URLs from the system property
 * "tide.server", with a fixed default when it is unset. The static fields join those bases with
 * endpoint paths while the class is initialized, so the property must be set before NetApi is
 * first loaded; changing it later does not move the final fields. Fields in the nested interfaces
 * are not compile-time constants either, so they are built when each interface is first
 * initialized, which can happen separately from NetApi.
 */
package tide.juyun.com.http;

/**
 * Everything here is static; callers read the fields directly and never create an instance.
 */
public class NetApi {

    /**
     * 服务器地址: 系统属性 tide.server, 未设置时为线上地址 (测试和启动时指向本机的服务)
     */
    public static final String SERVER = "tide.server";

    /**
     * The property value replaces the whole default, so an override needs its own trailing slash:
     * paths such as "startpic/start_pic.json" are joined with no separator added.
     */
    public static String getHomeURL() {
        return System.getProperty(SERVER, "https://media-center.example/");
    }

    /**
     * Reads the same property as getHomeURL and appends "apiv3.6/". For example, if the property
     * is "X/", USER_LOGIN becomes "X/apiv3.6/login.php", so an overriding server must serve the
     * PHP endpoints under that subpath.
     */
    public static String getPHPURL() {
        return System.getProperty(SERVER, "https://media-center.example/") + "apiv3.6/";
    }

    /**
     * Uses the same property key as the other two getters, so once the property is set this
     * returns exactly what getHomeURL returns; only the defaults differ.
     */
    public static String getHomesURL() {
        return System.getProperty(SERVER, "http://media-home.example/");
    }


    /**
     * Written as an absolute string, so unlike most fields it ignores the "tide.server" property.
     */
    public static final String ARTICLE_DETAIL = "http://203.0.113.10:32776/a/a/a/content_36.shtml";

    /**
     * A bare relative path with no base joined to it; callers must add the host themselves.
     */
    public static final String GRADE = "include/grade.shtml";

    /**
     * Suffix constants hold only a file extension, for callers that assemble interface names
     * themselves.
     */
    public static final String INTERFACR_SUFFIX_JSP = ".jsp";
    public static final String INTERFACR_SUFFIX_PHP = ".php";

    /**
     * 新用户注册
     */
    public static final String USER_REGISTER = getPHPURL() + "register.php";

    /**
     * 用户登录
     */
    public static final String USER_LOGIN = getPHPURL() + "login.php";

    /**
     * 用户找回密码
     */
    public static final String USER_FINDPASSWORD = getPHPURL() + "user_update.php";

    /**
     * 退出登录
     */
    public static final String URL_CANCLE = getPHPURL() + "logout.php";

    /**
     * 获取验证码
     */
    public static final String URL_GET_CODE = getPHPURL() + "code.php";

    /**
     * 获取启动页
     */
    public static final String START_PIC_URL = getHomeURL() + "startpic/start_pic.json";

    /**
     * 微访谈专辑列表
     */
    public static final String TOPIC_LIST = getPHPURL() + "topic_list.php";

    /**
     * Like the other getPHPURL fields, this is fixed when NetApi is initialized, from whatever the
     * property holds at that moment.
     */
    public static final String THIRD_UNBIND = getPHPURL() + "third_unbundling.php";

    /**
     * 搜索主页接口
     */
    public static final String SEARCH = getPHPURL() + "search_app.php";

    /**
     * 收藏列表
     */
    public static final String URL_FAVOR_LIST = getPHPURL() + "collect_list.php";

    /**
     * 收藏
     */
    public static final String URL_FAVOR = getPHPURL() + "collect.php";

    /**
     * 评论
     */
    public static final String URL_COMMENT = getPHPURL() + "comment.php";

    /**
     * 获取单篇稿件的信息
     */
    public static final String GET_ARTICAL_INFO = getPHPURL() + "get_article_info.php";

    /**
     * 判断是否收藏
     */
    public static final String ARTICAL_IS_COLLECTION = getPHPURL() + "is_collect.php";

    /**
     * 删除收藏
     */
    public static final String DELETE_COLLECT_URL = getPHPURL() + "collect_del.php";

    /**
     * 阅读历史列表接口
     */
    public static String READ_HISTORY_LIST = getPHPURL() + "list_history.php";

    /**
     * 判断版本
     */
    public static final String URL_UPDATE = getHomeURL() + "app/app_update.json";

    /**
     * 查询评论接口
     */
    public static final String COMMENT_LIST = getPHPURL() + "comment_list.php";

    /**
     * 查询话题评论列表接口
     */
    public static final String TOPIC_COMMENT_LIST = getPHPURL() + "topiccomment_list.php";

    /**
     * 用户反馈
     */
    public static final String URL_FEEDBACK = getPHPURL() + "feedback.php";

    /**
     * 用户隐私协议
     */
    public static final String USER_REGISTER_PROTOCAL = getHomeURL() + "/agreement/privacy/policy.html";

    /**
     * 帮助界面
     */
    public static final String HELP = getHomeURL() + "user/help.html";

    /**
     * 关于我们界面
     */
    public static final String ABOUT_US = getHomeURL() + "/agreement/about/about.html";

    /**
     * 分享邀请码
     */
    public static final String SHARE_APP = getHomeURL() + "/agreement/share/sharecode.html";


    /**
     * Wrapping the icon URL in an interface delays building it until IconUrl itself is first
     * initialized, not when NetApi is.
     */
    public interface IconUrl {
        /**
         * Interface fields are implicitly public, static and final, so this behaves like the
         * NetApi constants but lives under the IconUrl name.
         */
        String ICON_URL = getHomeURL() + "aa/pic.json";
    }

    /**
     * 评论点赞
     */
    public static final String DIANZHAN = getPHPURL() + "zancomment.php";

    /**
     * 评论
     */
    public static final String TOPIC_COMMENT = getPHPURL() + "topiccomment.php";

    /**
     * 提交专辑稿件
     */
    public static final String TOPIC_SUBMIT = getPHPURL() + "topic_submit.php";

    /**
     * 专辑分类
     */
    public static final String TOPIC_CATEGORY = getPHPURL() + "topic_category.php";

    /**
     * 可关注的话题
     */
    public static final String TOPIC_CANWATCH = getPHPURL() + "topic_canwatch.php";

    /**
     * 点赞列表
     */
    public static final String TOPIC_ZAN_LIST = getPHPURL() + "topic_zan_list.php";

    /**
     * 点赞
     */
    public static final String TOPIC_ZAN = getPHPURL() + "topic_zan.php";

    /**
     * 热点列表
     */
    public static final String TOPIC_HOT_LIST = getPHPURL() + "topic_hot_list.php";

    /**
     * 热点分类
     */
    public static final String TOPIC_HOT_CATEGORY = getPHPURL() + "topic_hot_category.php";

    /**
     * 其他模块分类内容
     */
    public static final String TOPIC_CATEGORY_LIST = getPHPURL() + "topic_category_list.php";

    /**
     * 热点板块主页接口
     */
    public static final String TOPIC_PLATEHOME = getPHPURL() + "topic_platehome.php";

    /**
     * 热点板块内容界面
     */
    public static final String TOPIC_PLATEHOME_LIST = getPHPURL() + "topic_platehome_list.php";

    /**
     * 关注
     */
    public static final String TOPIC_WATCH = getPHPURL() + "topic_watch.php";

    /**
     * 个人信息
     */
    public static final String TOPIC_MINE_MSG = getPHPURL() + "topic_mine_info.php";

    /**
     * 他人信息
     */
    public static final String TOPIC_OTHER_MSG = getPHPURL() + "topic_other_info.php";

    /**
     * 个人发帖列表
     */
    public static final String POST_MINE = getPHPURL() + "topic_mine_list.php";

    /**
     * 他人发帖列表
     */
    public static final String POST_OTHER = getPHPURL() + "topic_other_list.php";

    /**
     * 好友关注
     */
    public static final String TOPIC_FREIEND_WATCH = getPHPURL() + "topic_friend_watch.php";

    /**
     * 用户信息
     */
    public static final String TOPIC_USER_INFO = getPHPURL() + "topic_user_info.php";

    /**
     * The topic endpoints from here on share the PHP base; each differs only in the script name
     * joined to it.
     */
    public static final String TOPIC_LIST_WATCH = getPHPURL() + "topic_list_watch.php";

    public static final String TOPIC_FRIEND_LIST = getPHPURL() + "topic_friend_list.php";

    public static final String TOPIC_WATCH_INFO = getPHPURL() + "topic_watch_info.php";

    public static final String TOPIC_MYPHOTO_LIST = getPHPURL() + "topic_myphoto_list.php";

    public static final String TOPIC_OTHERPHOTO_LIST = getPHPURL() + "topic_otherphoto_list.php";

    public static final String TOPIC_MSG_LIST = getPHPURL() + "topic_msg_list.php";

    public static final String TOPIC_MSGMYCOMMENT_LIST = getPHPURL() + "topic_msgmycomment_list.php";

    public static final String TOPIC_MSGMYMONEY_LIST = getPHPURL() + "topic_msgmymoney_list.php";

    public static final String TOPIC_MSGMYZAN_LIST = getPHPURL() + "topic_msgmyzan_list.php";

    /**
     * The system-message list path is joined to the PHP base in the same way as its neighbours.
     */
    public static final String TOPIC_MSGSYSTEM_LIST = getPHPURL() + "user_message";

    public static final String TOPIC_DELETE = getPHPURL() + "topic_delete.php";

    public static final String HISTORY = getPHPURL() + "history.php";

    public static final String RELATIVE_NEWS = getPHPURL() + "relation_news.php";

    public static final String URL_NEWTHINGS = getPHPURL() + "baoliao_list.php";

    public static final String URL_NEWTHINGS_DETAIL = getPHPURL() + "baoliao_content.php";

    public static final String DELETE_BAOLIAO_URL = getPHPURL() + "baoliao_delete.php";

    public static final String URL_NEWTHINGS_WRITE = getPHPURL() + "baoliao_submit.php";

    public static final String ARTICAL_ZAN_STATUS = getPHPURL() + "zanstatus.php";

    public static final String ARTICAL_ZAN_DOC = getPHPURL() + "zandoc.php";

    public static final String COMPANY_CANWATCH = getPHPURL() + "company_canwatch.php";

    public static final String COMPANY_HOME_LIST = getPHPURL() + "company_home_list.php";

    public static final String COMPANY_WATCH = getPHPURL() + "company_watch.php";

    public static final String COMPANY_WATC_STATUS = getPHPURL() + "company_watch_status.php";

    public static final String HOT_KEYWORDS = getHomeURL() + "selecthot/hot_keywords.json";

    public static final String TOPIC_SHARE = getPHPURL() + "topic_share.php";

    /**
     * Endpoints with trailing comments follow the same base-plus-path pattern as the
     * Javadoc-commented ones above.
     */
    public static final String EPG_LIST = getPHPURL() + "epg_list.php"; //节目单

    /**
     * Here the path is joined to the PHP base, which already ends in a slash, with a path that
     * starts with its own slash.
     */
    public static final String M3U8 = getPHPURL() + "/m3u8.php";    //直播源

    public static final String COLUMN_LIST = getPHPURL() + "column_list.php";    //视听栏目

    public static final String PERSONAL_CATEGORY = getPHPURL() + "personal_category.php";    //个人中心分类

    public static final String PERSONAL_CATEGORY_SUBMIT = getPHPURL() + "personal_category_submit.php";    //个人中心分类提交

    public static final String APP_CONFIG = getHomeURL() + "config/appconfig.json";     //配置接口

    public static final String GET_BAOLIAO_CATEGORY = getPHPURL() + "get_baoliao_category.php";    //获取爆料场景

    public static final String COMPANY_WATCH_LIST = getPHPURL() + "company_watch_list.php";    //我的关注列表

    public static final String BIND_PHONE = getPHPURL() + "bind_phone.php";    //绑定手机号

    /**
     * FloatBallView appends "?id=" plus a content ID and a site parameter to this value when it
     * rewrites an advert bean's URL, so the value must stay free of its own query string.
     */
    public static final String ADAVERT_JUMP_URL = getPHPURL() + "add_advert_click.php";    //广告点击埋点接口
    public static final String ADAVERT = getHomeURL() + "interaction/a/advert.shtml";    //广告

    public static final String BAOLIAO_INFO = getPHPURL() + "baoliao_info.php";    //爆料详情

    public static final String HISTORY_DEL = getPHPURL() + "history_del.php";    //删除阅读历史记录

    public static final String MY_MESSAGE = getPHPURL() + "my_message.php";    //我的之系统消息

    /**
     * Unlike most neighbours this field is not final, so it can be reassigned at runtime, and
     * every later reader sees the new value.
     */
    public static String PUSH_LIST = getPHPURL() + "push_list.php";    //推送列表

    public static final String PUSH_DEL = getPHPURL() + "push_del.php";    //删除推送

    public static final String BIND_THIRD = getPHPURL() + "bind_third.php";    //绑定第三方

    public static final String URL_BINDING_PHONE_THIRD = getPHPURL() + "third_register.php";

    public static final String APP_BOTTOM_CLUMN = getHomeURL() + "f/appbot.json";

    public static final String URL_SDK_LOGIN = getPHPURL() + "login.jsp";  //jmd登录

    /**
     * Photo and video uploads resolve to the same script, so a server can only tell them apart by
     * what the request carries.
     */
    public static final String URL_UPLOAD_PHOTO = getPHPURL() + "file_upload.php";  //上传图片

    public static final String URL_UPLOAD_VIDEO = getPHPURL() + "file_upload.php";  //上传视频

    public static final String NOTIFY_USERINFO = getPHPURL() + "userinfo_modify.php";  //修改用户信息

    public static final String GOLD_DETAIL = getHomeURL() + "/html/mygold.html";  //我的金币

    public static final String DAILY_TASK = getHomeURL() + "/html/dailytask.html";  //每日任务

    public static final String MY_MENU = getHomeURL() + "myinterface/my_menu.json";

    /**
     * Start and exit statistics share one endpoint string; which event is meant has to travel in
     * the request.
     */
    public static final String TONGJI_START = getPHPURL() + "app_statistics_tongji_login.php";

    public static final String TONGJI_EXIT = getPHPURL() + "app_statistics_tongji_login.php";

    public static final String TONGJI_BROADCAST = getPHPURL() + "tide_log_video.php";

    public static final String LOGOUT = getPHPURL() + "logout.php";

    public static final String USER_IMFORMATION = getPHPURL() + "user_information.php";

    /**
     * An absolute address on a separate host, so the "tide.server" property has no effect on it.
     */
    public static final String SHWAnalytics_UPLOAD_NEWS = "https://api.newspaper-stats.example/newspaper/manual-up";

    public static final String CHECK_WORD = getPHPURL() + "check_word.php";//敏感词

    public static final String BINDING_PHONE = getHomeURL() + "html/bindingPhone.html";//绑定手机号弹出html

    public static final String LIVE_FANS = getHomeURL() + "share/fans.html"; //颁粉丝奖状

    public static final String TOPIC_VIDEO = getPHPURL() + "topicvideo_list.jsp";

    public static final String TOPIC_VIDEO_LIST = getPHPURL() + "topicvideo_list.jsp";

    public static final String PERSONAL_INFO = getHomeURL() + "agreement/personal/personalinfo.json";

    /**
     * A path-style endpoint with no file extension, joined to the same versioned PHP base.
     */
    public static final String USER_REPORT = getPHPURL() + "api/jushi/3.7/user_report";

    public static final String APP_STATISTICS_TONGJI = getPHPURL() + "api/app_statistics_tongji_login";

    /**
     * Each channel-list interface holds one url field built from the home base when that interface
     * is first initialized.
     */
    public interface AuditionChannellList {
        String url = getHomeURL() + "a/b/channel_list_1_0.json";
    }

    public interface ServiceChannelList {
        String url = getHomeURL() + "a/c/channel_list_1_0.json";
    }

    public interface LifeChannelList {
        String url = getHomeURL() + "a/d/channel_list_1_0.json";
    }

    public interface CommunityChannelList {
        /**
         * The community group also carries the topic home endpoint, which uses the PHP base rather
         * than the home base.
         */
        String TOPIC_HOME = getPHPURL() + "topic_home.php";
        String url = getHomeURL() + "a/e/channel_list_1_0.json";
    }

    public interface MainChannelList {
        /**
         * Resolves to the same string as APP_BOTTOM_CLUMN, since both join the home base with
         * "f/appbot.json".
         */
        String url = getHomeURL() + "f/appbot.json";
    }

    public interface HomeChannelList {
        String url = getHomeURL() + "a/a/channel_list_1_0.json";
    }

    /**
     * USER_NAME and SESSION are plain literals, so they are compile-time constants that are
     * inlined where used, and reading them does not initialize LoginVerify.
     */
    public interface LoginVerify {
        /**
         * The URL already ends in "?", so callers append query parameters directly with no
         * separator of their own.
         */
        String LOGIN_VERIFY_URL = getPHPURL() + "login_verify.php?";
        String USER_NAME = "username";
        String SESSION = "session";
    }
}
