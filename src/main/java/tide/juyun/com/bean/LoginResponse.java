/*
 * A single wrapper for several user-related replies. status and message report the outcome, and
 * result carries the user record along with counters. Fields that a given reply leaves out stay
 * null, or 0 for hassign. Every value is read through a getter, since no class here has setters.
 */
package tide.juyun.com.bean;

/**
 * 登录 / 用户信息 / 我的消息数 的返回
 */
public class LoginResponse {
    private int status;
    private String message;
    private Result result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * sessionid, userid, id and token are four separate identifiers with their own getters;
         * none is derived from another.
         */
        private String sessionid;
        private String userid;
        private String id;
        private String username;
        private String nick;
        private String avatar;
        private String token;
        private String mobile;
        /**
         * PublishDate and MediaIdState keep their capitalised names in both the fields and the
         * getter names.
         */
        private String PublishDate;
        private String MediaIdState;
        private String avatar_status;
        private String nickname_status;
        private String currentday;
        /**
         * hassign is the only int in Result; every other value, counts included, is a String.
         */
        private int hassign;
        private String watch;
        private String friends;
        private String score;
        private String level;
        /**
         * The total_ counters are Strings, so they must be parsed before any arithmetic.
         * Integer.parseInt throws NumberFormatException on null or non-numeric text, for example
         * when a reply leaves a counter out.
         */
        private String total_collect;
        private String total_history;
        private String total_push;
        private String total_message;

        public String getSessionid() {
            return sessionid;
        }

        public String getUserid() {
            return userid;
        }

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public String getMediaIdState() {
            return MediaIdState;
        }

        public String getAvatar_status() {
            return avatar_status;
        }

        public String getNickname_status() {
            return nickname_status;
        }

        public String getCurrentday() {
            return currentday;
        }

        public int getHassign() {
            return hassign;
        }

        public String getWatch() {
            return watch;
        }

        public String getFriends() {
            return friends;
        }

        public String getScore() {
            return score;
        }

        public String getLevel() {
            return level;
        }

        /**
         * Each getter returns the stored value unchanged, with no default substituted for null.
         */
        public String getTotal_collect() {
            return total_collect;
        }

        public String getTotal_history() {
            return total_history;
        }

        public String getTotal_push() {
            return total_push;
        }

        public String getTotal_message() {
            return total_message;
        }
    }
}
