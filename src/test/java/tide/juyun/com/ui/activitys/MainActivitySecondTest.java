/*
 * Starts the launcher with a saved session and checks what happens to it once the bottom bar has
 * loaded from the server. An unknown session_id is cleared together with userid and login_state,
 * while a session from a real login survives the restart.
 */
package tide.juyun.com.ui.activitys;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import tide.app.zstl.R;
import tide.juyun.com.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The app's start: the launcher builds its bottom bar from the server's channels and checks the saved session.
 */
public class MainActivitySecondTest extends AppTest {

    @Test
    public void startShowsTheServerChannelsAndDropsAnUnknownSession() throws Exception {
        prefs().edit().putString("session_id", "no-such-session").putBoolean("login_state", true)
                .putString("userid", "10001").commit();
        final MainActivitySecond main = Robolectric.buildActivity(MainActivitySecond.class).setup().get();
        final TextView fifth = (TextView) main.findViewById(R.id.btn_fifth);
        // Waits for both the fifth tab title and the cleared userid, because the bar and the
        // session check finish independently.
        waitFor(() -> "服务".equals(fifth.getText().toString()) && prefs().getString("userid", "").isEmpty());
        assertEquals("", prefs().getString("session_id", "x"));
        assertFalse(prefs().getBoolean("login_state", true));
    }

    @Test
    public void aSessionFromLoginStaysLoggedInAtTheNextStart() throws Exception {
        logIn("13900139000", "pass888");
        String session = prefs().getString("session_id", "");

        final MainActivitySecond main = Robolectric.buildActivity(MainActivitySecond.class).setup().get();
        final TextView fifth = (TextView) main.findViewById(R.id.btn_fifth);
        waitFor(() -> "服务".equals(fifth.getText().toString()));
        // letWorkFinish lets the session check complete, so the asserts below see its outcome and
        // not the values from before it ran.
        letWorkFinish();
        assertEquals(session, prefs().getString("session_id", ""));
        assertEquals("10002", prefs().getString("userid", ""));
    }
}
