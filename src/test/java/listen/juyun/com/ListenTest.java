/*
 * Drives the listening screens as a user would. A one-channel bottom bar built here is handed to
 * StartSDKUtils, and the list screen (MainActivity) is opened from the intent that call starts,
 * once its three rows have loaded. Rows are then tapped and the play bar's title and button text
 * are read back. setUp resets the AudioPlayer singleton and the static MyApplication fields that
 * outlive a test, records each media player created so a test can reach the one now playing, and
 * registers the three chapter files with the shadowed player. Splash and pay screens are checked
 * by the screens they start, the URL they load and their toasts.
 */
package listen.juyun.com;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import listen.juyun.com.fmlisten.service.AudioPlayer;
import listen.juyun.com.ui.activitys.MainActivity;
import listen.juyun.com.ui.activitys.PayUrlWebActivity;
import listen.juyun.com.ui.activitys.WelcomActivity;
import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.app.MyApplication;
import tide.juyun.com.bean.CategoryMore;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.startcontroller.StartSDKUtils;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.activitys.MainActivitySecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The listening (听书) module: a bottom tab of type "1" opens its programme list (or the login screen), a programme
 * plays and pauses, the float ball continues it, the module's splash leads to the list, and the pay page loads.
 */
public class ListenTest extends AppTest {

    /**
     * Relative list address, used both as the tab's list URL and by startTingShu; the chapter
     * files registered in setUp sit under the same listen/ path of NetApi.getHomeURL().
     */
    private static final String LIST_URL = "listen/list_1.json";

    /**
     * Media players in the order the shadow created them; a test takes the last one as the player
     * of the row it tapped just before.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // The list is a field of the test instance, so it holds only the players created during
        // this test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // AudioPlayer.get() hands out one player shared by every test, and the MyApplication
        // fields are static: stopping and clearing them keeps an earlier test's track out of this
        // test's play bar and float ball.
        AudioPlayer.get().stopPlayer();
        MyApplication.musicTingshu = null;
        MyApplication.floatNewsBean = null;
        // the audio files of the seed list, as the (shadowed) media player sees them
        for (int i = 1; i <= 3; i++) {
            // A duration of 60000 ms and no preparation delay for chapter_1 to chapter_3; the
            // shadowed player takes durations and delays from what is registered for each data
            // source, so these addresses must match exactly what the list hands the player, as the
            // float ball's listUrl extra shows.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(NetApi.getHomeURL() + "listen/audio/chapter_" + i + ".wav"),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    /** The bottom bar's channels with a listening tab (type "1") at the position tapped */
    private static List<CategoryMore> listenTab() {
        CategoryMore tab = new CategoryMore();
        tab.setChannelID("106");
        tab.setChannelName("听书");
        tab.setTitle("听书");
        tab.setListUrl(LIST_URL);
        tab.setType("1");
        List<CategoryMore> channels = new ArrayList<>();
        channels.add(tab);
        return channels;
    }

    /**
     * Builds the second main screen through create, start and resume.
     */
    private static MainActivitySecond launcher() {
        return Robolectric.buildActivity(MainActivitySecond.class).setup().get();
    }

    private static MainActivity openList(Intent intent) throws Exception {
        final MainActivity list = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        final ListView audios = (ListView) list.findViewById(R.id.lv_audio);
        // The rows come from the server's answer to the list request, so the looper runs until all
        // three chapters are in; waitFor fails the test after 10 seconds.
        waitFor(() -> audios.getAdapter().getCount() == 3);
        return list;
    }

    private static void tapRow(ListView list, int position) {
        // A fresh row view from the adapter is passed as the clicked view, with position as both
        // position and row id; the idle then runs whatever the click posted to the main looper.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Title and play/pause label joined by a bar, e.g. "城南旧事 第二章|暂停" while the second chapter
     * plays; the label reads 暂停 (pause) while playing and 播放 (play) once paused.
     */
    private static String playBar(MainActivity list) {
        return ((TextView) list.findViewById(R.id.tv_play_title)).getText() + "|"
                + ((TextView) list.findViewById(R.id.tv_play_pause)).getText();
    }

    @Test
    public void theListenTabListsTheProgrammesThatPlayAndPause() throws Exception {
        // Logged in first: without a login the same tab opens the login screen instead, as the
        // next test checks.
        logIn("13600136000", "live666");
        MainActivitySecond main = launcher();
        // Drops the screen the launcher itself asked for, so the next intent read is the one the
        // tab starts.
        nextStarted();
        // The call returns null here; its effect is the started intent read next.
        assertNull(StartSDKUtils.BottomBarSelect(main, 2, false, 0, listenTab(), ""));
        Intent intent = nextStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        MainActivity list = openList(intent);
        assertEquals("听书", ((TextView) list.findViewById(R.id.title_name)).getText().toString());
        // Adapter position 1 is the second row, so its title is the second chapter.
        assertEquals("城南旧事 第二章", ((TextView) ((ListView) list.findViewById(R.id.lv_audio)).getAdapter()
                .getView(1, null, null).findViewById(R.id.tv_audio_title)).getText().toString());

        tapRow((ListView) list.findViewById(R.id.lv_audio), 1);
        // Playback is reported by the shared AudioPlayer, not the screen, so the row tap must have
        // reached it.
        assertTrue(AudioPlayer.get().isPlaying());
        assertEquals("城南旧事 第二章|暂停", playBar(list));
        click(list, R.id.tv_play_pause);
        assertTrue(AudioPlayer.get().isPausing());
        assertEquals("城南旧事 第二章|播放", playBar(list));
    }

    @Test
    public void aLoggedOutUserIsSentToLoginByTheListenTab() throws Exception {
        MainActivitySecond main = launcher();
        nextStarted();
        StartSDKUtils.BottomBarSelect(main, 2, false, 0, listenTab(), "");
        assertEquals(LoginNewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theFloatBallContinuesListening() throws Exception {
        logIn("13600136000", "live666");
        // Opens the listening list straight from the launcher screen, without going through the
        // bottom bar.
        StartSDKUtils.startTingShu(launcher(), LIST_URL, "听书", 3);
        MainActivity list = openList(nextStarted());
        tapRow((ListView) list.findViewById(R.id.lv_audio), 2);
        // Taken right after the tap on row 2, the third chapter, so it is the player of chapter_3.
        final MediaPlayer player = players.get(players.size() - 1);
        // Advances the looper's clock five seconds so the shadowed player's position has moved on
        // before it is read; the list is then closed with playback still on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int position = player.getCurrentPosition();
        list.finish();

        // the ball holds what was last played: tapping it goes back to it without starting over
        MyApplication.floatBallView.findViewById(R.id.ball).performClick();
        Intent again = nextStarted();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // The ball's intent carries the chapter_3 file address under listUrl, not the list's
        // LIST_URL.
        assertEquals(NetApi.getHomeURL() + "listen/audio/chapter_3.wav", again.getStringExtra("listUrl"));
        MainActivity back = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        assertEquals("城南旧事 第三章|暂停", playBar(back));
        // The same player object is still playing, at or past the position read before closing:
        // playback went on instead of starting again from 0.
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= position);
        // The ball is hidden once the list screen is shown again.
        assertEquals(View.GONE, MyApplication.floatBallView.getVisibility());
    }

    @Test
    public void theSplashShowsTheStartPictureThenTheList() throws Exception {
        final WelcomActivity splash = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        // Drains any screen already asked for, so the later checks see only what follows the start
        // picture.
        nextStarted();
        letWorkFinish();   // the start picture arrives
        // With the picture in, no screen has been started yet: the move to the list waits on the
        // looper's clock.
        assertNull(nextStarted());
        // Three seconds of looper time are enough for the splash to start the list and finish
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void thePayPageLoadsThePaymentOfTheUser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayUrlWebActivity.class)
                .putExtra("payUrl", NetApi.getHomeURL() + "listen/pay.html").putExtra("uid", "10020");
        PayUrlWebActivity pay = Robolectric.buildActivity(PayUrlWebActivity.class, intent).setup().get();
        assertEquals("支付", ((TextView) pay.findViewById(R.id.title_name)).getText().toString());
        WebView web = (WebView) pay.findViewById(R.id.payurl_detail_webview);
        // The loaded address is payUrl with "?session=" and the uid appended:
        // listen/pay.html?session=10020 on the home URL.
        assertEquals(NetApi.getHomeURL() + "listen/pay.html?session=10020", shadowOf(web).getLastLoadedUrl());

        // Without a payUrl extra the screen shows the toast 无支付信息 (no payment information) checked
        // below.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), PayUrlWebActivity.class).putExtra("uid", "10020");
        Robolectric.buildActivity(PayUrlWebActivity.class, none).setup();
        assertEquals("无支付信息！", ShadowToast.getTextOfLatestToast());
    }
}
