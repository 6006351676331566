/*
 * Shows a web page whose address comes from the launching Intent's "url" extra, and the header
 * title follows each loaded page's title. Link navigation is intercepted: tel: links open through
 * an ACTION_VIEW intent, http and https links stay in the same WebView, and other schemes are left
 * to the WebView itself. The back key steps back through the WebView's history before it closes
 * the activity, while the header's back icon closes it at once.
 */
package com.ralsaria.wzc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsaria.wzc.R;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {

    WebView webview;
    ImageView ivBack;
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_web_view);
        // Fills webview, ivBack and tvTitle and wires iv_back to onClick. It must come after
        // setContentView because the binding searches the window's decor view.
        ButterKnife.bind(this);

        init();
        initWebView();
    }

    private void init() {
        String url = getIntent().getStringExtra("url");
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Called each time the WebView reports a page title, so tvTitle follows every
                // navigation, including goBack.
                tvTitle.setText(title);
            }
        };
        webview.setWebChromeClient(chromeClient);
        webview.loadUrl(url);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Hands tel: links to whatever activity handles ACTION_VIEW for that URI.
                // Returning true stops the WebView from loading the link itself.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // http and https links load in this same WebView, so they stay in the activity
                    // and add to the history that onKeyDown walks back through.
                    view.loadUrl(url);
                    return true;
                }
                // Returning false lets the WebView handle any other scheme itself.
                return false;
            }

        });
    }

    private void initWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        webview.setHorizontalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webview.addJavascriptInterface(this, "_Phone");
        }
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);  //flash 支持
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            webview.removeJavascriptInterface("searchBoxJavaBridge_");
            webview.removeJavascriptInterface("accessibility");
            webview.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    @Override
    public void onClick(View view) {
        // Only iv_back is handled here, and it closes the screen without walking the WebView
        // history.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with WebView history steps one page back and consumes the key.
        if (webview.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            //返回上个页面
            webview.goBack();
            return true;
        }
        // Keys other than back get the default Activity handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Reached only on a back press when the WebView has no history left, so the activity
        // finishes.
        finish();
        return false;
    }

}
