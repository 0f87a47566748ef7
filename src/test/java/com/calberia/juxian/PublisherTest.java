/*
 * Drives the publisher screens under Robolectric and checks their effect against the seed platform
 * over HTTP. The open helper builds a screen with the account's extras and runs it through setup.
 * pickFromAlbum and takePhoto then answer the chooser dialog that an add cell or add button
 * opened. Each clicks a dialog entry, asserts which intent the screen started for a result, and
 * feeds back a fake gallery or camera answer. get and json read the platform's lists, resolving
 * relative paths against NetApi's home URL, so each assertion is about what the platform stored
 * and not what the screen shows. layout has to run before any grid or list child is looked up,
 * because adapter views create no children until they are measured and laid out.
 */
package com.calberia.juxian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.calberia.juxian.activity.dynamic.PictureLoadActivity;
import com.calberia.juxian.activity.livemanager.PicTextActivity;
import com.calberia.juxian.activity.pictext.PicTextEditActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import tide.app.zstl.R;
import tide.juyun.com.AppTest;
import tide.juyun.com.http.NetApi;
import tide.juyun.com.ui.activitys.UserMainNewActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The publisher: the 我的 page's live entry is refused by the platform's product-key check; behind the check the
 * publisher screens (started with JxEntryManager's extras) pick photos from the album or the camera and publish to
 * the platform, whose live room feed and picture-text list then hold them.
 */
public class PublisherTest extends AppTest {

    /** the publisher account of the seed platform (live/platform.json) and its room */
    private static final String USER_ID = "30001";
    /**
     * The publisher's company, which the upload-permission check in the last case compares against
     * a different company ID.
     */
    private static final String COMPANY_ID = "2002";
    /**
     * The live room whose feed latestInRoom reads. The uploads from PictureLoadActivity and
     * PicTextActivity are expected to land in it.
     */
    private static final String ROOM = "5101";

    /** JxEntryManager's extras for a publisher screen */
    private static <T extends Activity> T open(Class<T> screen) {
        // The title extra is read from the app's own string resource, so the screen gets the same
        // text the host would pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("userid", USER_ID).putExtra("companyid", COMPANY_ID)
                .putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.juxian_company_tilte));
        // setup() runs create, start and resume, so the screen's views and any initial load are in
        // place when it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Resolved from the test classpath. The same bytes are later compared with what the platform
     * serves back, so an upload that altered the image would fail the byte comparison.
     */
    private static byte[] albumPhoto() throws Exception {
        try (InputStream in = PublisherTest.class.getResourceAsStream("/server/data/live/img/photo_3.png")) {
            return in.readAllBytes();
        }
    }

    /** The chooser dialog: 从相册选择 returns a photo from the album (the gallery app's answer) */
    private static void pickFromAlbum(Activity screen, byte[] photo) {
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.album_tv).performClick();
        // The chooser must already be showing: a preceding add-cell tap or add click opens it.
        // Otherwise getLatestDialog returns no dialog to click.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The nanoTime suffix gives each pick its own URI, so several picks in one case register
        // separate streams.
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        // The screen reads the picked image through the content resolver, so the bytes have to be
        // registered before the result is delivered.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(photo));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The chooser dialog: 拍照 returns the camera app's thumbnail */
    private static void takePhoto(Activity screen) {
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.take_picute_tv).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // A fixed 64x48 bitmap in a flat color, placed in the "data" extra. This is the form in
        // which a camera app returns a thumbnail.
        Bitmap thumb = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        thumb.eraseColor(Color.BLUE);
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumb));
    }

    private static byte[] get(String url) throws Exception {
        // Feed photo URLs come back absolute and are used as they are. Relative paths such as the
        // list endpoints get the home URL in front.
        HttpURLConnection c = (HttpURLConnection) new URL(url.startsWith("http") ? url : NetApi.getHomeURL() + url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private static JSONObject json(String path) throws Exception {
        // Decodes the response as UTF-8 because captions and names in the lists are Chinese text.
        return new JSONObject(new String(get(path), StandardCharsets.UTF_8));
    }

    /** The first entry of the room's feed, as the platform lists it */
    private static JSONObject latestInRoom() throws Exception {
        // The chain throws a JSONException if the feed is empty, since there is then no entry at
        // index 0.
        return json("jxlive/live_dynamic.php?id=" + ROOM + "&page=1").getJSONObject("list").getJSONArray("result").getJSONObject(0);
    }

    private static void layout(View view) {
        // An exact 480x1600 spec lets the adapter view create children for every row that fits.
        // The later getChildAt and getChildCount calls depend on it.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    @Test
    public void theLiveEntryOfMineIsRefusedByTheProductKeyCheck() throws Exception {
        logIn("13600136000", "live666");

        final UserMainNewActivity mine = Robolectric.buildActivity(UserMainNewActivity.class).setup().get();
        // Waits until the page has stored the logged-in phone, so the click below happens after
        // the user has loaded.
        waitFor(() -> "13600136000".equals(prefs().getString("userphone", "")));
        // Clearing started activities and dialogs first means the two null checks after the click
        // only see what the click itself produced.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowDialog.reset();
        click(mine, R.id.rl_to_live);
        waitForToast("产品key无效，发布端未开通");
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The add cell at the end of a picture grid */
    private static void tapAdd(GridView grid) {
        layout(grid);
        // The add cell is always the grid's last child, after the pictures chosen so far. The grid
        // is laid out first so that child exists.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.publish_add_photo_iv).performClick();
    }

    @Test
    public void picturesOfTheGridAreUploadedToTheRoomButADeletedOne() throws Exception {
        PictureLoadActivity screen = open(PictureLoadActivity.class);
        GridView grid = (GridView) screen.findViewById(R.id.gv_photos);
        byte[] photo = albumPhoto();
        tapAdd(grid);
        pickFromAlbum(screen, photo);
        tapAdd(grid);
        // The order is album, camera, album. The deletion below relies on this order to remove the
        // camera picture at position 1.
        takePhoto(screen);
        tapAdd(grid);
        pickFromAlbum(screen, photo);
        layout(grid);
        // Each chosen picture adds a cell before the add cell.
        assertEquals(4, grid.getChildCount());   // three pictures and the add cell
        // the camera photo is deleted again
        grid.getChildAt(1).findViewById(R.id.image_pic_delete).performClick();
        layout(grid);
        assertEquals(3, grid.getChildCount());
        type(screen, R.id.et_content, "终点冲线瞬间");
        click(screen, R.id.tv_upload);
        waitForToast("上传成功");
        // A successful upload also closes the screen.
        assertTrue(screen.isFinishing());

        JSONObject entry = latestInRoom();
        assertEquals("终点冲线瞬间", entry.getString("msg_content"));
        assertEquals("城市频道", entry.getString("user_name"));
        JSONArray photos = entry.getJSONArray("photos");
        // Only the two album pictures remain after the deletion. Both are downloaded by their
        // "big" URL and compared byte for byte with the original file.
        assertEquals(2, photos.length());
        assertArrayEquals(photo, get(photos.getJSONObject(0).getString("big")));
        assertArrayEquals(photo, get(photos.getJSONObject(1).getString("big")));
    }

    @Test
    public void aDynamicWithACameraPhotoIsPublished() throws Exception {
        PicTextActivity screen = open(PicTextActivity.class);
        GridView grid = (GridView) screen.findViewById(R.id.gv_photos);
        layout(grid);
        // With no pictures the grid holds only the add cell, at index 0.
        grid.getChildAt(0).findViewById(R.id.publish_add_photo_iv).performClick();
        takePhoto(screen);
        layout(grid);
        assertEquals(2, grid.getChildCount());   // the photo and the add cell
        type(screen, R.id.et_content, "补给站已就位");
        click(screen, R.id.tv_publish);
        // The success dialog is recognized by its go_see_tv view, and its showing means the
        // platform has answered the publish.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.go_see_tv) != null);

        JSONObject entry = latestInRoom();
        assertEquals("补给站已就位", entry.getString("msg_content"));
        assertEquals(1, entry.getJSONArray("photos").length());
        // 完成 closes the screen
        ShadowDialog.getLatestDialog().findViewById(R.id.one_minute_tv).performClick();
        assertTrue(screen.isFinishing());
    }

    private static int platformItems() throws Exception {
        // Counts the items the platform holds for this account and company. The save loop below
        // polls this count.
        return json("jxlive/pictext_list.php?userid=" + USER_ID + "&companyid=" + COMPANY_ID).getJSONArray("result").length();
    }

    @Test
    public void pictureTextItemsAreSavedEditedAndDeleted() throws Exception {
        final PicTextEditActivity screen = open(PicTextEditActivity.class);
        final ListView list = (ListView) screen.findViewById(R.id.lv_pictext);
        // Captions are set directly on the last row's EditText, because each add appends a new row
        // at the end of the list.
        letWorkFinish();   // the (empty) list loads from the platform first
        for (String caption : new String[]{"起点", "终点"}) {
            click(screen, R.id.tv_add);
            pickFromAlbum(screen, albumPhoto());
            layout(list);
            ((EditText) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.et_pic_content)).setText(caption);
        }
        screen.findViewById(R.id.tv_save).performClick();
        // one after another: the second goes when the first has answered (answers wait for the main looper here)
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms, for at most ten seconds, until background work has stopped or the
        // platform holds an item. The next assertion expects exactly one item, which shows the
        // second save has not gone out yet.
        while ((workRunning() || platformItems() == 0) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(1, platformItems());
        // Waiting here lets the main looper run, which delivers the first answer and sends the
        // second save.
        waitForToast("保存成功");
        // the platform keeps them in the list's order
        JSONArray saved = json("jxlive/pictext_list.php?userid=" + USER_ID + "&companyid=" + COMPANY_ID).getJSONArray("result");
        assertEquals(2, saved.length());
        assertEquals("起点", saved.getJSONObject(0).getString("content"));
        assertEquals("终点", saved.getJSONObject(1).getString("content"));
        // The platform's ID for the first item. The list reload is matched against it below, so
        // the rows refer to platform items and not local ones.
        final int id = saved.getJSONObject(0).getInt("id");
        assertNotEquals(0, id);

        // the list comes back from the platform: the uploaded picture can't be replaced, only its caption
        waitFor(() -> list.getAdapter().getCount() == 2 && ((com.calberia.juxian.bean.PhotoBean) list.getAdapter().getItem(0)).getId() == id);
        layout(list);
        // The toast list is cleared first, so the latest toast can only come from the picture
        // click.
        ShadowToast.reset();
        list.getChildAt(0).findViewById(R.id.image_pic_content).performClick();
        assertEquals("已上传图文只能修改文字", ShadowToast.getTextOfLatestToast());
        ((EditText) list.getChildAt(0).findViewById(R.id.et_pic_content)).setText("起点：鸣枪");
        click(screen, R.id.tv_save);
        waitForToast("保存成功");
        assertEquals("起点：鸣枪", json("jxlive/pictext_list.php?userid=" + USER_ID + "&companyid=" + COMPANY_ID)
                .getJSONArray("result").getJSONObject(0).getString("content"));
        letWorkFinish();   // the list reloads from the platform

        layout(list);
        // Deleting the first row is expected to remove it both from the list and from the
        // platform.
        list.getChildAt(0).findViewById(R.id.image_pic_delete).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, platformItems());
    }

    @Test
    public void uploadsNeedAPictureAndAPublisherOfTheCompany() throws Exception {
        PictureLoadActivity screen = open(PictureLoadActivity.class);
        // Nothing was picked, so the upload is refused at once. The toast is read without waiting,
        // because no platform call is involved.
        click(screen, R.id.tv_upload);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // a user id of another company may not publish to this one
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureLoadActivity.class)
                .putExtra("userid", USER_ID).putExtra("companyid", "2001");
        PictureLoadActivity other = Robolectric.buildActivity(PictureLoadActivity.class, intent).setup().get();
        tapAdd((GridView) other.findViewById(R.id.gv_photos));
        pickFromAlbum(other, albumPhoto());
        click(other, R.id.tv_upload);
        waitForToast("没有发布权限");
        // A refused upload leaves the screen open so the user keeps the chosen pictures.
        assertFalse(other.isFinishing());
    }
}
