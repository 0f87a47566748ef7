/*
 * Shows a list of Music items, starts playback through the shared AudioPlayer and mirrors its
 * state in a bottom bar. init reads the launch extras. initData picks one of three list sources: a
 * single audio URL, a program list fetched from a URL, or the player's current list. initListener
 * subscribes to the player, and from then on onPlayerStateChanged refreshes the bar and the
 * playing-row highlight. The displayed list is what a row tap or the first play-button tap hands
 * to the player.
 */
package listen.juyun.com.ui.activitys;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import listen.juyun.com.JsSDKEntryMannager;
import listen.juyun.com.R;
import listen.juyun.com.app.JSMyApplication;
import listen.juyun.com.base.BaseActivity;
import listen.juyun.com.fmlisten.service.AudioPlayer;
import listen.juyun.com.utils.CommonUtils;
import listen.juyun.com.utils.Utils;
import okhttp3.Call;
import tide.juyun.com.listenjuxian.model.Music;
import tide.juyun.com.utils.LogUtil;

/**
 * 听书主页：节目列表，点一条播放；底部是正在播放的节目和播放 / 暂停。
 * 入口参数（JsSDKEntryMannager）：listUrl、title、isContinue、startState。
 * 节目列表 JSON：{"list":[{"title":"...","photo":"...","url":"音频地址"}]}，相对地址补上 home 地址。
 */
public class MainActivity extends BaseActivity implements AudioPlayer.OnPlayerEventListener {

    private TextView title;
    private ListView lv_audio;
    private TextView tv_empty;
    private TextView tv_play_title;
    private TextView tv_play_pause;

    /**
     * Filled from the launch extras in init; read by initView and initData.
     */
    private String mListUrl;
    private String mTitle;
    private boolean mIsContinue;
    private int mStartState;

    /**
     * Rows on screen; handed to AudioPlayer on tap, which copies it, so showList can clear it
     * without touching playback.
     */
    private List<Music> mList = new ArrayList<>();
    private AudioAdapter mAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.jushi_activity_main;
    }

    @Override
    public void init() {
        // Registered here and unregistered in onDestroy.
        JSMyApplication.getInstance().registerActivity(this);
        mListUrl = getIntent().getStringExtra("listUrl");
        mTitle = getIntent().getStringExtra("title");
        mIsContinue = getIntent().getBooleanExtra("isContinue", false);
        // A missing extra means the listen center.
        mStartState = getIntent().getIntExtra("startState", JsSDKEntryMannager.START_HOME);
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title_name);
        lv_audio = (ListView) findViewById(R.id.lv_audio);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_play_title = (TextView) findViewById(R.id.tv_play_title);
        tv_play_pause = (TextView) findViewById(R.id.tv_play_pause);

        // An empty or missing title falls back to a default.
        title.setText(TextUtils.isEmpty(mTitle) ? "听书" : mTitle);
        mAdapter = new AudioAdapter();
        lv_audio.setAdapter(mAdapter);
        // tv_empty shows only while mList is empty; its text moves through loading, load failed
        // and no programs.
        lv_audio.setEmptyView(tv_empty);
    }

    @Override
    public void initData() {
        // START_PLAYING treats listUrl as one audio file, not a list.
        if (mStartState == JsSDKEntryMannager.START_PLAYING && !CommonUtils.isNull(mListUrl)) {
            Music playing = AudioPlayer.get().getPlayMusic();
            // Example: with isContinue true and the player's current neturl equal to listUrl, the
            // running playback is kept; with isContinue false the same URL restarts from the
            // beginning.
            if (mIsContinue && playing != null && mListUrl.equals(playing.getNeturl())) {
                // 接着听：不从头开始
                showList(AudioPlayer.get().getMusicList());
            } else {
                // Path and network URL are both the given URL, which is also what the continue
                // check and the row highlight compare against.
                Music music = new Music();
                music.setType(1);
                music.setTitle(mTitle);
                music.setPath(mListUrl);
                music.setNeturl(mListUrl);
                List<Music> list = new ArrayList<>();
                list.add(music);
                showList(list);
                AudioPlayer.get().play(list, 0);
            }
        } else if (!CommonUtils.isNull(mListUrl)) {
            loadList();
        } else {
            // 听书中心：播放器里的列表
            showList(AudioPlayer.get().getMusicList());
        }
        // Called directly because the listener is added later in initListener, so the state change
        // from play above never reached this activity.
        updatePlayBar();
    }

    @Override
    public void initListener() {
        // Removed in onDestroy.
        AudioPlayer.get().addOnPlayEventListener(this);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_audio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Plays the shown list from the tapped row; the player copies mList.
                AudioPlayer.get().play(mList, position);
            }
        });
        tv_play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing current in the player, the shown list starts at its first item; an
                // empty list does nothing.
                if (AudioPlayer.get().getPlayMusic() == null) {
                    // 还没播过：从第一条开始
                    if (!mList.isEmpty()) {
                        AudioPlayer.get().play(mList, 0);
                    }
                } else {
                    // Otherwise toggles: preparing stops, playing pauses, paused resumes, idle
                    // replays.
                    AudioPlayer.get().playPause();
                }
            }
        });
    }

    /**
     * 取节目列表
     */
    private void loadList() {
        // This text is seen through the empty view while the list is still empty.
        tv_empty.setText("加载中...");
        String url = tide.juyun.com.utils.Utils.checkUrl(mListUrl);
        Utils.OkhttpGet().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG, "节目列表加载失败: " + e);
                // The failure text appears in the empty view.
                tv_empty.setText("加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // A JSONException from parsing ends in the same failure text as a network
                    // error.
                    showList(parseList(response));
                } catch (JSONException e) {
                    LogUtil.e(TAG, "节目列表解析失败: " + e);
                    tv_empty.setText("加载失败");
                }
            }
        });
    }

    /**
     * Example: {"list":[{"title":"A","url":""},{"title":"B","url":"b.mp3"}]} yields one Music, B,
     * since A has no URL; a missing list gives an empty result, and a non-object element throws
     * JSONException.
     */
    private List<Music> parseList(String response) throws JSONException {
        List<Music> list = new ArrayList<>();
        JSONArray array = new JSONObject(response).optJSONArray("list");
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // optString returns an empty string for a missing key, so such items are skipped as
            // well.
            String audioUrl = item.optString("url");
            if (TextUtils.isEmpty(audioUrl)) {
                continue;
            }
            audioUrl = tide.juyun.com.utils.Utils.checkUrl(audioUrl);
            Music music = new Music();
            music.setType(1);
            music.setTitle(item.optString("title"));
            // Cover URLs go through the same URL completion as the audio URL.
            music.setCoverPath(tide.juyun.com.utils.Utils.checkUrl(item.optString("photo")));
            music.setPath(audioUrl);
            music.setNeturl(audioUrl);
            list.add(music);
        }
        return list;
    }

    /**
     * Sets the no-programs text, so an empty result after loading reads as empty rather than
     * loading.
     */
    private void showList(List<Music> list) {
        mList.clear();
        mList.addAll(list);
        tv_empty.setText("暂无节目");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 底部：正在播放的节目和播放 / 暂停
     */
    private void updatePlayBar() {
        // Preparing counts as playing, so the button offers pause; tapping it then cancels via
        // playPause.
        Music music = AudioPlayer.get().getPlayMusic();
        tv_play_title.setText(music == null ? "未在播放" : music.getTitle());
        if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing()) {
            tv_play_pause.setText("暂停");
        } else {
            tv_play_pause.setText("播放");
        }
    }

    @Override
    public void onPlayerStateChanged(Music music) {
        updatePlayBar();
        // Redraws the rows so the highlight follows the current item.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayerError(Music music) {
        updatePlayBar();
        Toast.makeText(this, "播放失败！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes so the shared player stops calling a destroyed activity.
        AudioPlayer.get().removeOnPlayEventListener(this);
        JSMyApplication.getInstance().unregisterActivity(this);
    }

    private class AudioAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Music getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches child views only for new rows; recycled rows reuse the holder
            // from the tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.jushi_item_audio, parent, false);
                holder = new ViewHolder();
                holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
                holder.tv_audio_title = (TextView) convertView.findViewById(R.id.tv_audio_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Music music = getItem(position);
            holder.tv_audio_title.setText(music.getTitle());
            Utils.loadingImage(holder.iv_cover, music.getCoverPath());
            // 正在播放的这条标出来
            Music playing = AudioPlayer.get().getPlayMusic();
            // Matched by network URL, so every row with the current item's URL is highlighted.
            boolean isPlaying = playing != null && TextUtils.equals(playing.getNeturl(), music.getNeturl());
            holder.tv_audio_title.setTextColor(getResources().getColor(isPlaying ? R.color.jushi_playing_color
                    : R.color.jushi_text_color));
            return convertView;
        }
    }

    private static class ViewHolder {
        ImageView iv_cover;
        TextView tv_audio_title;
    }
}
