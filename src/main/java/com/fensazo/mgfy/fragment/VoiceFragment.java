/*
 * Shows two lists of bundled sound clips taken from one resource array and plays the tapped clip
 * when the ringer is in normal mode, and offers two press-and-hold buttons that record to one
 * file. The indices num and num1, the shared player and the cycle counter tie the list clicks, the
 * touch listeners and the playback callbacks together, so only one row across both lists is marked
 * as playing. A release that passes the length check posts, one second later, a Handler message
 * that either opens the VIP dialog or does the button's work. That work is a translate dialog for
 * one button; for the other it sends the recording's length in seconds to a remote call and plays
 * the URL that comes back.
 */
package com.fensazo.mgfy.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.mgfy.R;
import com.fensazo.mgfy.activity.VipActivity;
import com.fensazo.mgfy.adapter.VoiceAdapter;
import com.fensazo.mgfy.adapter.VoiceAdapter2;
import com.fensazo.mgfy.base.BaseFragment;
import com.fensazo.mgfy.bean.VoiceBean;
import com.fensazo.mgfy.utils.HttpsUtils;
import com.fensazo.mgfy.utils.KeyPressTimer;
import com.fensazo.mgfy.utils.RecodUtils;
import com.fensazo.mgfy.weight.LoadingDialog;
import com.fensazo.mgfy.weight.PermissionsDialog;
import com.fensazo.mgfy.weight.TranslateDialog;
import com.fensazo.mgfy.weight.VipDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Each list row is a map with the keys "image" (a raw resource id), "text" (its label) and
 * "onclick" (whether it is the row being played); the adapters redraw from these maps.
 */
public class VoiceFragment extends BaseFragment {
    private RecyclerView recyclerView, recyclerView1;
    /**
     * Holds the first half of the clips; data_list1 holds the second half.
     */
    private List<Map<String, Object>> data_list;
    private List<Map<String, Object>> data_list1;
    private VoiceAdapter voiceAdapter;
    private VoiceAdapter2 voiceAdapter1;
    /**
     * Position of the row last marked as playing in the first list; num1 is the same for the
     * second list. Both start at 0, so the first click clears row 0, which is harmless.
     */
    private int num;
    private int num1;
    private ImageView ren_recording, gou_recording;
    private TextView ren_shuoming, gou_shuoming;
    private LoadingDialog loadingDialog;
    private VipDialog vipDialog;
    /**
     * The one player for list clips; it is replaced on each play and stopped by any touch on a
     * record button.
     */
    private MediaPlayer player;
    /**
     * Counts replays of the current clip; the completion listener restarts it while cycle is below
     * 3, so a clip plays four times in all.
     */
    private int cycle = 0;
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;

    /**
     * The 36 clip resources; iconName must keep the same length and order, because both arrays are
     * read with the same index.
     */
    private int[] icon = {R.raw.gou_jinmao, R.raw.gou_gaojiasuoquan, R.raw.gou_samoye, R.raw.gou_shizigou,
            R.raw.gou_paoxiao, R.raw.gou_kuqi, R.raw.gou_shoushang, R.raw.gou_shengbodena,
            R.raw.gou_geleiyi, R.raw.gou_geliquan, R.raw.gou_tiaoxin, R.raw.gou_wuye, R.raw.gou_shengqi,
            R.raw.gou_sajiao, R.raw.gou_zangao, R.raw.gou_maimeng, R.raw.gou_chuanqi, R.raw.gou_weiqu,
            R.raw.gou_haojiao, R.raw.gou_jizao, R.raw.gou_siyao, R.raw.gou_liegou, R.raw.gou_jingao,
            R.raw.gou_aowu, R.raw.gou_buan, R.raw.gou_dahulu, R.raw.gou_dajia, R.raw.gou_dazhaohu,
            R.raw.gou_jiaohan, R.raw.gou_jinshi, R.raw.gou_lairenla, R.raw.gou_quanzu, R.raw.gou_tiaopi,
            R.raw.gou_wanshua, R.raw.gou_weixie, R.raw.gou_zhaoji};

    /**
     * Labels for icon, entry for entry; 36 entries, matching icon.
     */
    private String[] iconName = {"金毛犬", "高加索犬", "萨摩耶", "小狮子犬", "咆哮", "哭泣", "受伤", "圣伯纳犬", "猎犬",
            "格力犬", "挑衅", "呜咽", "生气", "撒娇", "藏獒", "卖萌", "喘气", "委屈", "嚎叫", "急躁", "撕咬",
            "鬣狗", "警告", "嗷呜", "不安", "打呼噜","打架", "打招呼", "叫喊", "进食", "来人啦", "劝阻", "调皮",
            "玩耍","威胁","着急"};

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_voice;
    }

    @Override
    protected void initview(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView1 = view.findViewById(R.id.recyclerView1);
        ren_recording = view.findViewById(R.id.ren_recording);
        gou_recording = view.findViewById(R.id.gou_recording);
        ren_shuoming = view.findViewById(R.id.ren_shuoming);
        gou_shuoming = view.findViewById(R.id.gou_shuoming);
    }

    @Override
    protected void initData() {
        initStatuBar(R.color.gou_title, true);
        // The lists must exist before getData and getData1 run, because those methods append to
        // these fields and return the same objects.
        data_list = new ArrayList<>();
        data_list1 = new ArrayList<>();
        // Created before the adapters, whose click handlers show it for locked rows.
        vipDialog = new VipDialog(getActivity());
        data_list = getData();
        data_list1 = getData1();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        voiceAdapter = new VoiceAdapter(R.layout.fragment_voice_item, data_list);
        // Rows 0 to 3 play for everyone; a row at position 4 or later opens the VIP dialog unless
        // the user is a VIP. For example, position 4 in this list is icon index 4.
        voiceAdapter.setOnNewClick((map, i) -> {
            if (i > 3 && !DataSaveUtils.getInstance().isVip()) {
                vipDialog.show();
            } else {
                try {
                    // Pausing here is followed by a release in playFromRawFile, which swaps in a
                    // new player.
                    if (player != null) {
                        player.pause();
                    }
                    // The old row is cleared before the new one is set, and the other list's row
                    // is cleared too, so at most one row across both lists shows as playing.
                    data_list.get(num).put("onclick", false);
                    data_list.get(i).put("onclick", true);
                    modeIndicater(getActivity(), (int) map.get("image"), i);
                    data_list1.get(num1).put("onclick", false);
                    voiceAdapter.notifyDataSetChanged();
                    voiceAdapter1.notifyDataSetChanged();
                    // The index is stored only after the updates succeed, so a failure keeps the
                    // old index.
                    num = i;
                } catch (Exception e) {
                }

            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(voiceAdapter);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        voiceAdapter1 = new VoiceAdapter2(R.layout.fragment_voice_item, data_list1);
        // Positions here are local to the second list, so position 4, the first locked row, is
        // icon index 22 (18 + 4).
        voiceAdapter1.setOnNewClick((map, i) -> {
            if (i > 3 && !DataSaveUtils.getInstance().isVip()) {
                vipDialog.show();
            } else {
                try {
                    if (player != null) {
                        player.pause();
                    }
                    data_list1.get(num1).put("onclick", false);
                    data_list1.get(i).put("onclick", true);
                    modeIndicater(getActivity(), (int) map.get("image"), i);
                    data_list.get(num).put("onclick", false);
                    voiceAdapter1.notifyDataSetChanged();
                    voiceAdapter.notifyDataSetChanged();
                    num1 = i;
                } catch (Exception e) {
                }

            }
        });
        recyclerView1.setLayoutManager(manager1);
        recyclerView1.setAdapter(voiceAdapter1);
        // The VIP dialog's action opens the membership screen; both list handlers and the Handler
        // use this one dialog.
        vipDialog.setOnItemClickListener(() -> startActivity(new Intent(getActivity(), VipActivity.class)));

        initOnTouch();

    }


    @SuppressLint("ClickableViewAccessibility")
    private void initOnTouch() {
        RecodUtils recordingUtils = new RecodUtils();
        KeyPressTimer keyPressTimer = new KeyPressTimer();
        ren_recording.setOnTouchListener((view, motionEvent) -> {
            // Every touch event, MOVE included, stops the current clip and clears both highlights
            // before anything else happens.
            if (player != null) {
                player.stop();
                try {
                    data_list1.get(num1).put("onclick", false);
                    data_list.get(num).put("onclick", false);
                    voiceAdapter.notifyDataSetChanged();
                    voiceAdapter1.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
            // Permission is checked on each event; without it no recording starts, and the request
            // uses code 222, which onRequestPermissionsResult handles.
            if (PermissionUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Both buttons record to this same file and share recordingUtils and keyPressTimer.
                        // Message 2 later reads the file back from this path.
                        recordingUtils.startRecod(Environment.getExternalStorageDirectory().getAbsolutePath() + "/rmfy.amr");
                        ren_shuoming.setText("上滑取消");
                        ren_recording.setImageResource(R.mipmap.main_ren);
                        // Marks the start of the press; keyUp on release closes it so the timer
                        // can classify the length.
                        keyPressTimer.keyDown();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Recording stops before the length is judged, so the file is closed even
                        // for a cancelled or too-short press.
                        recordingUtils.stopRecod();
                        keyPressTimer.keyUp();
                        // isTenPress is tested before isThreePress; a press that matches neither
                        // sends nothing and only shows a too-short or cancel toast.
                        if (keyPressTimer.isTenPress()) {
                            // Touch coordinates are relative to the button, so a negative Y means
                            // the finger was released above its top edge, which cancels the send.
                            if (motionEvent.getY() < 0) {
                                Toast.makeText(getActivity(), "取消发送", Toast.LENGTH_SHORT).show();
                            } else {
                                // A new dialog is stored in the field so the delayed Handler
                                // message can dismiss it; the field holds only the latest one.
                                loadingDialog = new LoadingDialog(getActivity());
                                loadingDialog.show();
                                // This button posts message 2 after one second, and that message
                                // reads the recording file back.
                                handler.postDelayed(() -> {
                                    handler.sendEmptyMessage(2);
                                }, 1000);
                                Toast.makeText(getActivity(), "录音过长，截取前10秒", Toast.LENGTH_SHORT).show();
                            }
                            Log.e("长按时间", "10");
                        } else if (keyPressTimer.isThreePress()) {
                            if (motionEvent.getY() < 0) {
                                Toast.makeText(getActivity(), "取消发送", Toast.LENGTH_SHORT).show();
                            } else {
                                loadingDialog = new LoadingDialog(getActivity());
                                loadingDialog.show();
                                handler.postDelayed(() -> {
                                    handler.sendEmptyMessage(2);
                                }, 1000);
                                Toast.makeText(getActivity(), "正在发送", Toast.LENGTH_SHORT).show();
                            }
                            Log.e("长按时间", "3");
                        } else {
                            if (motionEvent.getY() < 0) {
                                Toast.makeText(getActivity(), "取消发送", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "录音时间过短", Toast.LENGTH_SHORT).show();
                            }
                            Log.e("长按时间", "0");
                        }
                        // Back to the idle image and hint, whatever branch ran.
                        ren_recording.setImageResource(R.mipmap.main_ren_anxia);
                        ren_shuoming.setText("长按录音");
                        break;
                    // The hint follows the finger, showing the release-to-cancel text while it is
                    // above the button.
                    case MotionEvent.ACTION_MOVE:
                        if (motionEvent.getY() < 0) {
                            ren_shuoming.setText("松开取消");
                        } else {
                            ren_shuoming.setText("上滑取消");
                        }
                        break;
                }
            } else {
                PermissionUtils.requestPermission(getActivity(), Manifest.permission.RECORD_AUDIO, 222);
            }
            // Returning true consumes DOWN, so the later MOVE and UP events keep arriving at this
            // listener.
            return true;
        });
        // Same flow as the button above, except that a valid release posts message 1, which only
        // opens a translate dialog for VIP users.
        gou_recording.setOnTouchListener((view, motionEvent) -> {
            if (player != null) {
                player.stop();
                try {
                    data_list1.get(num1).put("onclick", false);
                    data_list.get(num).put("onclick", false);
                    voiceAdapter.notifyDataSetChanged();
                    voiceAdapter1.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
            if (PermissionUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        recordingUtils.startRecod(Environment.getExternalStorageDirectory().getAbsolutePath() + "/rmfy.amr");
                        gou_shuoming.setText("上滑取消");
                        gou_recording.setImageResource(R.mipmap.main_gou);
                        keyPressTimer.keyDown();
                        break;
                    case MotionEvent.ACTION_UP:
                        recordingUtils.stopRecod();
                        keyPressTimer.keyUp();
                        if (keyPressTimer.isTenPress()) {
                            if (motionEvent.getY() < 0) {
                                Toast.makeText(getActivity(), "取消发送", Toast.LENGTH_SHORT).show();
                            } else {
                                loadingDialog = new LoadingDialog(getActivity());
                                loadingDialog.show();
                                handler.postDelayed(() -> {
                                    // Message 1 does not read the recorded file.
                                    handler.sendEmptyMessage(1);
                                }, 1000);
                                Toast.makeText(getActivity(), "录音过长，截取前10秒", Toast.LENGTH_SHORT).show();
                            }
                            Log.e("长按时间", "10");
                        } else if (keyPressTimer.isThreePress()) {
                            if (motionEvent.getY() < 0) {
                                Toast.makeText(getActivity(), "取消发送", Toast.LENGTH_SHORT).show();
                            } else {
                                loadingDialog = new LoadingDialog(getActivity());
                                loadingDialog.show();
                                handler.postDelayed(() -> {
                                    handler.sendEmptyMessage(1);
                                }, 1000);
                                Toast.makeText(getActivity(), "正在发送", Toast.LENGTH_SHORT).show();
                            }
                            Log.e("长按时间", "3");
                        } else {
                            if (motionEvent.getY() < 0) {
                                Toast.makeText(getActivity(), "取消发送", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "录音时间过短", Toast.LENGTH_SHORT).show();
                            }
                            Log.e("长按时间", "0");
                        }
                        gou_recording.setImageResource(R.mipmap.main_gou_anxia);
                        gou_shuoming.setText("长按录音");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (motionEvent.getY() < 0) {
                            gou_shuoming.setText("松开取消");
                        } else {
                            gou_shuoming.setText("上滑取消");
                        }
                        break;
                }
            } else {
                PermissionUtils.requestPermission(getActivity(), Manifest.permission.RECORD_AUDIO, 222);
            }
            return true;
        });
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment; the touch listeners post to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 comes from the gou button, and message 2 from the ren button.
            switch (msg.what) {
                case 1:
                    // Dismisses the dialog the touch listener stored in loadingDialog; non-VIP
                    // users then get the VIP dialog, although the recording was already made.
                    loadingDialog.dismiss();
                    if (!DataSaveUtils.getInstance().isVip()) {
                        vipDialog.show();
                    } else {
                        TranslateDialog dialog = new TranslateDialog(getActivity());
                        dialog.show();
                    }
                    break;
                case 2:
                    loadingDialog.dismiss();
                    if (!DataSaveUtils.getInstance().isVip()) {
                        vipDialog.show();
                    } else {
                        try {
                            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/rmfy.amr";
                            // A throwaway player is prepared only to read the file's length in
                            // milliseconds, then released.
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(filePath);
                            mediaPlayer.prepare();
                            long duration = mediaPlayer.getDuration();
                            mediaPlayer.release();
                            // Converting truncates to whole seconds; for example, 4,700 ms becomes
                            // 4.
                            int durationSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(duration);
                            // Sends the fixed value 1073 and the length in seconds; on success the
                            // callback plays the returned resource URL.
                            HttpsUtils.getRandomSingle(1073, durationSeconds, new BaseCallback<VoiceBean>() {
                                @Override
                                public void onRequestBefore() {

                                }

                                @Override
                                public void onFailure(Request request, Exception e) {
                                    ToastUtils.showShortToast("发送失败");
                                }

                                @Override
                                public void onSuccess(Response response, VoiceBean voiceBean) {
                                    // The URL comes from the response's data object.
                                    String resourceUrl = voiceBean.getData().getResource_url();
                                    try {

                                        // This player is separate from the player field, so the
                                        // stop calls in the touch listeners and onDestroy do not
                                        // reach it; it releases itself when playback completes.
                                        MediaPlayer clipPlayer = new MediaPlayer();
                                        clipPlayer.reset();
                                        clipPlayer.setDataSource(resourceUrl);
                                        clipPlayer.prepare();
                                        clipPlayer.setOnCompletionListener(MediaPlayer::release);
                                        // Playback of the returned URL starts 100 ms after
                                        // prepare() returns.
                                        new Handler().postDelayed(() -> clipPlayer.start(), 100);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Response response, int errorCode, Exception e) {
                                    ToastUtils.showShortToast("发送失败");
                                }
                            });

                        } catch (Exception e) {
                            // Failing to read, prepare or measure the file shows the same failure
                            // toast as a failed request.
                            ToastUtils.showShortToast("发送失败");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 用来使用recyclerView添加数据
     */

    public List<Map<String, Object>> getData() {
        // The first half runs from index 0 to 17 for 36 clips; with an odd count, the extra clip
        // would fall into the second half.
        for (int i = 0; i < icon.length / 2; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            map.put("onclick", false);
            // Rows are appended to the field, so a second call would add duplicate rows.
            data_list.add(map);
        }
        return data_list;
    }

    public List<Map<String, Object>> getData1() {
        // The second half runs from index 18 to 35, starting where getData stopped.
        for (int i = icon.length / 2; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            map.put("onclick", false);
            data_list1.add(map);
        }
        return data_list1;
    }

    /**
     * 正常铃声模式下播放音频，静音或震动模式下提示打开声音
     *
     * @param context  上下文
     * @param rawId    音频资源id
     * @param position 条目位置
     */
    private void modeIndicater(Context context, int rawId, int position) {
        // Only the three ringer modes are handled. In silent or vibrate mode a toast is shown,
        // nothing plays, and the row marked by the caller stays highlighted.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            // 正常模式
            case AudioManager.RINGER_MODE_NORMAL:
                playFromRawFile(context, rawId, position);
                break;
            // 静音模式
            case AudioManager.RINGER_MODE_SILENT:
                Toast.makeText(context, "当前静音模式，请打开声音", Toast.LENGTH_SHORT).show();
                break;
            // 震动模式
            case AudioManager.RINGER_MODE_VIBRATE:
                Toast.makeText(context, "当前震动模式，请打开声音", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void playFromRawFile(Context context, int rawId, int position) {
        // The previous player is released and a new one is made on every call, and the replay
        // count starts over at 0.
        try {
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            cycle = 0;
            //获取raw文件夹中音频资源文件的AssetFileDescriptor对象,rawId为音频资源id
            AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(rawId);
            try {
                //设置data source
                player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                //关闭AssetFileDescriptor对象
                fileDescriptor.close();
                if (!player.isPlaying()) {
                    //异步准备，准备完毕，监听函数会回调
                    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            //播放音频
                            player.start();
                        }
                    };
                    try {
                        // prepareAsync returns at once, and start() runs from the prepared
                        // callback instead.
                        player.prepareAsync();
                        player.setOnPreparedListener(preparedListener);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                //音频播放完毕的回调
                player.setOnCompletionListener(mediaPlayer -> {
                    if (player != null) {
                        if (cycle < 3) {
                            player.start();
                            cycle = cycle + 1;
                        } else {
                            player.stop();
                            cycle = 0;
                            try {
                                data_list1.get(num1).put("onclick", false);
                                data_list.get(num).put("onclick", false);
                                voiceAdapter1.notifyDataSetChanged();
                                voiceAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            } catch (IOException ex) {
                // With player null, the null checks in the touch listeners and onDestroy skip it.
                player = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped and released, and a send still waiting for its second is dropped.
        if (player != null) {
            player.stop();
            player.release();
        }
        handler.removeCallbacksAndMessages(null);
        // The removed message was the one that would have dismissed this dialog, so it is closed
        // here.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 222:
                if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    PermissionsDialog dialog = new PermissionsDialog(getActivity());
                    dialog.show();
                }
                break;
        }
    }
}
