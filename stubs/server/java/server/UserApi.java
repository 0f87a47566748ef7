package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 账号相关接口 (apiv3.6/*.php): 验证码, 登录, 注册, 找回密码, 绑定手机, 第三方登录, 个人信息, 消息.
 * 回复的外层是 {"status":1,"message":"...","result":...}, status 1 = 成功, 0 = 失败.
 */
class UserApi {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final Store mStore;

    UserApi(Store store) {
        mStore = store;
    }

    /** code.php: phone, token (= 手机号 UTF-8 的小写十六进制 MD5) */
    String smsCode(Request r) {
        String phone = r.text("phone");
        if (!isPhone(phone)) {
            return fail("请输入正确的手机号");
        }
        if (!md5(phone).equals(r.text("token"))) {
            return fail("验证失败，请重新获取");
        }
        mStore.issueCode(phone);
        return ok("验证码已发送", null);
    }

    /** login.php: username + password / username + code / username + session */
    String login(Request r) {
        String username = r.text("username");
        Store.User user = mStore.findUser(username);
        if (r.has("password")) {
            String password = r.text("password");
            if (user == null || password.isEmpty() || !password.equals(user.password)) {
                return fail("用户名或密码错误");
            }
        } else if (r.has("code")) {
            if (!mStore.codeMatches(username, r.text("code"))) {
                return fail("验证码错误");
            }
            if (user == null) {
                return fail("用户不存在");
            }
            mStore.useCode(username, r.text("code"));
        } else if (r.has("session")) {
            // username 是登录名, 或 App 从个人信息存下的显示名
            Store.Session session = mStore.session(r.text("session"));
            if (session == null || (session.user != user && !username.equals(session.user.displayName()))) {
                return fail("登录已失效，请重新登录");
            }
            user = session.user;
        } else {
            return fail("请输入密码或验证码");
        }
        return ok("登录成功", loginResult(user, mStore.newSession(user)));
    }

    /** register.php: username (手机号, 也收 phone), code, password */
    String register(Request r) {
        String phone = r.has("username") ? r.text("username") : r.text("phone");
        String password = r.text("password");
        if (!isPhone(phone)) {
            return fail("请输入正确的手机号");
        }
        if (password.isEmpty()) {
            return fail("密码不能为空");
        }
        if (mStore.findUser(phone) != null) {
            return fail("该手机号已注册");
        }
        if (!mStore.useCode(phone, r.text("code"))) {
            return fail("验证码错误");
        }
        Store.User user = mStore.addUser(phone, password, defaultNick(phone), "");
        return ok("注册成功", loginResult(user, mStore.newSession(user)));
    }

    /** user_update.php: phone, yzm (验证码), password, re_password (session 不用) */
    String findPassword(Request r) {
        String phone = r.text("phone");
        String password = r.text("password");
        if (!isPhone(phone)) {
            return fail("请输入正确的手机号");
        }
        if (password.isEmpty()) {
            return fail("密码不能为空");
        }
        if (r.has("re_password") && !password.equals(r.text("re_password"))) {
            return fail("两次输入的密码不一致");
        }
        Store.User user = mStore.findUser(phone);
        if (user == null) {
            return fail("用户不存在");
        }
        if (!mStore.useCode(phone, r.text("yzm"))) {
            return fail("验证码错误");
        }
        mStore.setPassword(user, password);
        return ok("密码修改成功", null);
    }

    /**
     * bind_phone.php: phone, code 和
     * session (给已登录的用户绑定手机号), 或 openid + platform [+ nick_name, photo] (给第三方账号绑定手机号,
     * 手机号已有账号就绑到那个账号, 没有就新建一个, 然后登录).
     * App 按 message 里有没有"成功"判断结果, 所以失败的消息里不能有这两个字.
     */
    String bindPhone(Request r) {
        String phone = r.text("phone");
        if (!isPhone(phone)) {
            return fail("请输入正确的手机号");
        }
        Store.User owner = mStore.findUser(phone);
        Store.Session session = mStore.session(r.text("session"));
        if (session != null) {
            if (owner != null && owner != session.user) {
                return fail("该手机号已被其他账号绑定");
            }
            if (!mStore.useCode(phone, r.text("code"))) {
                return fail("验证码错误");
            }
            mStore.setMobile(session.user, phone);
            return ok("绑定成功", profile(session.user));
        }
        String openid = r.text("openid");
        String platform = r.text("platform");
        if (openid.isEmpty() || platform.isEmpty()) {
            return fail("请先登录");
        }
        if (mStore.findByOpenid(platform, openid) != null) {
            return fail("该第三方账号已绑定");
        }
        if (owner != null && owner.third.containsKey(platform)) {
            return fail("该手机号已绑定其他" + platform + "账号");
        }
        if (!mStore.useCode(phone, r.text("code"))) {
            return fail("验证码错误");
        }
        Store.User user = owner;
        if (user == null) {
            String nick = r.text("nick_name");
            String photo = r.text("photo");
            user = mStore.addUser(phone, "", nick.isEmpty() ? defaultNick(phone) : nick, "photo".equals(photo) ? "" : photo);
        }
        mStore.bindOpenid(user, platform, openid);
        return ok("绑定成功", loginResult(user, mStore.newSession(user)));
    }

    /** third_login.php: openid, nick_name, photo, platform (QQ / wechat / weibo), site */
    String thirdLogin(Request r) {
        Store.User user = mStore.findByOpenid(r.text("platform"), r.text("openid"));
        if (user == null) {
            return fail("请绑定");
        }
        return ok("登录成功", loginResult(user, mStore.newSession(user)));
    }

    /** user_information.php: session */
    String userInformation(Request r) {
        Store.Session session = mStore.session(r.text("session"));
        if (session == null) {
            return fail("请先登录");
        }
        return ok("获取成功", profile(session.user));
    }

    /** topic_msg_list.php: session -> 这个用户的消息 [{readstatus, ...}] */
    String messageList(Request r) {
        Store.Session session = mStore.session(r.text("session"));
        if (session == null) {
            return fail("请先登录");
        }
        return ok("获取成功", session.user.messages);
    }

    /** 登录结果, LoginResponse.result 读的字段 */
    private static Map<String, Object> loginResult(Store.User user, Store.Session session) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("sessionid", session.sessionid);
        result.put("userid", user.userid);
        result.put("id", user.userid);
        result.put("username", user.username);
        result.put("nick", user.nickname);
        result.put("avatar", user.avatar);
        result.put("token", session.token);
        result.put("PublishDate", user.date);
        result.put("mobile", user.mobile);
        return result;
    }

    /** 个人信息, UserMainNewActivity.updateUI 读的字段 */
    private static Map<String, Object> profile(Store.User user) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("userid", user.userid);
        result.put("id", user.userid);
        result.put("username", user.displayName());
        result.put("nick", user.nickname);
        result.put("avatar", user.avatar);
        result.put("mobile", user.mobile);
        result.put("MediaIdState", user.mediaIdState);
        result.put("avatar_status", user.avatarStatus);
        result.put("nickname_status", user.nicknameStatus);
        result.put("currentday", user.signDays);
        result.put("hassign", user.signedToday);
        result.put("watch", user.watch);
        result.put("friends", user.friends);
        result.put("score", user.score);
        result.put("level", user.level);
        return result;
    }

    static String ok(String message, Object result) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", 1);
        map.put("message", message);
        if (result != null) {
            map.put("result", result);
        }
        return GSON.toJson(map);
    }

    static String fail(String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", 0);
        map.put("message", message);
        return GSON.toJson(map);
    }

    private static boolean isPhone(String phone) {
        return phone.matches("\\d{11}");
    }

    private static String defaultNick(String phone) {
        return "用户" + phone.substring(phone.length() - 4);
    }

    /** 与 App 的 getSmsCode.getCode(phone) 相同: UTF-8 字节的 MD5, 小写十六进制 */
    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
