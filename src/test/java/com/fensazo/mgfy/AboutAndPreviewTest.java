/*
 * Robolectric tests for the about screen and the image preview: the preview's image URL points at
 * a MockWebServer, so each enqueued response answers one HTTP fetch in order, first the preview's
 * own load and then each download. Downloads are checked through the permission request, the toast
 * and the media scanner's recorded paths.
 */
package com.fensazo.mgfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fensazo.mgfy.activity.AboutActivity;
import com.fensazo.mgfy.activity.ImagePreviewActivity;
import com.fensazo.mgfy.contant.Constants;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class AboutAndPreviewTest {

    /** A 4 x 4 orange PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mP438AARwzEcQB+ohfxtaDPigAAAABJRU5ErkJggg==");

    /**
     * As a rule it starts before each test and shuts down after, so each test begins with an empty
     * queue.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * Clears Glide's singleton so the next test builds it afresh for its own application.
     */
    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    @Test
    public void aboutShowsTheVersionChecksForUpdatesAndCloses() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本 1.6.0", ((TextView) activity.findViewById(R.id.tv_versionname)).getText().toString());
        activity.findViewById(R.id.bt_check_update).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.dis).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePreviewShowsTheImageOfItsUrl() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(PNG)));
        ImagePreviewActivity activity = preview();
        ImageView img = activity.findViewById(R.id.img);

        // Blocks until the preview's fetch arrives; its path is the one put in the extra.
        assertEquals("/cat.png", server.takeRequest().getPath());
        TestHost.await(() -> img.getDrawable() != null);
    }

    @Test
    public void downloadAsksForStorageThenSavesTheImageAndHasItScanned() throws Exception {
        // Three responses: the preview's load and one for each of the two downloads.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(PNG)));
        }
        ImagePreviewActivity activity = preview();

        activity.findViewById(R.id.xiazai).performClick();
        // The click only asks for storage, under request code 2222, writing before reading.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2222, request.requestCode);
        List<String> asked = new ArrayList<>(List.of(request.requestedPermissions));
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), asked);

        // Robolectric does not deliver the answer itself, so the grant is recorded and the
        // callback invoked by hand.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(2222, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        String told = "下载完成，图片存储地址：" + Constants.storage + "文件夹";
        // The toast names Constants.storage and comes from the asynchronous download, so the test
        // waits for it.
        TestHost.await(() -> told.equals(ShadowToast.getTextOfLatestToast()));

        List<String> scanned = new ArrayList<>(ShadowMediaScannerConnection.getSavedPaths());
        assertEquals(1, scanned.size());
        File saved = new File(scanned.get(0));
        assertTrue(saved.length() > 0);
        // The file is non-empty and sits directly in Constants.storage.
        assertEquals(new File(Constants.storage), saved.getParentFile());

        // Granted now, so the next download asks for nothing.
        activity.findViewById(R.id.xiazai).performClick();
        TestHost.await(() -> ShadowMediaScannerConnection.getSavedPaths().size() == 2);
        assertEquals(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aFailedDownloadIsToldAndNothingIsScanned() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(PNG)));
        // Answers the download; the first PNG answers the preview.
        server.enqueue(new MockResponse().setResponseCode(404));
        ImagePreviewActivity activity = preview();
        // Waits for the preview's fetch, so the 404 cannot be served to the preview instead of the
        // download.
        server.takeRequest();
        // Granted up front, so the click downloads at once without a permission request.
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        activity.findViewById(R.id.xiazai).performClick();
        TestHost.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download leaves the scanner untouched.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    /**
     * Starts the preview with the server's /cat.png URL in the nimasile extra, run through the
     * full setup() lifecycle.
     */
    private ImagePreviewActivity preview() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra("nimasile", server.url("/cat.png").toString());
        return Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
    }
}
