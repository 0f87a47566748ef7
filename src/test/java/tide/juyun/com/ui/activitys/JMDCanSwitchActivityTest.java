/*
 * Tests the live channel screen JMDCanSwitchActivity: reaching it from the launcher's live tab,
 * the address its player is given for different channel items, the pages in its ViewPager, and
 * audio playback for a radio channel. Each test builds the activity from an intent holding
 * newsBean JSON plus totalurl, type and channelid. It then waits until the pager has an adapter,
 * which only happens once the channel data has loaded. Pages are reached through instantiateItem
 * after settle, and each page is cast to the fragment type the test expects at that index.
 */
package tide.juyun.com.ui.activitys;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.librarywl.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cn.jzvdt.JzvdStdYwl;
import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.bean.FavorBean2;
import tide.juyun.com.bean.Jmd;
import tide.juyun.com.bean.NewsBean;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.listenjuxian.AudioPlayer;
import tide.juyun.com.ui.fragment.CommentFirDetailFragment;
import tide.juyun.com.ui.fragment.ProgramFragment;
import tide.juyun.com.ui.fragment.RecyViewMorHeadVideoCastFrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tide.juyun.com.ui.activitys.VideoInfoTest.item;
import static tide.juyun.com.ui.activitys.VideoInfoTest.comment;
import static tide.juyun.com.ui.activitys.VideoInfoTest.settle;

/**
 * A TV live channel (JMDCanSwitchActivity, opened with the extras a list row passes): the stream address comes from
 * the live-source endpoint with the channel token, then the programme guide and the chat room (seed item 9201).
 */
public class JMDCanSwitchActivityTest extends AppTest {

    @Test
    public void theLiveTabsChannelOpensWithTheChannelListToSwitchTo() throws Exception {
        final MainActivitySecond main = Robolectric.buildActivity(MainActivitySecond.class).setup().get();
        final TextView third = (TextView) main.findViewById(R.id.btn_third);
        // The third bottom tab is titled from server data, so its label is awaited before the
        // click.
        waitFor(() -> "直播".equals(third.getText().toString()));
        click(main, R.id.ll_third);
        final View screen = main.getWindow().getDecorView();
        waitFor(() -> find(screen, "城市电视台综合频道") != null);
        assertNotNull(find(screen, "直播间"));
        View row = find(screen, "城市电视台综合频道");
        // Climbs from the matched text view up to the direct child of the RecyclerView, because
        // tapItem needs the item view itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tapItem((RecyclerView) row.getParent(), row);

        Intent intent = nextStarted();
        assertEquals(JMDCanSwitchActivity.class.getName(), intent.getComponent().getClassName());
        JMDCanSwitchActivity live = Robolectric.buildActivity(JMDCanSwitchActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) live.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // Index 1 is the channel switcher; settle lets the pager attach it before its view is
        // read.
        pager.setCurrentItem(1);
        settle();
        RecyViewMorHeadVideoCastFrag switcher = (RecyViewMorHeadVideoCastFrag) pager.getAdapter().instantiateItem(pager, 1);
        final RecyclerView channels = (RecyclerView) switcher.getView().findViewById(R.id.recyclerview);
        waitFor(() -> channels.getAdapter().getItemCount() > 0);
        assertEquals("城市电视台综合频道", ((NewsBean) ((BaseQuickAdapter<?, ?>) channels.getAdapter()).getData().get(0)).getTitle());
    }

    @Test
    public void liveChannelPlaysTheStreamAndShowsGuideAndChat() throws Exception {
        logIn("13500135000", "talk135");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMDCanSwitchActivity.class)
                .putExtra("newsBean", item("{\"contentID\":\"9201\",\"title\":\"城市电视台综合频道\",\"contentUrl\":\"comments/live/content_9201.json\","
                        + "\"doc_type\":\"1\",\"mediatype\":1,\"juxian_companyid\":\"5101\"}"))
                .putExtra("totalurl", "television/list_1_0.shtml").putExtra("type", "news").putExtra("channelid", "1");
        final JMDCanSwitchActivity live = Robolectric.buildActivity(JMDCanSwitchActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) live.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);

        // the player got the address the token unlocked
        JzvdStdYwl player = (JzvdStdYwl) live.findViewById(R.id.videoplayer);
        // The player's address is the PHP base URL plus the path returned for channel 9201.
        assertEquals(NetApi.getPHPURL() + "live/tv9201/index.m3u8", player.jzDataSource.getCurrentUrl());
        assertEquals("城市电视台综合频道", player.jzDataSource.title);
        // This channel shows three pages: guide, switcher and chat.
        assertEquals(3, pager.getAdapter().getCount());

        // 节目单: today's guide, the show on air marked
        settle();
        final ProgramFragment guide = (ProgramFragment) pager.getAdapter().instantiateItem(pager, 0);
        final RecyclerView shows = (RecyclerView) guide.getView().findViewById(R.id.recyclerview);
        // Today's guide is expected to hold exactly seven shows.
        waitFor(() -> shows.getAdapter().getItemCount() == 7);
        @SuppressWarnings("unchecked")
        List<Jmd.Epg> epg = ((BaseQuickAdapter<Jmd.Epg, ?>) shows.getAdapter()).getData();
        // Start times carry today's date, so the expected value uses the current date in the
        // default time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + " 06:00:00", epg.get(1).getStarttime());
        assertEquals("早安城市", epg.get(1).getTitle());
        settle();
        // At least one laid-out row must show the on-air label; rows that were not laid out are
        // not checked.
        boolean onAir = false;
        for (int i = 0; i < shows.getChildCount(); i++) {
            onAir |= "直播中".equals(((TextView) shows.getChildAt(i).findViewById(R.id.tv_state)).getText().toString());
        }
        assertTrue(onAir);

        // 聊天室: the comment bar shows; a message is sent and the room reloads with it on top
        pager.setCurrentItem(2);
        settle();
        // The comment bar is shown once the chat page is selected.
        assertTrue(live.findViewById(R.id.ll_edit_content).isShown());
        final CommentFirDetailFragment chat = (CommentFirDetailFragment) pager.getAdapter().instantiateItem(pager, 2);
        final RecyclerView room = (RecyclerView) chat.getView().findViewById(R.id.recyclerview);
        waitFor(() -> room.getAdapter().getItemCount() > 0);
        comment(live.findViewById(R.id.tv_chat), "今晚的剧场几点开始");
        waitForToast("评论成功");
        // After the room reloads, the sent message is expected at index 0.
        waitFor(() -> "今晚的剧场几点开始".equals(((FavorBean2) ((BaseQuickAdapter<?, ?>) room.getAdapter()).getData().get(0)).getContent()));
        assertTrue(room.isShown());
    }

    @Test
    public void aChannelWithoutALiveIdPlaysItsOwnAddressUnderTheSameTabs() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMDCanSwitchActivity.class)
                .putExtra("newsBean", item("{\"contentID\":\"9202\",\"title\":\"城市电视台新闻频道\",\"contentUrl\":\"comments/live/content_9202.json\","
                        + "\"doc_type\":\"1\",\"mediatype\":1}"))
                .putExtra("totalurl", "television/list_1_0.shtml").putExtra("type", "news").putExtra("channelid", "1");
        final JMDCanSwitchActivity live = Robolectric.buildActivity(JMDCanSwitchActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) live.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        JzvdStdYwl player = (JzvdStdYwl) live.findViewById(R.id.videoplayer);
        // Without juxian_companyid the player takes the relative address from the channel data,
        // not a PHP URL.
        assertEquals("comments/media/tv9202.m3u8", player.jzDataSource.getCurrentUrl());
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void aRadioChannelPlaysThroughTheAudioPlayerAndLetsGoOfItWhenClosed() throws Exception {
        // Set before setup so the radio screen sees overlay permission when it starts.
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMDCanSwitchActivity.class)
                .putExtra("newsBean", item("{\"contentID\":\"9203\",\"title\":\"城市交通广播\",\"contentUrl\":\"comments/live/content_9203.json\","
                        + "\"doc_type\":\"1\",\"mediatype\":1}"))
                .putExtra("totalurl", "broadcast/tv_broadcast_list.shtml").putExtra("type", "news").putExtra("channelid", "1");
        ActivityController<JMDCanSwitchActivity> controller = Robolectric.buildActivity(JMDCanSwitchActivity.class, intent).setup();
        final JMDCanSwitchActivity live = controller.get();
        waitFor(() -> live.findViewById(R.id.play_audio).isShown());
        // the screen's listener hears the player take the channel
        waitFor(() -> "9203".equals(prefs().getString("playing_music_id", "")));

        // Runs the rest of the lifecycle so that destroy can remove the screen's listener from the
        // player.
        controller.pause().stop().destroy();
        // Reads AudioPlayer's private listeners list by reflection. A class name starting with the
        // activity's name covers its inner and anonymous classes too, so any match means a
        // listener is still held.
        for (Object listener : (List<?>) ReflectionHelpers.getField(AudioPlayer.get(), "listeners")) {
            assertFalse(listener.getClass().getName().startsWith(JMDCanSwitchActivity.class.getName()));
        }
    }
}
