/*
 * Users, sessions and codes are kept only in memory, with users read once from the bundled
 * users.json, so any sign-up, password or binding change is lost when the process ends, unlike a
 * backend with its own storage.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内存里的数据: 用户 (启动时从 server/data/users.json 读入), 登录会话, 已发出还没用掉的短信验证码.
 */
class Store {

    /** 用户; 字段名即 users.json 的键 */
    static class User {
        String userid;
        String username;        // 登录名 (手机号)
        String password;
        String nickname;
        String avatar = "";
        String mobile = "";
        String date;            // 注册时间, 登录结果里的 PublishDate
        Map<String, String> third = new HashMap<>();   // 第三方平台 (QQ / wechat / weibo) -> openid
        String mediaIdState = "0";
        String avatarStatus = "1";
        String nicknameStatus = "1";
        int signDays;           // 连续签到天数
        int signedToday;        // 今天是否已签到 (1 = 是)
        String watch = "0";
        String friends = "0";
        String score = "0";
        String level = "";
        List<Map<String, Object>> messages = new ArrayList<>();   // 消息, 每条有 readstatus (0 = 未读)
        boolean nicknameSet;    // 用户自己改过昵称

        /** 个人中心显示的名字: 改过昵称后是昵称, 否则是登录名 */
        String displayName() {
            return nicknameSet ? nickname : username;
        }
    }

    /** 一次登录 */
    static class Session {
        final String sessionid;
        final String token;
        final User user;

        Session(String sessionid, String token, User user) {
            this.sessionid = sessionid;
            this.token = token;
            this.user = user;
        }
    }

    /** 送达的短信放在系统属性里: Robolectric 的每个类加载器都看得到同一个"收件箱" */
    private static final String SMS_INBOX = "tide.sms.";

    private final SecureRandom mRandom = new SecureRandom();
    private final List<User> mUsers;
    private final Map<String, Session> mSessions = new HashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();   // 手机号 -> 还没用掉的验证码

    private Store(List<User> users) {
        mUsers = users;
    }

    static Store load() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/server/data/users.json"), StandardCharsets.UTF_8)) {
            List<User> users = new Gson().fromJson(reader, new TypeToken<List<User>>() {
            }.getType());
            return new Store(users);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("读不到 /server/data/users.json", e);
        }
    }

    /** 按登录名或绑定的手机号找用户 */
    synchronized User findUser(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (User user : mUsers) {
            if (name.equals(user.username) || name.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    synchronized User findById(String userid) {
        for (User user : mUsers) {
            if (user.userid.equals(userid)) {
                return user;
            }
        }
        return null;
    }

    synchronized User findByOpenid(String platform, String openid) {
        if (platform == null || openid == null || openid.isEmpty()) {
            return null;
        }
        for (User user : mUsers) {
            if (openid.equals(user.third.get(platform))) {
                return user;
            }
        }
        return null;
    }

    /** 新用户: 登录名即手机号 */
    synchronized User addUser(String phone, String password, String nickname, String avatar) {
        int maxId = 10000;
        for (User user : mUsers) {
            maxId = Math.max(maxId, Integer.parseInt(user.userid));
        }
        User user = new User();
        user.userid = String.valueOf(maxId + 1);
        user.username = phone;
        user.mobile = phone;
        user.password = password;
        user.nickname = nickname;
        user.avatar = avatar;
        user.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        mUsers.add(user);
        return user;
    }

    synchronized void setPassword(User user, String password) {
        user.password = password;
    }

    synchronized void setMobile(User user, String phone) {
        user.mobile = phone;
    }

    synchronized void setNickname(User user, String nickname) {
        user.nickname = nickname;
        user.nicknameSet = true;
    }

    /** 退出登录: 会话作废 */
    synchronized void endSession(String sessionid) {
        mSessions.remove(sessionid);
    }

    synchronized void bindOpenid(User user, String platform, String openid) {
        user.third.put(platform, openid);
    }

    synchronized Session newSession(User user) {
        Session session = new Session(randomHex(16), randomHex(16), user);
        mSessions.put(session.sessionid, session);
        return session;
    }

    synchronized Session session(String sessionid) {
        return sessionid == null ? null : mSessions.get(sessionid);
    }

    /** 按登录时发的 token 找会话 (没有则为 null) */
    synchronized Session sessionByToken(String token) {
        for (Session session : mSessions.values()) {
            if (session.token.equals(token)) {
                return session;
            }
        }
        return null;
    }

    /** 发一个 6 位验证码给这个手机号 (新码替换旧码) */
    synchronized String issueCode(String phone) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(phone, code);
        // No text message is sent: the code is printed and put in a system property, and
        // deliveredCode reads it back from there.
        System.setProperty(SMS_INBOX + phone, code);
        System.out.println("短信验证码 " + phone + ": " + code);
        return code;
    }

    synchronized boolean codeMatches(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(mCodes.get(phone));
    }

    /** 验证码对则用掉它 */
    synchronized boolean useCode(String phone, String code) {
        if (!codeMatches(phone, code)) {
            return false;
        }
        mCodes.remove(phone);
        return true;
    }

    static String deliveredCode(String phone) {
        return System.getProperty(SMS_INBOX + phone);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        mRandom.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
