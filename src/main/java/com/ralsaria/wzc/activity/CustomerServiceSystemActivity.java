/*
 * Hosts a web page inside the app with JavaScript and DOM storage switched on. onCreate configures
 * the WebView before loading the "url" extra. onKeyDown lets the system back key step back through
 * the page history before it leaves the screen.
 */
package com.ralsaria.wzc.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralsaria.wzc.R;

/**
 * Online customer service: shows the page given by the "url" extra (the company's
 * customServiceUrl) inside the app.
 */
public class CustomerServiceSystemActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvBack;
    WebView wvCustomerService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        tvBack = findViewById(R.id.tv_screen_back);
        wvCustomerService = findViewById(R.id.wv_customer_service);
        tvBack.setOnClickListener(this);

        WebSettings webSettings = wvCustomerService.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links of the service page stay in this WebView instead of opening a browser.
        wvCustomerService.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("url");
        // A missing or empty url skips loadUrl, leaving the page blank.
        if (url != null && url.length() > 0) {
            wvCustomerService.loadUrl(url);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The title-bar back closes the screen at once, unlike the system back key, which
            // first walks the web history.
            case R.id.tv_screen_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the activity stays; once no history is left, the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvCustomerService.canGoBack()) {
            wvCustomerService.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
