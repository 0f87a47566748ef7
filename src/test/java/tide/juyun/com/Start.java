/*
 * Finds each activity of the app's own package that answers ACTION_MAIN with CATEGORY_LAUNCHER.
 * Each one is built through resume with that launch intent, and the looper runs until its requests
 * and pictures are done. The text of each shown TextView is then printed, and the window's view
 * tree is rendered at 1080 by 1920 into a PNG under target. Native graphics mode makes the drawing
 * produce real pixels.
 */
package tide.juyun.com;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import static org.junit.Assert.assertFalse;

/**
 * Host of the app (README "Start"): the backend stand-in runs, each launcher activity named by the manifest starts
 * under Robolectric, and its visible screen is printed as text and saved as target/start-&lt;activity&gt;.png.
 * Run with {@code mvn -B test -Dtest=Start}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // An empty query fails the run instead of passing with nothing shown.
        assertFalse("no launcher in the manifest", launchers.isEmpty());
        for (ResolveInfo entry : launchers) {
            // The manifest's class name is loaded by reflection; asSubclass throws
            // ClassCastException for a class that is not an Activity.
            show(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), main);
        }
    }

    private static void show(Class<? extends Activity> launcher, Intent main) throws Exception {
        final Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        letWorkFinish();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getName() + " ==");
        printTexts(root);

        // The decor view is measured exactly and laid out at 1080 by 1920 before drawing, so the
        // bitmap holds the whole screen at that size whatever size the window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-" + launcher.getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // Quality 100 makes no difference for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Hidden views are skipped together with all their children; shown texts print depth-first
        // in child order, and empty ones are not printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
