/*
 * Runs a two-step face check: a local liveness capture, then a server comparison of its result.
 * Tapping the start button calls startLiveness, and only a successful capture goes on to verify,
 * which posts the collected params. verify ends the screen with RESULT_OK when the backend code is
 * "ic0001" and otherwise shows the backend's message in the state line. A network failure only
 * shows a retry hint and leaves the stored "face_errorCode" untouched.
 */
package com.ralsaria.wzc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import liveness.LivenessDetector;
import okhttp3.Call;

/**
 * Face check with the "bizToken" the backend issued (/user/center/getBizToken). The liveness
 * check runs in the outside service; its result goes with the bizToken, "type" and "orderid" to
 * /user/center/verify, and the screen returns RESULT_OK once the backend accepts it. A refusal
 * stays on the screen for another try and keeps the backend's code under "face_errorCode".
 */
public class FaceActivity extends YwxBaseActivity implements View.OnClickListener {

    TextView tvBack;
    TextView tvFaceCheckState;
    TextView tvFaceCheckStart;

    /**
     * Read from the intent in onCreate and reused for each attempt, since the start button can run
     * the check any number of times.
     */
    private String bizToken;
    private String type;
    private String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_check);
        tvBack = findViewById(R.id.tv_screen_back);
        tvFaceCheckState = findViewById(R.id.tv_face_check_state);
        tvFaceCheckStart = findViewById(R.id.tv_face_check_start);
        tvBack.setOnClickListener(this);
        tvFaceCheckStart.setOnClickListener(this);

        bizToken = getIntent().getStringExtra("bizToken");
        type = getIntent().getStringExtra("type");
        orderid = getIntent().getStringExtra("orderid");
    }

    private void startLiveness() {
        new LivenessDetector().detect(bizToken, new LivenessDetector.Callback() {
            @Override
            public void onResult(int code, String message, String data) {
                LogUtils.e("活体检测结果--" + code + "--" + message);
                // A failed capture never reaches the backend: its message goes to the state line
                // and a toast, and the user can tap start again.
                if (code == LivenessDetector.RESULT_OK) {
                    verify(data);
                } else {
                    tvFaceCheckState.setText(message);
                    ToastUtils.showToast(FaceActivity.this, message);
                }
            }
        });
    }

    private void verify(String livenessData) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("bizToken", bizToken);
        // A missing type or order id is sent as an empty string, so each key is present with a
        // non-null value.
        params.put("type", type == null ? "" : type);
        params.put("orderId", orderid == null ? "" : orderid);
        params.put("livenessData", livenessData);
        UserService.getInstance().verify(params, new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String response) {
                hiddenLoading();
                LogUtils.e("人脸比对结果--" + response);
                // These defaults hold when the reply can't be read: an unparsable reply leaves
                // code empty, which takes the refusal branch with this generic message.
                String code = "";
                String msg = "人脸识别失败";
                try {
                    JsonObject status = new Gson().fromJson(response, JsonObject.class).getAsJsonObject("status");
                    code = status.get("code").getAsString();
                    // A msg that is absent or JSON null keeps the default text instead of
                    // throwing.
                    if (status.has("msg") && !status.get("msg").isJsonNull()) {
                        msg = status.get("msg").getAsString();
                    }
                } catch (Exception e) {
                    LogUtils.e("人脸比对结果解析失败--" + e.toString());
                }
                if (code.equals("ic0001")) {
                    // Success stores an empty code, replacing any earlier refusal's code.
                    PreferencesUtil.saveString(FaceActivity.this, "face_errorCode", "");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    PreferencesUtil.saveString(FaceActivity.this, "face_errorCode", code);
                    tvFaceCheckState.setText(msg);
                    ToastUtils.showToast(FaceActivity.this, msg);
                }
            }

            @Override
            protected void onFailure(Call call, String errorMsg) {
                hiddenLoading();
                LogUtils.e("人脸比对请求失败--" + errorMsg);
                tvFaceCheckState.setText("网络异常，请重试");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_screen_back:
                finish();
                break;
            case R.id.tv_face_check_start:
                startLiveness();
                break;
        }
    }
}
