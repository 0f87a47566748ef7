/*
 * Static helpers shared by article detail screens and comment lists. Each helper sends one request
 * through the Utils OkHttp builders with the session from SharePreUtil and reports back through a
 * small callback. For comments, getCommentList fetches a page, setFirstPage loads it into the
 * adapter, and CommentClickListener requires a login before reply or like. zanComment and
 * showZanCount then update the like icon and count. checkWord produces the text that postComment
 * sends, and queryCollect gives the current state that doCollect toggles. queryCollect and
 * checkWord call back only when a usable response arrives.
 */
package tide.juyun.com.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;
import com.chad.librarywl.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import tide.app.zstl.R;
import tide.juyun.com.adapter.ComunityTopicListdapter;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.bean.ArticalInfoResponse;
import tide.juyun.com.bean.CheckWordBean;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.bean.FavorBean2Response;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.okhttputils.callback.StringCallback;
import tide.juyun.com.utils.DeviceInfoUtils;
import tide.juyun.com.utils.SharePreUtil;
import tide.juyun.com.utils.Utils;

/**
 * 稿件详情页（图文、直播）和评论列表共用：登录检查、评论列表、评论数、评论点赞、
 * 敏感词检测、发评论、收藏
 */
public class ArticleHelper {

    /**
     * The meaning of ok depends on the method the callback is passed to; each method's comment
     * says what it means there.
     */
    public interface ResultCallback {
        void onResult(boolean ok);
    }

    public interface WordCallback {
        // 检测过的评论内容
        void onChecked(String content);
    }

    public interface CollectCallback {
        // collect：这次是收藏（否则是取消收藏）；ok：成功
        void onCollect(boolean collect, boolean ok);
    }

    /**
     * This is an abstract class rather than an interface so that onError can default to doing
     * nothing.
     */
    public abstract static class ListCallback {
        // 解析失败时 response 为 null
        public abstract void onList(FavorBean2Response response);

        public void onError() {
        }
    }

    /**
     * 评论列表里的回复和点赞，都要先登录；点赞默认只换图标
     */
    public abstract static class CommentClickListener extends OnItemClickListener {
        /**
         * Used for the login check and the like request, both of which need an Activity.
         */
        private Activity mContext;

        public CommentClickListener(Activity context) {
            mContext = context;
        }

        public abstract void onReply(FavorBean2 item);

        public void onZan(ImageView view, final FavorBean2 item) {
            // The count label is looked up among the icon's siblings. If the row has no tv_zan,
            // this gives null and showZanCount returns without changing anything.
            final TextView zanCount = (TextView) ((View) view.getParent()).findViewById(R.id.tv_zan);
            zanComment(mContext, item, view, new ResultCallback() {
                @Override
                public void onResult(boolean zan) {
                    showZanCount(zanCount, item, zan);
                }
            });
        }

        @Override
        public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            FavorBean2 item = (FavorBean2) adapter.getItem(position);
            // Handling stops here if the item is missing or the user is not logged in; isLogin has
            // already shown the toast and opened the login page.
            if (item == null || !isLogin(mContext)) {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_replay: //回复评论
                    onReply(item);
                    break;
                case R.id.iv_video_zan: //评论点赞
                    onZan((ImageView) view, item);
                    break;
            }
        }
    }

    /**
     * 没登录时提示并打开登录页
     */
    public static boolean isLogin(Activity context) {
        // Reads the "login_state" flag that logout sets to false. When the flag is false, this
        // also shows a toast and starts LoginNewActivity.
        if (SharePreUtil.getBoolean(context, "login_state", false)) {
            return true;
        }
        Utils.showToast(context, "请先登录！");
        context.startActivity(new Intent(context, LoginNewActivity.class));
        return false;
    }

    /**
     * 评论列表的一页
     */
    public static void getCommentList(Activity context, String contentId, int page, final ListCallback callback) {
        // page is sent as text. The parsed response goes to onList, or null when parsing fails; a
        // network error goes to onError.
        Utils.OkhttpGet().url(NetApi.COMMENT_LIST).addParams("globalid", contentId)
                .addParams("session", SharePreUtil.getString(context, "session_id", ""))
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callback.onError();
            }

            @Override
            public void onResponse(Call call, String s) {
                callback.onList(Utils.fromJson(s, FavorBean2Response.class));
            }
        });
    }

    /**
     * 第一页换掉 list 里原有的评论
     */
    public static void setFirstPage(ComunityTopicListdapter adapter, ArrayList<FavorBean2> list, FavorBean2Response response) {
        // list is cleared even when the response is null, so a failed first page leaves the list
        // empty. The total count is set only when a result list is present.
        list.clear();
        if (response != null && response.getResult() != null && response.getResult().getList() != null) {
            list.addAll(response.getResult().getList());
            adapter.setTotalCount(response.getResult().getTotal());
        }
        adapter.setNewData(list);
    }

    /**
     * 评论数：没有评论时不显示
     */
    public static void showCommentCount(String contentId, final TextView tv_message_count) {
        // The label is shown only when the first result's commentnum is non-empty and not "0";
        // otherwise it is hidden.
        Utils.OkhttpGet().url(NetApi.GET_ARTICAL_INFO).addParams("globalids", contentId)
                .addParams("parents", "0").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                tv_message_count.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call call, String s) {
                try {
                    // A null result, an empty result array or any parse problem throws here and
                    // hides the label.
                    String num = Utils.fromJson(s, ArticalInfoResponse.class).getResult().get(0).getCommentnum();
                    if (!TextUtils.isEmpty(num) && !num.equals("0")) {
                        tv_message_count.setText(num);
                        tv_message_count.setVisibility(View.VISIBLE);
                    } else {
                        tv_message_count.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    tv_message_count.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 评论点赞：返回的提示里有“取消”表示取消了赞，图标跟着换；callback（可为 null）的 ok 为点上了赞
     */
    public static void zanComment(final Activity context, FavorBean2 item, final ImageView view, final ResultCallback callback) {
        // The request carries the comment's global id, its doc id and the device id, so item must
        // provide both ids.
        Utils.OkhttpGet().url(NetApi.DIANZHAN).addParams("id", item.getGlobalID())
                .addParams("session", SharePreUtil.getString(context, "session_id", ""))
                .addParams("deviceid", DeviceInfoUtils.getDeviceId(context))
                .addParams("docid", item.getId())
                .addParams("site", "173")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Utils.showToast(context, "访问接口出错！");
            }

            @Override
            public void onResponse(Call call, String s) {
                if (Utils.getErrcode(s) != 1) {
                    Utils.showToast(context, Utils.getErrMsg(s));
                    return;
                }
                // The server toggles the like. A success message containing "取消" means the like
                // was removed; any other success message means it was added.
                boolean zan = !Utils.getErrMsg(s).contains("取消");
                view.setImageResource(zan ? R.mipmap.ic_zan_done : R.mipmap.ic_dianzan);
                // callback may be null, in which case only the icon changes.
                if (callback != null) {
                    callback.onResult(zan);
                }
            }
        });
    }

    /**
     * 点赞后写新的赞数；列表不显示赞数时，第一次点赞从评论的 zancount 数起
     */
    public static void showZanCount(TextView zanCount, FavorBean2 item, boolean zan) {
        if (zanCount == null) {
            return;
        }
        int count;
        // An empty label falls back to the item's zancount. Example: with an empty label and
        // zancount "4", a like shows 5. With label "0", an unlike shows 0, because the count never
        // goes below zero.
        String shown = TextUtils.isEmpty(zanCount.getText()) ? item.getZancount() : zanCount.getText().toString();
        try {
            // String.valueOf turns a null zancount into "null", which fails to parse and counts as
            // 0.
            count = Integer.parseInt(String.valueOf(shown).trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        zanCount.setText(String.valueOf(zan ? count + 1 : Math.max(count - 1, 0)));
    }

    /**
     * 开了敏感词检测时先检测，敏感词换成 xxx；检测失败就不发
     */
    public static void checkWord(final String content, final WordCallback callback) {
        // With sensitive-word checking turned off, the callback runs at once on the caller's
        // thread.
        if (!MyApplication.isHaveSensitiveWord()) {
            callback.onChecked(content);
            return;
        }
        Utils.OkhttpGet().url(NetApi.CHECK_WORD).addParams("word", content).build().execute(new StringCallback() {
            // On a network error the callback is never called, so no text is passed on.
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String response) {
                try {
                    CheckWordBean checkWordBean = Utils.fromJson(response, CheckWordBean.class);
                    // The text passes unchanged when the response has code 200 and type 0, or when
                    // the returned word is empty. Otherwise every occurrence of that one word
                    // becomes "xxx"; for example, "abcab" with word "ab" becomes "xxxcxxx".
                    if (checkWordBean.getCode() == 200 && checkWordBean.getType() == 0 || TextUtils.isEmpty(checkWordBean.getWord())) {
                        callback.onChecked(content);
                    } else {
                        callback.onChecked(content.replace(checkWordBean.getWord(), "xxx"));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 发评论：parent 为回复的评论 id（null 时不带）；提示返回的消息，callback 的 ok 为发成功
     */
    public static void postComment(final Activity context, String title, String url, String contentId, String content,
                                   String parent, final ResultCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("session", SharePreUtil.getString(context, "session_id", ""));
        param.put("title", title);
        // The url is passed through Utils.getSubStringBySign with "userid"; the user id is also
        // sent as its own field.
        param.put("url", Utils.getSubStringBySign(url, "userid"));
        param.put("userid", SharePreUtil.getString(context, "userid", ""));
        param.put("item_gid", contentId);
        param.put("content", content);
        // A null parent posts a top-level comment; any non-null value, even an empty one, is sent
        // as the reply target.
        if (parent != null) {
            param.put("parent", parent);
        }
        param.put("site", "173");
        Utils.OkhttpPost().url(NetApi.URL_COMMENT).params(param).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Utils.showToast(context, "评论失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                Utils.showToast(context, Utils.getErrMsg(s));
                // The server message is shown either way, and ok is true only for errcode 1. A
                // network error shows a toast without calling callback.
                callback.onResult(Utils.getErrcode(s) == 1);
            }
        });
    }

    /**
     * 查询收藏状态，ok 为已收藏
     */
    public static void queryCollect(Activity context, String contentId, final ResultCallback callback) {
        Utils.OkhttpGet().url(NetApi.ARTICAL_IS_COLLECTION)
                .addParams("session", SharePreUtil.getString(context, "session_id", ""))
                .addParams("GlobalID", contentId)
                .addParams("site", "173")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String s) {
                // Any response other than errcode 1 reports "not collected". A network error
                // reports nothing, so the caller keeps its previous state.
                callback.onResult(Utils.getErrcode(s) == 1);
            }
        });
    }

    /**
     * 已收藏时取消收藏，否则收藏（收藏要先登录）
     */
    public static void doCollect(final Activity context, boolean collected, String contentId, String url, String title,
                                 String channelid, final CollectCallback callback) {
        // Removing a favourite needs no login check. Adding one first goes through isLogin and
        // stops if the user is not logged in.
        if (collected) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("session", SharePreUtil.getString(context, "session_id", ""));
            param.put("item_gid", contentId);
            // The content id is sent under both item_gid and gid.
            param.put("gid", contentId);
            param.put("site", "173");
            Utils.OkhttpPost().url(NetApi.DELETE_COLLECT_URL).params(param).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Utils.showToast(context, "删除收藏失败");
                }

                @Override
                public void onResponse(Call call, String s) {
                    // onCollect(false, ...) reports a removal; ok is true only for errcode 1.
                    callback.onCollect(false, Utils.getErrcode(s) == 1);
                }
            });
        } else if (isLogin(context)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("username", SharePreUtil.getString(context, "username", ""));
            param.put("item_gid", contentId);
            param.put("url", url);
            param.put("session", SharePreUtil.getString(context, "session_id", ""));
            param.put("title", title);
            param.put("channelid", channelid);
            param.put("site", "173");
            Utils.OkhttpGet().url(NetApi.URL_FAVOR).params(param).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Utils.showToast(context, "收藏失败");
                }

                @Override
                public void onResponse(Call call, String s) {
                    // onCollect(true, ...) reports an add; a network error shows a toast and does
                    // not call back.
                    callback.onCollect(true, Utils.getErrcode(s) == 1);
                }
            });
        }
    }
}
