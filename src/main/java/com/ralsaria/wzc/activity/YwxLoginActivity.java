/*
 * Logs a user in with a phone number and an SMS code. Each edit to the phone field is checked by
 * isMobileNO, which enables the send button or shows a warning dialog. The button opens a dialog
 * whose WebView page calls back through the JS bridge: show() resizes the dialog and suc()
 * requests the SMS code. When the PhoneCode widget reports a full code, a fast-login request is
 * sent, and on success the token and user are cached before the screen closes. A Timer-driven
 * countdown, shared through the count and timer fields and cancelled in onDestroy, limits resend
 * taps.
 */
package com.ralsaria.wzc.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.SmsICodeBean;
import com.ralsaria.wzc.beans.User;
import com.ralsaria.wzc.beans.response.ObjectResponse;
import com.ralsaria.wzc.dialog.ButtonDialog;
import com.ralsaria.wzc.dialog.DialogInterface;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.utils.CommonUtils;
import com.ralsaria.wzc.utils.Contant;
import com.ralsaria.wzc.utils.GsonUtil;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.utils.YwxConstant;
import com.ralsaria.wzc.widget.EditTextWithDel;
import com.ralsaria.wzc.widget.PhoneCode;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 登录页面
 */

public class YwxLoginActivity extends YwxBaseActivity implements View.OnClickListener {
    private String TAG = YwxLoginActivity.class.getName();

    ImageView ivBack;
    TextView tvTitle;
    EditTextWithDel etPhone;
    TextView btnSmsicode;
    TextView tv_user_agree;
    TextView tv_privacy_policy;
    LinearLayout llBeforeSend;
    TextView tvPhoneNum;
    PhoneCode phoneCode;
    TextView refreshSmsCode;
    LinearLayout llSendSuccess;
    TextView refreshSmsCode60;
    TextView tv_phone;

    /**
     * Seconds left in the resend countdown. countDown decrements it, and it goes back to 60 when
     * it reaches 0. The wait notice shows it.
     */
    private int count = 60;
    Dialog dialog;
    /**
     * Created lazily by countDown. It is nulled when the countdown ends or in onDestroy, so null
     * means no countdown is running.
     */
    private Timer timer = null;
    private ButtonDialog buttonDialog;
    private Context mContext;
    WebView wb;
    private StringBuilder cookieStr;
    /**
     * Rebuilt on every completed code entry, so each login request carries only the current phone
     * and code.
     */
    private Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must run before initViews and the listener below, because both use fields that
        // binding fills.
        ButterKnife.bind(this);
        mContext = this;
        initViews();
        phoneCode.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                LogUtils.e("短信登录---");
                map = new HashMap<>();
                map.put("phone", etPhone.getText().toString());
                map.put("validCode", code);
                map.put("source", "5");
                UserService.getInstance().newFastLogin(map, new YwxOkhttpCallback() {
                    @Override
                    protected void onFailure(Call call, String msg) {
                        LogUtils.e("短信快捷登录失败--" + msg);

                    }

                    @Override
                    protected void onSuccess(Call call, String result) {
                        LogUtils.e("短信快捷登录成功");
                        ObjectResponse response = GsonUtil.getInstance().parseUserObject(result);
                        // Only a parsed response whose status code is ic0001 is acted on. A null
                        // response or any other code leaves the screen as it is, with no message.
                        if (response != null && response.getStatus().getCode().equals("ic0001")) {
                            if (response.getData() != null) {
                                // The login token is cached as the cookie value, and the user
                                // object is cached beside it.
                                CacheUtil.getInstance().saveCookie(mContext, ((User) response.getData()).getLoginToken());
                                CacheUtil.getInstance().saveUser(mContext, (User) response.getData());
                                // The flag is read and then cleared, so the jump to
                                // YwxHTML5ApplicationActivity happens once per setting. The login
                                // screen then finishes either way.
                                if (PreferencesUtil.getString(mContext, YwxConstant.GOTO_PERSON_CENTER, "").equals("true")) {
                                    PreferencesUtil.saveString(mContext, YwxConstant.GOTO_PERSON_CENTER, "");
                                    startActivity(new Intent(mContext, YwxHTML5ApplicationActivity.class));
                                }
                                finish();
                            } else {
                                ToastUtils.showToast(mContext, "登陆失败");
                            }

                        }
                    }
                });
            }

            @Override
            public void onInput() {
            }
        });


    }

    private void initViews() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so the button state always matches the current text,
                // including after the dialog's OK clears the field.
                checkPhoneNumValid(etPhone.getText().toString());
            }
        });
        // Html.fromHtml turns the font tag from greenColorText into a colored span; the trailing
        // separator stays in the default color.
        tv_user_agree.setText(Html.fromHtml(greenColorText("《用户协议》") + "、"));
        tv_privacy_policy.setText(Html.fromHtml(greenColorText("《隐私策略》")));
    }

    /**
     * 设置文字颜色为绿色
     */
    private String greenColorText(String str) {
        // For example, greenColorText("x") gives <font color='#88C324'>x</font>.
        return "<font color='#88C324'>" + str + "</font>";
    }

    //倒计时
    private void countDown() {
        // Reuses a running timer, so each call adds another repeating task to it.
        if (timer == null) {
            timer = new Timer();
        }
        // The delay of 0 and period of 1000 ms mean the first tick comes at once: count goes 60→59
        // and the notice first shows 59.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // The tick runs on the Timer's thread, so the count and view updates are posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (timer == null) {
                            return;
                        }
                        --count;
                        refreshSmsCode60.setText("验证码发送过于频繁，请" + count + "秒后试");
                        // At 0 the notice is hidden, the timer is stopped and nulled, and count is
                        // reset to 60, which readies the next countdown.
                        if (count == 0) {
                            refreshSmsCode60.setVisibility(View.GONE);
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            count = 60;
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * 检测输入的手机号码是否有效，并改变按钮状态
     */
    private void checkPhoneNumValid(String phoneNum) {
        if (isMobileNO(phoneNum)) {
            btnSmsicode.setEnabled(true);
            btnSmsicode.setBackgroundResource(R.drawable.shape_login_btn_valid);
        } else {
            // An 11-character entry that fails the pattern shows the warning dialog. Shorter
            // partial input only keeps the button disabled. For example, 15412345678 is 11 digits
            // but fails, because the pattern rejects 154.
            if (phoneNum.length() == 11) {
                getButtonDialog();
            }
            btnSmsicode.setEnabled(false);
            btnSmsicode.setBackgroundResource(R.drawable.shape_login_btn);
        }
    }

    private void getButtonDialog() {
        // The OK action clears the phone field, which fires afterTextChanged again with an empty
        // string and keeps the button disabled.
        buttonDialog = new ButtonDialog(YwxLoginActivity.this, new DialogInterface() {

            @Override
            public void OkListener() {
                etPhone.setText("");
            }

            @Override
            public void DismissListener() {
            }

            @Override
            public void CancelListener() {
            }
        });
        buttonDialog.setTitleText("提示");
        buttonDialog.setMsgText("请输入有效手机号");
        buttonDialog.setOkButton("确定");
        buttonDialog.setCancelBtnText("取消");
        // Not cancellable by Back or an outside touch, so only OK, Cancel or the timer below can
        // close it.
        buttonDialog.setCancelable(false);
        buttonDialog.setCanceledOnTouchOutside(false);
        buttonDialog.show();
        // A one-shot timer closes the warning after 3000 ms and then cancels itself, so its thread
        // does not stay alive.
        final Timer t = new Timer();//设置定时器
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                buttonDialog.dismiss();
                t.cancel();
            }
        }, 3000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown here keeps its ticks from posting updates to views of a destroyed
        // activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_smsicode:
                // The SMS code is not requested directly. It is requested only after the page in
                // the dialog calls suc().
                showDialog();
                break;
            case R.id.tv_user_agree:
                getagreement();
                break;
            case R.id.tv_privacy_policy:
                showPrivaryPolicy();
                break;
            case R.id.refreshSmsCode:
                // A new code is requested only when no countdown runs (each sent code starts one).
                // Otherwise the wait notice is shown.
                if (timer != null) {
                    refreshSmsCode60.setVisibility(View.VISIBLE);
                } else {
                    getSMSICode();
                    refreshSmsCode60.setVisibility(View.GONE);
                }
                break;

        }
    }


    private void showPrivaryPolicy() {
        Intent intent = new Intent(this, YwxShowHtmlActivity.class);
        intent.putExtra("title", "隐私策略");
        // The type extra tells YwxShowHtmlActivity which document to show, and title is the header
        // text.
        intent.putExtra("type", "PrivacyPolicy");
        startActivity(intent);
    }

    private void getagreement() {
        Intent intent = new Intent(this, YwxShowHtmlActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("type", "UserAgreement");
        startActivity(intent);
    }

    private void getSMSICode() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard so the PhoneCode entry area is not covered when the success layout
        // appears.
        imm.hideSoftInputFromWindow(phoneCode.getWindowToken(), 0);
        // Sends the current text of etPhone, with a fixed second argument of 0.
        UserService.getInstance().getSmsCode(etPhone.getText().toString(), "0", new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String msg) {
                LogUtils.e("验证码发送失败--" + msg);
            }

            @Override
            protected void onSuccess(Call call, String result) {

                LogUtils.e("验证码发送请求数据--" + result);
                Gson gson = new Gson();
                SmsICodeBean smsICodeBean = gson.fromJson(result, SmsICodeBean.class);
                // A status code of ic0001 swaps the layouts: the entry form is hidden and the
                // code-entry panel with the sent-to number is shown. Any other code only shows a
                // failure toast.
                if (smsICodeBean.getStatus().getCode().equals("ic0001")) {
                    ToastUtils.showToast(YwxLoginActivity.this, "验证码发送成功~");
                    countDown();
                    llBeforeSend.setVisibility(View.GONE);
                    llSendSuccess.setVisibility(View.VISIBLE);
                    tv_phone.setText("4位验证码已发送至：" + etPhone.getText().toString());
                } else {
                    ToastUtils.showToast(YwxLoginActivity.this, "验证码发送失败，请重试~");
                }
            }
        });
    }

    public void showDialog() {
        // A new Dialog and WebView are built on every button tap. The dialog and wb fields always
        // point at the latest ones, which show() and suc() use.
        dialog = new Dialog(this, R.style.DialogStyle);

        dialog.setContentView(R.layout.dialog_verify_code);

        wb = dialog.findViewById(R.id.wb);
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        };
        wb.setWebChromeClient(wvcc);
        // The page comes from an in-app HTML string with a null base URL, so there is no real
        // origin and relative links resolve against none.
        wb.loadDataWithBaseURL(null, Contant.VER_PIC_HTML_STR, "text/html", "utf-8", null);
        // Settings and the JS bridge are applied after loading starts, right before the dialog is
        // shown.
        initWebView(wb);
        dialog.show();
    }


    private void initWebView(WebView mWebView) {
        //获取WebSettings对象，用于配置WebView
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        //允许JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        //设置不显示横向滚动条
        mWebView.setHorizontalScrollBarEnabled(false);

        //添加JS
        mWebView.addJavascriptInterface(this, "JS");
        //这个属性设置页面是否可以缩放,将其设置为false,禁掉WebView 的缩放功能 默认是true
        settings.setSupportZoom(false);
        //不显示缩放控制条
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);   //缩放至屏幕大小
        settings.setAllowFileAccess(true);        //设置可以访问文件
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);              //支持插件
        // 无网络缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setMediaPlaybackRequiresUserGesture(false);              //允许自动播放媒体

        // removeJavascriptInterface exists from API 11 on, which is why the call is guarded by
        // SDK_INT > GINGERBREAD_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    @JavascriptInterface
    public void onBack() {

    }


    @JavascriptInterface
    public void suc() {
        if (dialog != null) {
            dialog.dismiss();
        }
        getSMSICode();
    }


    /**
     * Bridge calls arrive on a WebView background thread, so the resize is posted to the UI
     * thread. The null check skips the call if no dialog has been built yet.
     */
    @JavascriptInterface
    public void show() {
        if (wb != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams wbLayoutParams = wb.getLayoutParams();
                    // dp2px turns 265 dp into pixels for this screen's density. For example, on a
                    // density of 2.0 it gives about 530 px for both width and height.
                    wbLayoutParams.width = CommonUtils.dp2px(YwxLoginActivity.this, 265);
                    wbLayoutParams.height = CommonUtils.dp2px(YwxLoginActivity.this, 265);
                    wb.setLayoutParams(wbLayoutParams);


                    // 设置对话框大小
                    Window dialogWindow = dialog.getWindow();
                    getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                    p.width = CommonUtils.dp2px(YwxLoginActivity.this, 265); // 对话框宽度固定为265dp

                    // Only the dialog width is fixed here. Its height stays as the window sets it,
                    // and the window is centered.
                    p.gravity = Gravity.CENTER;
                    dialogWindow.setAttributes(p);
                }
            });
        }
    }

    public static boolean isMobileNO(String mobiles) {
        // Empty or null input returns false without running the regex.
        if (TextUtils.isEmpty(mobiles)) return false;
        else
            return mobiles.matches("^((13[0-9])|(14[579])|(16[0-9])|(19[0-9])|(18[0-9])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$");
    }

}
