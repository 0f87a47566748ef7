package com.live.tidemedia.juxian.bean;

/**
 * 直播平台接口地址. 服务器地址读系统属性 tide.server (与 NetApi 同一个设置), 未设置时为线上地址.
 */
public class NetConstant {

    public static final String SERVER = "tide.server";

    public static String getLiveURL() {
        return System.getProperty(SERVER, "https://live.example/") + "jxlive/";
    }

    /**
     * 进入直播间校验: token(app key), live_id -> {status, message, result:{id}}
     */
    public static final String ACT_CHAT_USER_TOKEN = getLiveURL() + "act_chat_user_token.php";

    /**
     * 直播间的 sso 地址: live_id -> {status, message, result:{sso_address}}
     */
    public static final String ACT_CHAT_SSO = getLiveURL() + "act_chat_sso.php";

    /**
     * 用户信息: token
     */
    public static final String ACT_CHAT_USER_MSG = getLiveURL() + "act_chat_user_msg.php";

    /**
     * 企业的直播列表: id(企业id), page -> {status, message, result:[LiveListBean]}
     */
    public static final String LIVE_LIST = getLiveURL() + "live_list.php";

    /**
     * 直播间信息: id(直播间id), token -> {status, message, result:InfoBean}
     */
    public static final String LIVE_INFO = getLiveURL() + "live_info.php";

    /**
     * 直播间动态: id(直播间id), page -> {status, message, list:{result:[...]}}
     */
    public static final String LIVE_DYNAMIC = getLiveURL() + "live_dynamic.php";

    /**
     * 发布端产品校验: product_key, phone -> {status, message, result:{userid, name, companyid}}
     */
    public static final String PRODUCT_CHECK = getLiveURL() + "product_check.php";

    /**
     * 发布动态 (multipart): userid, companyid, content, file0..file2
     */
    public static final String DYNAMIC_PUBLISH = getLiveURL() + "dynamic_publish.php";

    /**
     * 上传图片 (multipart): userid, companyid, content, file
     */
    public static final String PICTURE_UPLOAD = getLiveURL() + "picture_upload.php";

    /**
     * 图文列表: userid, companyid -> {status, message, result:[{id, source, content}]}
     */
    public static final String PICTEXT_LIST = getLiveURL() + "pictext_list.php";

    /**
     * 保存一条图文 (multipart): userid, companyid, id, content [, file]
     */
    public static final String PICTEXT_SAVE = getLiveURL() + "pictext_save.php";

    /**
     * 删除一条已上传的图文: userid, id
     */
    public static final String PICTEXT_DELETE = getLiveURL() + "pictext_delete.php";
}
