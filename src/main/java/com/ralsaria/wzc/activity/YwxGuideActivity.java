package com.ralsaria.wzc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsaria.wzc.R;

/**
 * First-launch guide. The splash opens it once per version code; "立即体验" goes on to the home
 * screen and closes the guide, so Back from home does not return here.
 */
public class YwxGuideActivity extends YwxBaseActivity implements View.OnClickListener {

    TextView tvGuideEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ywx_guide);
        tvGuideEnter = (TextView) findViewById(R.id.tv_guide_enter);
        tvGuideEnter.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_guide_enter:
                startActivity(new Intent(YwxGuideActivity.this, YwxHomeActivity.class));
                finish();
                break;
        }
    }
}
