/*
 * Runs the launch screen. It fetches an ad-page config and shows either an image or a cached
 * video, and it asks for storage permission. After three seconds it reveals the enter button and,
 * until the user has agreed once, a consent dialog whose links open YwxShowHtmlActivity. The enter
 * button leads to the guide on the first launch of a newer version code, and to home otherwise. A
 * video ad plays only once its file is already in the public Downloads folder; if it is missing, a
 * download starts and the image stays in place.
 */
package com.ralsaria.wzc.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.AdPageBean;
import com.ralsaria.wzc.callback.FileCallBack;
import com.ralsaria.wzc.callback.StringCallback;
import com.ralsaria.wzc.dialog.DialogConfirm;
import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.utils.GlideUtils;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ScreenUtils;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.Call;

public class YwxSplashActivity extends Activity {

    @BindView(R.id.img_splash)
    ImageView imgSplash;
    @BindView(R.id.tv_into)
    TextView tv_into;
    @BindView(R.id.videoView)
    VideoView videoView;

    /**
     * Request code that identifies this permission request in the result callback.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both read and write are requested together in one prompt.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Checks if the app has permission to write to device storage
     *
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Only the write check decides whether to prompt, and the prompt then asks for both
        // permissions.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // The ad request runs asynchronously, so its result may arrive before or after the
        // three-second timer fires.
        getAdPage();
        // The 3000 ms delay keeps the enter button hidden and the dialog away until the splash has
        // shown for three seconds. A splash left before then shows nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                tv_into.setVisibility(View.VISIBLE);
                showPrivacyDialog();
            }
        }, 3000);
        // This runs in onCreate, so the system permission prompt can appear before the consent
        // dialog.
        verifyStoragePermissions(this);
        tv_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button only becomes visible when the delayed task runs, so this path is
                // reachable only after three seconds.
                splashFinish();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.resume();
            }
        });
    }

    private void showPrivacyDialog() {
        // The flag defaults to false and is set only when the user agrees, so a user who declines
        // sees the dialog again on the next launch.
        boolean isFirst = PreferencesUtil.getBoolean(YwxSplashActivity.this, "first_install", false);
        if (!isFirst){
            final DialogConfirm dialogConfirm = new DialogConfirm(YwxSplashActivity.this);
            dialogConfirm.setTitle("服务协议和隐私政策");
            SpannableStringBuilder style=new SpannableStringBuilder("请充分阅读服务协议和隐私政策各条款，包括但不限于使用您的地理位置信息，我们需要收集您的设备信息和操作日志等信息。你可以阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击同意开始接受我们提供的服务");
            // Span offsets are hard-coded character indexes into the text above. Counting from 0,
            // 61 to 67 covers 《用户协议》 and 68 to 74 covers 《隐私政策》, ends exclusive. Any edit before
            // those positions shifts the links onto the wrong characters.
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(YwxSplashActivity.this, YwxShowHtmlActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("type", "UserAgreement");
                    startActivity(intent);
                }
            },61,67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(YwxSplashActivity.this, YwxShowHtmlActivity.class);
                    intent.putExtra("title", "隐私策略");
                    intent.putExtra("type", "PrivacyPolicy");
                    startActivity(intent);
                }
            },68,74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_green)),61, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_green)),68, 74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.white)),61, 67, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.white)),68, 74, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            dialogConfirm.setLeftButtonText("暂不使用");
            dialogConfirm.setRightButtonText("同意");
            // Touches outside the dialog are ignored, so the user has to pick one of the two
            // buttons.
            dialogConfirm.setCanceledOnTouchOutside(false);
            dialogConfirm.setOnClickListener(new DialogConfirm.ConfirmDialogClickListener() {
                @Override
                public void clickLeftBtn() {
                    // Declining closes the splash without saving the flag.
                    finish();
                }

                @Override
                public void clickRightBtn() {
                    dialogConfirm.dismiss();
                    // Agreeing only stores the flag; the splash stays open until the enter button
                    // is tapped.
                    PreferencesUtil.saveBoolean(YwxSplashActivity.this, "first_install", true);
                }
            });
            dialogConfirm.show();
            dialogConfirm.setSpannableStringContent(style);
            // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
            dialogConfirm.getTv_content().setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void getAdPage() {
        // The company code parameter selects which ad page the server returns.
        OkHttpUtils.get().url("https://api.example/app/sys/getAdPage").addParams("comCode", "YWX00001").build().execute(new StringCallback() {


            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.e("获取广告页请求失败" + e);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    LogUtils.e("获取广告页请求数据" +  s);
                    AdPageBean adPageBean = new Gson().fromJson(s, AdPageBean.class);
                    // "ic0001" marks success; any other code loads the image view with an empty
                    // URL.
                    if (adPageBean.getStatus().getCode().equals("ic0001")) {
                        // Types 1 and 2 are handled the same way, and only the first URL is used.
                        // An empty list or a null field throws, which is caught and logged by the
                        // outer handler.
                        if (adPageBean.getData().getAdPageType() == 1) {
                            imgSplash.setVisibility(View.VISIBLE);
                            videoView.setVisibility(View.GONE);
                            GlideUtils.setUrl(YwxSplashActivity.this.getApplicationContext(), imgSplash, adPageBean.getData().getAdPageUrlList().get(0));
                        } else if (adPageBean.getData().getAdPageType() == 2) {
                            imgSplash.setVisibility(View.VISIBLE);
                            videoView.setVisibility(View.GONE);
                            GlideUtils.setUrl(YwxSplashActivity.this.getApplicationContext(), imgSplash, adPageBean.getData().getAdPageUrlList().get(0));
                        } else if (adPageBean.getData().getAdPageType() == 3) {
                            // Errors while preparing the video are caught here without logging, so
                            // the views keep their previous visibility.
                            try {
                                String videoUrl = adPageBean.getData().getAdPageUrlList().get(0);
                                String url = videoPlay(videoUrl);
                                // An empty result means the file is not cached yet; a download has
                                // just started, so the image stays visible for this launch.
                                if (!TextUtils.isEmpty(url)) {
                                    videoView.setVideoPath(url);// 指定视频地址
                                    videoView.requestFocus();// 取得焦点
                                    videoView.start();// 开始播放
                                    imgSplash.setVisibility(View.GONE);
                                    videoView.setVisibility(View.VISIBLE);
                                } else {
                                    imgSplash.setVisibility(View.VISIBLE);
                                    videoView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                            }

                        }
                    } else {
                        GlideUtils.setUrl(YwxSplashActivity.this.getApplicationContext(), imgSplash, "");
                    }
                } catch (Exception e) {
                    // Parse failures and missing fields in the response end up here.
                    LogUtils.e("Splash异常---" + e.toString());
                }

            }
        });
    }

    private String videoPlay(String url) {
        String [] videoPathArr = url.split("/");
        if (videoPathArr == null || videoPathArr.length == 0){
            return url;
        }
        String path = null;
        path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() +  "/" + videoPathArr[videoPathArr.length - 1];
        File file = new File(path);
        if (file != null && file.exists()){
            return  file.getAbsolutePath();
        }else {
            // Returns null so the caller keeps the image; the finished download is found by the
            // exists check on a later launch.
            downloadVideo(url, videoPathArr[videoPathArr.length - 1]);
            return null;
        }
    }

    private void downloadVideo(String url, String vName){
        File pathDirs = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        // Creates the Downloads folder if it is absent, so the file callback has a place to write.
        if (pathDirs != null && !pathDirs.exists()){
            pathDirs.mkdirs();
        }
        OkHttpUtils.getInstance();
        // Directory and name match the path that videoPlay checks, which links the download to the
        // cache lookup.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(pathDirs.getAbsolutePath(), vName) {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.e("下载出错：" + e.getMessage());
            }

            @Override
            public void onResponse(File file, int i) {
                LogUtils.e("下载成功：" + file.getAbsolutePath());
            }
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                LogUtils.e("下载zhong：");
            }
        });
    }

    private void splashFinish() {
        try {
            // The stored code defaults to 0, so the first launch ever goes to the guide. For
            // example, stored 3 and installed 4 opens the guide and saves 4; on the next start 4 <
            // 4 is false, so home opens.
            int viewsion = PreferencesUtil.getInt(this, PreferencesUtil.versionCode, 0);
            int newVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            if (viewsion < newVersionCode) { // 当前版本第一次启动
                // 跳到引导页面
                startActivity(new Intent(YwxSplashActivity.this, YwxGuideActivity.class));
                PreferencesUtil.saveInt(this, PreferencesUtil.versionCode, newVersionCode);
                finish();
            } else {
                startActivity(new Intent(YwxSplashActivity.this, YwxHomeActivity.class));
                finish();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    // Wraps the drawable in a layer shifted up by the status bar height
    private Drawable getLayerDrawable(int resid) {
        Drawable[] drawables = new Drawable[1];
        drawables[0] = getResources().getDrawable(resid);
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        layerDrawable.setLayerInset(0, 0, -ScreenUtils.getStatusBarHeight(this), 0, 0);
        return layerDrawable;
    }

    private View getContentView(int resid) {
        // Builds a full-size container with the shifted background and returns it without
        // attaching it anywhere.
        RelativeLayout rlContainer = new RelativeLayout(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rlContainer.setLayoutParams(layoutParams);
        Drawable backgroudDrawable = getLayerDrawable(resid);
        rlContainer.setBackground(backgroudDrawable);
        return rlContainer;
    }


    @Override
    protected void onDestroy() {
        if (videoView != null){
            // suspend releases the video's playback resources before the activity is destroyed.
            videoView.suspend();
        }
        super.onDestroy();
    }
}
