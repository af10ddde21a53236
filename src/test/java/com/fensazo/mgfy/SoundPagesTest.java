/*
 * Exercises the cat and dog pages of MainActivity under Robolectric: taps on the two sound lists,
 * holds on the record buttons, and the VIP and permission dialogs they lead to. Main-looper time
 * moves only through idle, and both row and press spend some of it. Every ShadowMediaPlayer the
 * app makes is collected in order, so a test can read the newest one or count them. A
 * MockWebServer answers the API through TestHost's rule, and TestHost.setVip swaps the VIP answer.
 */
package com.fensazo.mgfy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensazo.mgfy.activity.MainActivity;
import com.fensazo.mgfy.activity.VipActivity;
import com.fensazo.mgfy.weight.LoadingDialog;
import com.fensazo.mgfy.weight.PermissionsDialog;
import com.fensazo.mgfy.weight.TranslateDialog;
import com.fensazo.mgfy.weight.VipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SoundPagesTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Rule
    public final TestRule apiHost = TestHost.apiHost(server);

    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void setUp() {
        // The host's media info: a raw sound is known by its place in the resources, lasts 500 ms,
        // and the recording (which Robolectric does not write) lasts 4 s.
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
        DataSource recording = DataSource.toDataSource(Environment.getExternalStorageDirectory().getAbsolutePath() + "/rmfy.amr");
        // The recording is matched by its path, so any other source, raw or streamed, gets 500 ms;
        // the 0 means no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(source.equals(recording) ? 4000 : 500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Restores the non-VIP singleton, so a test that set VIP does not carry it into the next
        // one.
        TestHost.setVip(false);
    }

    @Test
    public void aTapHighlightsTheRowAndPlaysItsSoundFourTimesThenClearsTheHighlight() {
        row(R.id.recyclerView, 1).performClick();
        idle(10);
        assertTrue(row(R.id.recyclerView, 1).isSelected());
        assertEquals(raw(R.raw.mao_jie), lastPlayer().getDataSource());
        // Each row() call idles 16 ms. The highlight here is checked at 10 + 16 + 1800 + 16 = 1842
        // ms after the tap, while the sound still plays. The last check falls at 1842 + 300 + 16 =
        // 2158 ms, past the 4 × 500 = 2000 ms of playing.
        idle(1800);
        assertTrue(row(R.id.recyclerView, 1).isSelected());
        assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer().getState());
        idle(300);
        assertFalse(row(R.id.recyclerView, 1).isSelected());
        assertEquals(ShadowMediaPlayer.State.STOPPED, lastPlayer().getState());
    }

    @Test
    public void theCatPagesFirstListDropsASecondTapWithinOneSecond() {
        row(R.id.recyclerView, 1).performClick();
        // Only the 16 ms idled by row() pass between the taps, well inside one second, so the
        // second tap makes no player.
        row(R.id.recyclerView, 2).performClick();
        idle(10);
        assertTrue(row(R.id.recyclerView, 1).isSelected());
        assertFalse(row(R.id.recyclerView, 2).isSelected());
        assertEquals(1, players.size());
    }

    @Test
    public void silentAndVibrateModesAskForSound() {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        row(R.id.recyclerView1, 0).performClick();
        assertEquals("当前静音模式，请打开声音", ShadowToast.getTextOfLatestToast());
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        row(R.id.recyclerView1, 1).performClick();
        assertEquals("当前震动模式，请打开声音", ShadowToast.getTextOfLatestToast());
        assertTrue(players.isEmpty());
    }

    @Test
    public void laterRowsOfTheSecondListNeedVipAndTheVipDialogOpensTheVipScreen() {
        row(R.id.recyclerView1, 3).performClick();
        assertEquals(raw(R.raw.mao_qiubaobao), lastPlayer().getDataSource());
        // Row 3 of this list plays. Row 4 makes no player and shows the VIP dialog instead.
        row(R.id.recyclerView1, 4).performClick();
        assertEquals(1, players.size());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipDialog && dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), started.getComponent().getClassName());
        // Builds VipActivity from the intent the dialog started and reads its label for a non-VIP.
        assertEquals("您还不是VIP会员", vipScreenText(started));
    }

    @Test
    public void aVipPlaysTheLaterRows() throws Exception {
        TestHost.setVip(true);
        row(R.id.recyclerView1, 4).performClick();
        assertEquals(raw(R.raw.mao_dazhaohu), lastPlayer().getDataSource());
        assertEquals("您已是VIP会员", vipScreenText(new Intent(activity, VipActivity.class)));
    }

    @Test
    public void theDogPagePlaysItsSoundsAndGatesBothListsAfterTheFourthRow() {
        activity.findViewById(R.id.tab_dog).performClick();
        row(R.id.recyclerView, 2).performClick();
        idle(10);
        assertTrue(row(R.id.recyclerView, 2).isSelected());
        assertEquals(raw(R.raw.gou_samoye), lastPlayer().getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer().getState());
        // Counting the 16 ms that each row() call idles, the highlight is checked 10 + 16 + 2100 +
        // 16 = 2142 ms after the tap.
        idle(2100);
        assertFalse(row(R.id.recyclerView, 2).isSelected());

        row(R.id.recyclerView, 4).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipDialog && dialog.isShowing());
        dialog.dismiss();
        row(R.id.recyclerView1, 4).performClick();
        // The dialog was dismissed, so showing again means row 4 of the other list reopened that
        // same VipDialog object.
        assertTrue(dialog.isShowing());
        assertEquals(1, players.size());
    }

    @Test
    public void aShortPressAReleaseAboveTheButtonAndALongHoldAreEachTold() {
        grantRecording();
        // These presses are held 1000 ms (too short), released at y = -10 above the button
        // (cancelled, no loading dialog), and held 10000 ms. The long hold gives the too-long
        // toast, yet the recording still goes on to the loading dialog.
        press(R.id.ren_recording, 1000, 10);
        assertEquals("录音时间过短", ShadowToast.getTextOfLatestToast());
        press(R.id.ren_recording, 3000, -10);
        assertEquals("取消发送", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        press(R.id.ren_recording, 10000, 10);
        assertEquals("录音过长，截取前10秒", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertEquals("长按录音", ((TextView) activity.findViewById(R.id.ren_shuoming)).getText().toString());
    }

    @Test
    public void aHoldOfThreeSecondsShowsTheLoadingDialogThenTheVipDialog() {
        grantRecording();
        press(R.id.ren_recording, 3000, 10);
        assertEquals("正在发送", ShadowToast.getTextOfLatestToast());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // After 1000 ms the loading dialog is gone and the VIP dialog has replaced it, with no
        // request sent for a non-VIP.
        idle(1000);
        assertFalse(loading.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void forAVipThePersonIsAnsweredByAClipOfThePagesAnimal() throws Exception {
        TestHost.setVip(true);
        grantRecording();
        assertAnsweredWithCategory("1074");
        activity.findViewById(R.id.tab_dog).performClick();
        assertAnsweredWithCategory("1073");
    }

    @Test
    public void theAnimalIsTranslatedForAVipOnly() throws Exception {
        grantRecording();
        // The animal-side button takes the same hold. It leads to the VIP dialog for a non-VIP and
        // the translate dialog for a VIP, and neither case reaches the server.
        press(R.id.mao_recording, 3000, 10);
        idle(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);

        TestHost.setVip(true);
        press(R.id.mao_recording, 3000, 10);
        idle(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TranslateDialog);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void withoutThePermissionATouchAsksForItAndARefusalIsExplained() {
        // A zero-length press is enough to start the permission request, since RECORD_AUDIO was
        // never granted here.
        press(R.id.ren_recording, 0, 10);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(222, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);

        activity.onRequestPermissionsResult(222, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionsDialog);
    }

    private void assertAnsweredWithCategory(String category) throws Exception {
        String clip = server.url("/raw/clip.wav").toString();
        // The answer points at a URL on the same mock server, and only resource_url is filled in.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"resource_url\":\"" + clip + "\"}}"));
        press(R.id.ren_recording, 3000, 10);
        idle(1000);
        // seconds=4 comes from the 4000 ms the provider gives the recording, not from the 3000 ms
        // hold.
        assertEquals("seconds=4&category=" + category, server.takeRequest().getBody().readUtf8());
        // The app hands work back to the main looper from another thread. This loop idles the
        // looper every 20 ms for up to 250 rounds (about 5 s), until the newest player holds the
        // clip.
        TestHost.await(() -> DataSource.toDataSource(clip).equals(lastPlayer().getDataSource()));
        idle(100);
        assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer().getState());
    }

    private void press(int buttonId, long heldMillis, float releaseY) {
        View button = activity.findViewById(buttonId);
        // Robolectric's clock moves only with idle, so the up event comes exactly heldMillis after
        // the down event.
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(heldMillis);
        // The release uses the given y; a negative value lies above the button, which the
        // recording treats as a cancel.
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, releaseY, 0));
    }

    private void grantRecording() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private View row(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Lets pending layout run first. findViewHolderForAdapterPosition gives null for a row
        // that is not laid out, and itemView would then throw.
        idle(16);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private DataSource raw(int id) {
        return DataSource.toDataSource("raw@" + activity.getResources().openRawResourceFd(id).getStartOffset());
    }

    private ShadowMediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    private String vipScreenText(Intent intent) {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, intent).setup().get();
        return ((TextView) vip.findViewById(R.id.tv_vip)).getText().toString();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs each task that falls due within that
        // span.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
