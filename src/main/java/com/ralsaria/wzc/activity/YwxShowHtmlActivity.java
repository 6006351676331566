/*
 * Shows a titled page whose HTML body is fetched from the server and drawn in a WebView. The title
 * and a type key arrive as intent extras. The type picks either the privacy request or the
 * agreement request on UserService, and a non-empty response body is loaded into the WebView while
 * a loading indicator covers the wait. The back row closes the screen through onClick, which the
 * binding class wires up.
 */
package com.ralsaria.wzc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.utils.LogUtils;

import okhttp3.Call;

public class YwxShowHtmlActivity extends YwxBaseActivity implements View.OnClickListener {

    @BindView(R.id.wv_show_html)
    WebView wv_show_html;
    @BindView(R.id.ll_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tv_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_html);
        // Binding has to come before initViews and initData, because both of them touch the bound
        // views.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initViews() {
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);
    }

    private void initData() {
        String type = getIntent().getStringExtra("type");
        // Without a type no request is sent, and the WebView stays empty.
        if (type == null) return;

        // Only "PrivacyPolicy" and "UserAgreement" start a request; any other type leaves the page
        // blank.
        if (type.equals("PrivacyPolicy")) {
            showLoading();
            UserService.getInstance().privacy(null, new YwxOkhttpCallback() {
                @Override
                protected void onSuccess(Call call, String response) {
                    hiddenLoading();
                    LogUtils.i(response);
                    if (!TextUtils.isEmpty(response)) {
                        // The body is loaded as UTF-8 HTML with no base URL; an empty body leaves
                        // the WebView as it was.
                        wv_show_html.loadDataWithBaseURL(null, response, "text/html",  "utf-8", null);
                    }
                }

                @Override
                protected void onFailure(Call call, String message) {
                    // The indicator is hidden on failure as well, so it does not stay up; the page
                    // stays blank and nothing retries.
                    hiddenLoading();
                    LogUtils.e(message);
                }
            });
        } else if (type.equals("UserAgreement")) {
            showLoading();
            UserService.getInstance().agreement(null, new YwxOkhttpCallback() {
                @Override
                protected void onSuccess(Call call, String response) {
                    hiddenLoading();
                    LogUtils.i(response);
                    if (!TextUtils.isEmpty(response)) {
                        wv_show_html.loadDataWithBaseURL(null, response, "text/html",  "utf-8", null);
                    }
                }

                @Override
                protected void onFailure(Call call, String message) {
                    hiddenLoading();
                    LogUtils.e(message);
                }
            });
        }

    }

    @Override
    public void onClick(View view) {
        // Only the back row is handled; clicks on other ids do nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
