/*
 * Shows two scrolling lists of bundled cat sound clips and two hold-to-record buttons. Tapping a
 * row plays its raw clip through one shared player and highlights it by toggling an "onclick" flag
 * in the row maps, clearing the flag on the other list's last selected row. Rows after the fourth
 * in the second list need VIP. Holding a button records to one file on external storage, and on
 * release a send is posted to the handler one second later. Message 1 opens a translate dialog;
 * message 2 measures the recording and plays a clip fetched over the network for that length; both
 * run only for VIP users.
 */
package com.fensazo.mgfy.fragment;

import android.Manifest;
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
import com.fensazo.mgfy.adapter.MainAdapter;
import com.fensazo.mgfy.adapter.MainAdapter2;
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

public class MainFragment extends BaseFragment {
    private RecyclerView recyclerView, recyclerView1;
    private ImageView ren_recording, mao_recording;
    private TextView ren_shuoming, mao_shuoming;
    /**
     * Raw clip ids, 40 in all. Index i pairs with iconName[i], and getData and getData1 split the
     * array at its midpoint into the two lists.
     */
    private int[] icon = {R.raw.mao_shengqi, R.raw.mao_jie, R.raw.mao_jinxi,
            R.raw.mao_faxiantongban, R.raw.mao_sajiao, R.raw.mao_kangyi,
            R.raw.mao_haoqi, R.raw.mao_xinsheng, R.raw.mao_shangxin,
            R.raw.mao_fanu, R.raw.mao_wujindacai, R.raw.mao_meng,
            R.raw.mao_haipa, R.raw.mao_weiqu, R.raw.mao_chengzuide,
            R.raw.mao_dapangmao, R.raw.mao_jianjiaode, R.raw.mao_nianmaide
            , R.raw.mao_dahulu, R.raw.mao_naoyangyang, R.raw.mao_qingroude, R.raw.mao_shanmao, R.raw.mao_youhaode, R.raw.mao_qiubaobao, R.raw.mao_dazhaohu
            , R.raw.mao_diying, R.raw.mao_fanzao, R.raw.mao_gangxin, R.raw.mao_wuliao, R.raw.mao_jinkong, R.raw.mao_jinya,
            R.raw.mao_kangju, R.raw.mao_paoxiao, R.raw.mao_qiangshi, R.raw.mao_shitan, R.raw.mao_siming, R.raw.mao_wenrou, R.raw.mao_woyeyao, R.raw.mao_xialaoshu,
            R.raw.mao_changxiao
    };
    /**
     * Row labels, one for each entry of icon and in the same order; both arrays must keep the same
     * length, because the list builders index them with one counter.
     */
    private String[] iconName = {"生气的", "饥饿的", "惊喜的", "发现同伴", "撒娇", "抗议", "好奇", "新生的", "难过的", "愤怒的", "无精打采"
            , "卖萌的", "害怕的", "委屈的", "沉醉的", "大胖猫", "尖叫的", "年迈的", "打呼噜", "挠痒痒", "轻柔的", "山猫", "友好的"
            , "求抱抱", "打招呼", "低吟", "烦躁", "刚醒", "好无聊", "惊恐", "惊讶", "抗拒", "咆哮", "抢食", "试探", "嘶鸣", "温柔", "我也要"
            , "陪我玩", "长啸"


    };
    /**
     * Replaced by a new dialog at each send, and dismissed by the handler message or by onDestroy.
     */
    private LoadingDialog loadingDialog;
    /**
     * Shared VIP prompt, shown by the second list's locked rows and by both handler messages for
     * non-VIP users; its go-VIP callback opens VipActivity.
     */
    private VipDialog vipDialog;

    private MainAdapter mainAdapter;
    private MainAdapter2 mainAdapter1;
    /**
     * Row maps for the first list (icon indices 0 to 19). Each holds image, text and the onclick
     * highlight flag that the click handlers toggle.
     */
    private List<Map<String, Object>> data_list;
    /**
     * Row maps for the second list, icon indices 20 to 39.
     */
    private List<Map<String, Object>> data_list1;

    /**
     * Positions of the last row selected in data_list and data_list1. Both start at 0, so the
     * first click clears row 0's flag, which is already false.
     */
    private int num, num1;
    /**
     * Counts replays of the current clip in the completion listener; reset to 0 for each new clip.
     */
    private int cycle = 0;
    /**
     * Time of the last accepted click in the first list, used for the one-second debounce.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;

    /**
     * The single player for tapped clips; each new clip releases the previous one, so only one
     * such clip plays at a time.
     */
    private MediaPlayer player;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initview(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView1 = view.findViewById(R.id.recyclerView1);
        ren_recording = view.findViewById(R.id.ren_recording);
        mao_recording = view.findViewById(R.id.mao_recording);
        ren_shuoming = view.findViewById(R.id.ren_shuoming);
        mao_shuoming = view.findViewById(R.id.mao_shuoming);
    }

    /**
     * Builds both row lists before creating the adapters that display them, wires the click
     * handlers and the VIP dialog, then attaches the record-button touch listeners.
     */
    @Override
    protected void initData() {
        initStatuBar(R.color.mao_title, true);
        vipDialog = new VipDialog(getActivity());
        data_list = new ArrayList<>();
        data_list1 = new ArrayList<>();
        // The lists must be filled here, before the adapters are built over them; the return
        // values go unused because the fields are filled in place.
        getData();
        getData1();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mainAdapter = new MainAdapter(R.layout.fragment_main_item, data_list);
        // Drops clicks that come sooner than FAST_CLICK_DELAY_TIME after the last accepted one: a
        // click 600 ms after the last does nothing, while one at 1000 ms goes through.
        mainAdapter.setOnNewClick((map, position) -> {
            if (System.currentTimeMillis() - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                lastClickTime = System.currentTimeMillis();
                try {
                    // Steps run in order: stop the old clip, clear the old highlight, set the new
                    // one, start playback, clear the other list's highlight, refresh both
                    // adapters, and only then record the new position. Exceptions are swallowed,
                    // so a failure part way leaves num unchanged.
                    if (player != null) player.stop();
                    data_list.get(num).put("onclick", false);
                    data_list.get(position).put("onclick", true);
                    modeIndicater(getActivity(), (Integer) map.get("image"), position);
                    data_list1.get(num1).put("onclick", false);
                    mainAdapter.notifyDataSetChanged();
                    mainAdapter1.notifyDataSetChanged();
                    num = position;
                } catch (Exception e) {
                }
            }
        });
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mainAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        //设置方向
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mainAdapter1 = new MainAdapter2(R.layout.fragment_main_item2, data_list1);
        mainAdapter1.setOnNewClick((map, position) -> {
            // Rows 0 to 3 of the second list (icon indices 20 to 23) play for everyone. Later rows
            // show the VIP dialog unless the user is VIP. This list has no click debounce.
            if (position > 3) {
                if (!DataSaveUtils.getInstance().isVip()) {
                    vipDialog.show();
                } else {
                    // Same steps as the first list's handler, mirrored: num1 is this list's
                    // position, and the row at num in the first list is cleared.
                    try {
                        if (player != null) player.stop();
                        data_list1.get(num1).put("onclick", false);
                        data_list1.get(position).put("onclick", true);
                        modeIndicater(getActivity(), (Integer) map.get("image"), position);
                        data_list.get(num).put("onclick", false);
                        mainAdapter1.notifyDataSetChanged();
                        mainAdapter.notifyDataSetChanged();
                        num1 = position;
                    } catch (Exception e) {
                    }
                }
            } else {
                try {
                    if (player != null) player.stop();
                    data_list1.get(num1).put("onclick", false);
                    data_list1.get(position).put("onclick", true);
                    modeIndicater(getActivity(), (Integer) map.get("image"), position);
                    data_list.get(num).put("onclick", false);
                    mainAdapter1.notifyDataSetChanged();
                    mainAdapter.notifyDataSetChanged();
                    num1 = position;
                } catch (Exception e) {
                }
            }
        });
        recyclerView1.setLayoutManager(linearLayoutManager1);
        recyclerView1.setAdapter(mainAdapter1);

        vipDialog.setOnItemClickListener(new VipDialog.OnItemClickListener() {
            @Override
            public void clickGoVip() {
                // Opens VipActivity from the dialog's go-VIP action.
                startActivity(new Intent(getActivity(), VipActivity.class));
            }
        });
        initOnTouch();
    }

    /**
     * Both record buttons share one RecodUtils, one KeyPressTimer and the same output path. The
     * person button leads to message 2 and the cat button to message 1.
     */
    private void initOnTouch() {
        RecodUtils recordingUtils = new RecodUtils();
        KeyPressTimer timer = new KeyPressTimer();
        ren_recording.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event, moves included, while a player exists: it stops the
                // clip and clears both highlights so that recording does not overlap playback.
                if (player != null) {
                    player.stop();
                    try {
                        data_list1.get(num1).put("onclick", false);
                        data_list.get(num).put("onclick", false);
                        mainAdapter1.notifyDataSetChanged();
                        mainAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }

                // Without RECORD_AUDIO the gesture is not handled. Instead a request with code 222
                // is made, and onRequestPermissionsResult answers it.
                if (PermissionUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ren_shuoming.setText("上滑取消");
                            ren_recording.setImageResource(R.mipmap.main_ren);
                            timer.keyDown();
                            // The recording goes to rmfy.amr at the external storage root, the
                            // same path that message 2 reads back.
                            recordingUtils.startRecod(Environment.getExternalStorageDirectory().getAbsolutePath() + "/rmfy.amr");
                            break;
                        case MotionEvent.ACTION_UP:
                            // Recording stops on every release, whether the clip is sent or not;
                            // the timer then classes how long the press lasted.
                            recordingUtils.stopRecod();
                            try {
                                timer.keyUp();
                            } catch (Exception e) {

                            }
                            // isTenPress is tested before isThreePress, so a press meeting both
                            // takes the first branch. In every branch, a release above the
                            // button's top edge (negative y) cancels.
                            if (timer.isTenPress()) {//发送
                                if (event.getY() < 0) {
                                    Toast.makeText(getActivity(), "取消发送", Toast.LENGTH_SHORT).show();
                                } else {
                                    loadingDialog = new LoadingDialog(getActivity());
                                    loadingDialog.show();
                                    // Posting the send one second later keeps the loading dialog
                                    // up for that second, until message 2 dismisses it.
                                    handler.postDelayed(() -> handler.sendEmptyMessage(2), 1000);
                                    Toast.makeText(getActivity(), "录音过长，截取前10秒", Toast.LENGTH_SHORT).show();
                                }

                            } else if (timer.isThreePress()) {//发送
                                if (event.getY() < 0) {
                                    Toast.makeText(getActivity(), "取消发送", Toast.LENGTH_SHORT).show();
                                } else {
                                    loadingDialog = new LoadingDialog(getActivity());
                                    loadingDialog.show();
                                    handler.postDelayed(() -> handler.sendEmptyMessage(2), 1000);
                                    Toast.makeText(getActivity(), "正在发送", Toast.LENGTH_SHORT).show();
                                }
                            } else {//取消
                                if (event.getY() < 0) {
                                    Toast.makeText(getActivity(), "取消发送", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "录音时间过短", Toast.LENGTH_SHORT).show();
                                }
                            }
                            // The button image and hint are reset after every release, because
                            // here only keyUp sits inside the try.
                            ren_recording.setImageResource(R.mipmap.main_ren_anxia);
                            ren_shuoming.setText("长按录音");
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Negative y means the finger has slid above the button, where a
                            // release cancels; the hint text follows the finger.
                            if (event.getY() < 0) {
                                ren_shuoming.setText("松开取消");
                            } else {
                                ren_shuoming.setText("上滑取消");
                            }
                            break;
                    }
                } else {
                    PermissionUtils.requestPermission(getActivity(), Manifest.permission.RECORD_AUDIO, 222);
                }

                // Returning true consumes ACTION_DOWN, so the view keeps getting the move and up
                // events of the same gesture.
                return true;
            }
        });
        mao_recording.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (player != null) {
                    player.stop();
                    try {
                        data_list1.get(num1).put("onclick", false);
                        data_list.get(num).put("onclick", false);
                        mainAdapter1.notifyDataSetChanged();
                        mainAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }

                if (PermissionUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            mao_shuoming.setText("上滑取消");
                            mao_recording.setImageResource(R.mipmap.main_mao);
                            timer.keyDown();
                            // Same output path as the person button.
                            recordingUtils.startRecod(Environment.getExternalStorageDirectory().getAbsolutePath() + "/rmfy.amr");
                            break;
                        case MotionEvent.ACTION_UP:
                            recordingUtils.stopRecod();
                            // Unlike the person button, all of the release handling sits in this
                            // try. An exception from keyUp therefore skips the toasts, the send,
                            // and the reset of image and hint.
                            try {
                                timer.keyUp();
                                if (timer.isTenPress()) {//发送
                                    if (event.getY() < 0) {
                                        Toast.makeText(getActivity(), "取消发送", Toast.LENGTH_SHORT).show();
                                    } else {
                                        loadingDialog = new LoadingDialog(getActivity());
                                        loadingDialog.show();
                                        // Sends message 1, which leads to the translate dialog
                                        // rather than a fetched clip.
                                        handler.postDelayed(() -> handler.sendEmptyMessage(1), 1000);
                                        Toast.makeText(getActivity(), "录音过长，截取前10秒", Toast.LENGTH_SHORT).show();
                                    }
                                    Log.e("长按时间", "10");
                                } else if (timer.isThreePress()) {//发送
                                    if (event.getY() < 0) {
                                        Toast.makeText(getActivity(), "取消发送", Toast.LENGTH_SHORT).show();
                                    } else {
                                        loadingDialog = new LoadingDialog(getActivity());
                                        loadingDialog.show();
                                        handler.postDelayed(() -> handler.sendEmptyMessage(1), 1000);
                                        Toast.makeText(getActivity(), "正在发送", Toast.LENGTH_SHORT).show();
                                    }
                                    Log.e("长按时间", "3");
                                } else {//取消
                                    if (event.getY() < 0) {
                                        Toast.makeText(getActivity(), "取消发送", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(), "录音时间过短", Toast.LENGTH_SHORT).show();
                                    }
                                    Log.e("长按时间", "0");
                                }
                                mao_recording.setImageResource(R.mipmap.main_mao_anxia);
                                mao_shuoming.setText("长按录音");
                            } catch (Exception e) {
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (event.getY() < 0) {
                                mao_shuoming.setText("松开取消");
                            } else {
                                mao_shuoming.setText("上滑取消");
                            }
                            break;
                    }
                } else {
                    PermissionUtils.requestPermission(getActivity(), Manifest.permission.RECORD_AUDIO, 222);
                }

                return true;
            }
        });

    }

    /**
     * Built with the no-argument constructor, so it delivers messages on the looper of the thread
     * that constructs the fragment. Both send paths post here after one second.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Message 1 closes the loading dialog opened by the cat button. VIP users then
                    // get a TranslateDialog; everyone else sees the VIP prompt.
                    loadingDialog.dismiss();
                    if (!DataSaveUtils.getInstance().isVip()) {
                        vipDialog.show();
                    } else {
                        TranslateDialog translateDialog = new TranslateDialog(getActivity());
                        translateDialog.show();
                    }
                    break;
                case 2:
                    // Message 2 runs the same VIP check, then reads the recording's length and
                    // requests a clip for it.
                    loadingDialog.dismiss();
                    if (!DataSaveUtils.getInstance().isVip()) {
                        vipDialog.show();
                    } else {
                        try {
                            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/rmfy.amr";
                            // This player only reads the recording's length; it is never started
                            // and is released once the length is read.
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(filePath);
                            mediaPlayer.prepare();
                            long duration = mediaPlayer.getDuration();
                            mediaPlayer.release();
                            // Whole seconds, truncated: a 4700 ms recording gives 4.
                            int durationSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(duration);
                            // Passes the recording's whole seconds to HttpsUtils. On success the
                            // returned resource_url is played; both failure callbacks show the
                            // send-failed toast.
                            HttpsUtils.getRandomSingle(1074, durationSeconds, new BaseCallback<VoiceBean>() {
                                @Override
                                public void onRequestBefore() {
                                }

                                @Override
                                public void onSuccess(Response response, VoiceBean voiceBean) {
                                    String resourceUrl = voiceBean.getData().getResource_url();
                                    try {
                                        // Each fetched clip gets its own player, separate from the
                                        // field. It is prepared synchronously from the URL,
                                        // started after 100 ms, and released by its completion
                                        // listener.
                                        final MediaPlayer clipPlayer = new MediaPlayer();
                                        clipPlayer.reset();
                                        clipPlayer.setDataSource(resourceUrl);
                                        clipPlayer.prepare();
                                        clipPlayer.setOnCompletionListener(MediaPlayer::release);
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                clipPlayer.start();
                                            }
                                        }, 100);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onError(Response response, int errorCode, Exception e) {
                                    ToastUtils.showShortToast("发送失败");
                                }

                                @Override
                                public void onFailure(Request request, Exception e) {
                                    ToastUtils.showShortToast("发送失败");
                                }
                            });
                        } catch (Exception e) {
                            ToastUtils.showShortToast("发送失败");
                        }

                    }
                    break;
            }
        }
    };


    /**
     * Fills data_list with the first half of icon; with 40 entries that is indices 0 to 19. Each
     * row map holds image (the raw id), text (the label) and onclick set to false. The list is not
     * cleared, so a second call appends duplicates.
     */
    public List<Map<String, Object>> getData() {
        for (int i = 0; i < icon.length / 2; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            map.put("onclick", false);
            data_list.add(map);
        }
        return data_list;
    }

    /**
     * Fills data_list1 from the midpoint to the end. With an odd length, the integer division
     * would give this list the extra entry.
     */
    public List<Map<String, Object>> getData1() {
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
     * Func    根据手机当前的情景模式决定是否播放:
     *         若是铃声模式：播放所选声音
     *         若是静音或震动模式：提示打开声音
     * @param rawId  播放声音的资源文件
     */
    private void modeIndicater(Context context, int rawId, int position){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only the normal ringer mode plays. Silent and vibrate show a toast, and a value outside
        // the three cases does nothing.
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                playFromRawFile(context,rawId, position);
                break;
            case AudioManager.RINGER_MODE_SILENT:
                Toast.makeText(context, "当前静音模式，请打开声音", Toast.LENGTH_SHORT).show();
                break;
            case AudioManager.RINGER_MODE_VIBRATE: //震动
                Toast.makeText(context, "当前震动模式，请打开声音", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Func    根据raw资源中提供的文件播放相应的声音:
     * @param rawId  播放声音的资源文件
     */
    private void playFromRawFile(Context context, final int rawId, final int position) {
        try {
            // Releases the previous clip's player before replacing it, and resets cycle so that
            // the new clip gets its own replay count.
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            cycle = 0;
            // A raw resource is read through a descriptor with an offset and length, because the
            // clip lies inside the app package. The descriptor can be closed once the player has
            // its data source.
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(
                    rawId);
            try {
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());
                // 释放
                afd.close();
                // 如果没有正在播放
                if (!player.isPlaying()) {
                    // 准备开始
                    player.prepare();
                    // 开始播放
                    player.start();
                }
                // 完成监听
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (player != null) {
                            // cycle starts at 0, so completions restart the clip at counts 0, 1
                            // and 2, and the clip plays four times. The fourth completion stops
                            // it, resets cycle and clears both highlights.
                            if (cycle < 3) {//循环次数控制
                                player.start();
                                cycle++;
                            } else {
                                player.stop();
                                cycle = 0;
                                try {
                                    data_list1.get(num1).put("onclick", false);
                                    data_list.get(num).put("onclick", false);
                                    mainAdapter1.notifyDataSetChanged();
                                    mainAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });
            } catch (IOException e) {
                // On an I/O failure the field is cleared, so later null checks treat the player as
                // absent; other exceptions are only printed.
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the player when the fragment goes away, and drops a send still
        // waiting for its second. The clips fetched in message 2 use their own players, which
        // release themselves when they finish.
        if (player != null) {
            player.stop();
            player.release();
        }
        handler.removeCallbacksAndMessages(null);
        // Also closes a loading dialog that stays open because its delayed message was dropped
        // above.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the record-audio request made by the touch handlers; if the permission is
        // still missing, a PermissionsDialog is shown.
        if (requestCode == 222) {
            if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                PermissionsDialog permissionsDialog = new PermissionsDialog(getActivity());
                permissionsDialog.show();
            }
        }
    }
}
