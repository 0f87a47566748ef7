package tide.juyun.com;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Dispatcher;

import server.Backend;
import tide.app.zstl.R;
import tide.juyun.com.bean.event.FontChangeEvent;
import tide.juyun.com.bean.event.LoginEventBean;
import tide.juyun.com.okhttputils.OkHttpUtils;
import tide.juyun.com.ui.activitys.LoginNewActivity;
import tide.juyun.com.ui.fragment.RecyclerViewMoreHeadFrag;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of the app against the backend stand-in: the user types, clicks, and the main looper runs
 * until the server's answer has been handled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** Collects the login and font events the screens post. */
    public static class Events {
        public final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void onLogin(LoginEventBean event) {
            posted.add(event);
        }

        @Subscribe
        public void onFont(FontChangeEvent event) {
            posted.add(event);
        }
    }

    /** What the screens of this test posted. */
    protected final Events events = new Events();

    /**
     * Screens left open by earlier tests stay subscribed to EventBus's default instance: each test gets a new one,
     * with its own event recorder. A web column left open deeper than its first page stays marked so: each test
     * starts as a new process would.
     */
    @Before
    public void newEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBus.getDefault().register(events);
        RecyclerViewMoreHeadFrag.isFirstFloorWeb = true;
    }

    /**
     * Work still running when a test ends (requests on okhttp's and xUtils' threads, pictures on Glide's and the
     * image loader's) would answer into the next test's main looper, on the screens of a finished test: each test
     * lets its own work finish before it ends. It has finished when it is seen quiet twice in a row, as a pool's
     * thread that has just taken a task from its queue does not count as active yet.
     */
    @After
    public void finish() throws Exception {
        letWorkFinish();
    }

    /** Runs the main looper until the screens' requests and pictures have come in and been handled. */
    protected static void letWorkFinish() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 2 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = workRunning() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
    }

    /** Whether a request or picture is still on its way on okhttp's, xUtils', Glide's or the image loader's threads. */
    protected static boolean workRunning() throws Exception {
        Dispatcher okhttp = OkHttpUtils.getOkHttpClient().dispatcher();
        List<Object> pools = new ArrayList<>();
        pools.add(((PriorityExecutor) field(HttpTask.class, null, "HTTP_EXECUTOR")).getThreadPoolExecutor());
        pools.add(((PriorityExecutor) field(HttpTask.class, null, "CACHE_EXECUTOR")).getThreadPoolExecutor());
        pools.add(((PriorityExecutor) field(Class.forName("org.xutils.common.task.TaskProxy"), null, "sDefaultExecutor")).getThreadPoolExecutor());
        Object images = field(ImageLoader.class, ImageLoader.getInstance(), "engine");
        for (String name : new String[] {"taskDistributor", "taskExecutor", "taskExecutorForCachedImages"}) {
            pools.add(images == null ? null : field(images.getClass(), images, name));
        }
        for (Object pool : pools) {
            if (pool instanceof ThreadPoolExecutor
                    && (((ThreadPoolExecutor) pool).getActiveCount() > 0 || !((ThreadPoolExecutor) pool).getQueue().isEmpty())) {
                return true;
            }
        }
        Glide glide = (Glide) field(Glide.class, null, "glide");
        return okhttp.runningCallsCount() + okhttp.queuedCallsCount() > 0
                || glide != null && !((Map<?, ?>) field(Engine.class, field(Glide.class, glide, "engine"), "jobs")).isEmpty();
    }

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Runs the main looper until the condition holds (requests finish on okhttp's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10000);
        if (!condition.call()) {
            fail("timed out");
        }
    }

    /** Runs the main looper until the condition holds or the time is up. */
    protected static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                return;
            }
            Thread.sleep(20);
        }
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A user can only click a shown, enabled view. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("not clickable: " + view, view.isShown() && view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's "config" preferences (login, session, app config). */
    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    /** The next screen the app asked to start, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Fills the password form of the login screen, agrees to the privacy terms and presses login. */
    protected static void passwordLogin(LoginNewActivity login, String phone, String password) {
        click(login, R.id.tv_password_login);
        type(login, R.id.passwordlogin_phone_edit, phone);
        type(login, R.id.passwordlogin_password_edit, password);
        click(login, R.id.have_read_chk);
        click(login, R.id.passwordlogin_btn);
    }

    /** Logs in with the password form of this login screen and waits until the screen closes. */
    protected static void logIn(LoginNewActivity login, String phone, String password) throws Exception {
        passwordLogin(login, phone, password);
        waitFor(login::isFinishing);
    }

    /** Opens the login screen and logs in with phone and password (a seed user of the backend stand-in). */
    protected static void logIn(String phone, String password) throws Exception {
        logIn(Robolectric.buildActivity(LoginNewActivity.class).setup().get(), phone, password);
    }

    /** The text of the activity's TextView with this id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id under the view. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The shown TextView with this text under the view, or null. */
    protected static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger tap in the middle of an item view of the list (the lists take row clicks from touch events). */
    protected static void tapItem(RecyclerView list, View item) {
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
