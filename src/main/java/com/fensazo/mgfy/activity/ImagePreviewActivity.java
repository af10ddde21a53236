/*
 * Shows a remote image whose URL comes in the "nimasile" intent extra, and lets the user save it.
 * The download button checks storage permissions and asks for them if any are missing. Once they
 * are granted, downLoadImage shows a loading dialog and starts Task. Task fetches the bitmap on a
 * background thread into the shared bitmap field, then posts a message to the main-thread handler.
 * The handler closes the dialog, writes the bitmap as a JPEG under Constants.storage through
 * saveImage, and has the media scanner index the file at the path that saveImage stored in weizhi.
 */
package com.fensazo.mgfy.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.fensazo.mgfy.R;
import com.fensazo.mgfy.base.BaseActivity;
import com.fensazo.mgfy.contant.Constants;
import com.fensazo.mgfy.utils.MediaScannerConnectionUtils;
import com.fensazo.mgfy.weight.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity {


    /**
     * img shows the preview, dis closes the screen, and xiazai starts the download.
     */
    private ImageView img,dis;
    private TextView xiazai;
    private String imageUrl;

    private LoadingDialog loadingDialog;

    /**
     * Task writes bitmap on its background thread, and the handler reads it on the main thread
     * after Task's message arrives.
     */
    private Bitmap bitmap;
    private String weizhi;
    /**
     * The permission list is chosen when the download button is tapped. onRequestPermissionsResult
     * checks the same list again later.
     */
    private String[] storagePermissions;


    @Override
    protected void initView() {

        img = findViewById(R.id.img);
        xiazai = findViewById(R.id.xiazai);
        dis = findViewById(R.id.dis);
    }

    @Override
    protected void initListener() {

        dis.setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        initStatuBar(R.color.main_title);

        // Glide loads the image only when the URL is non-empty. A missing URL still reaches the
        // download path, where new URL(null) throws, getImageBitmap catches it, and the save then
        // reports a failure.
        imageUrl = getIntent().getStringExtra("nimasile");
        if(!TextUtils.isEmpty(imageUrl)){
            Glide.with(this).load(imageUrl).into(img);
        }

        xiazai.setOnClickListener(view -> {
            // Both branches return the same two storage permissions, write and read.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                storagePermissions = getPermissions28();
            } else {
                storagePermissions = getPermissions();
            }
            // The returned list holds the permissions that are not yet granted; an empty list
            // means all of them are.
            List<String> denied = PermissionUtils.checkMorePermissions(this, storagePermissions);
                if (denied.isEmpty()){
                   downLoadImage();
                }else {
                    // Request code 2222 matches the case in onRequestPermissionsResult, which
                    // starts the download once every permission is granted.
                    PermissionUtils.checkAndRequestMorePermissions(mActivity,storagePermissions,2222,null );
                }
        });
    }




    public void downLoadImage() {
        // Each download creates a new dialog, and the handler closes the one this field holds when
        // its message arrives.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("正在下载");
        loadingDialog.show();
        new Task().execute(imageUrl);
    }



    /**
     * 请求获取Bitmap
     */
    public Bitmap getImageBitmap(String imageurl) {
        // Returns null on any failure (bad URL, network error, or data that is not an image), and
        // the exception is only printed.
        URL url;
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            // Only connecting is limited to 6000 ms; reading uses the connection's default
            // timeout.
            connection.setConnectTimeout(6000); //超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); //设置不使用缓存
            InputStream inputStream = connection.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The connection is closed in every case, including after a failed connect or decode.
            if (connection != null) connection.disconnect();
        }
        return bitmap;
    }


    /**
     * Runs getImageBitmap off the main thread, with the URL as the only parameter.
     */
    class Task extends AsyncTask<String, Object, Object> {

        @Override
        protected Void doInBackground(String... params) {
            // The field is set before the message is sent, so the handler always reads the bitmap
            // from this run.
            bitmap = getImageBitmap(params[0]);
            Message msg = new Message();
            msg.what = 0x123;
            handler.sendMessage(msg);
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Message msg = new Message();
            msg.what = 0x123;
            handler.sendMessage(msg);
        }
    }

    /**
     * Created along with the activity, so it runs handleMessage on the main thread, where touching
     * the dialog and showing toasts is allowed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            loadingDialog.dismiss();
            // The dialog closes for every message, but the save happens only when what is 0x123.
            if (msg.what == 0x123) {
                if (saveImage(bitmap, Constants.storage)) {//保存图片
                    // weizhi is set inside saveImage, so the refresh must come after the save.
                    MediaScannerConnectionUtils.refresh(mActivity, weizhi);
                    Toast.makeText(getBaseContext(), "下载完成，图片存储地址：" + Constants.storage + "文件夹", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getBaseContext(), "下载失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * 保存图片. Returns false, and leaves no file behind, when the bitmap is null (the download
     * failed) or cannot be written.
     */
    public boolean saveImage(Bitmap bm, String url) {
        // mkdir creates only the last folder of the path. If a parent folder is missing,
        // FileOutputStream throws and the method returns false.
        File folder = new File(url);
        if (!folder.exists()) {
            folder.mkdir();
        }
        try {
            // Each save gets a new file named after the current time in milliseconds.
            weizhi = url + "/" + System.currentTimeMillis() + ".jpg";
            FileOutputStream fos = new FileOutputStream(weizhi);
            try {
                // Quality 100 is the highest JPEG quality setting.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            new File(weizhi).delete();
            return false;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_image_preview;
    }

    public String[] getPermissions28() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
    }

    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            // After the user answers, the whole list is checked again, and the download starts
            // only if nothing is still denied. A denial does nothing here.
            case 2222:
                List<String> denied = PermissionUtils.checkMorePermissions(this, storagePermissions);
                if(denied.isEmpty()){
                    downLoadImage();

                }
                break;
        }

    }
}
