/*
 * Runs the face check step. A tap on the start button asks UserService for a bizToken, and the
 * answer's status code decides between three outcomes: launching FaceActivity for a result, going
 * straight home, or toasting the server's message. A RESULT_OK from FaceActivity also goes home.
 * Each resume rereads the stored error code to show or hide the error line.
 */
package com.ralsaria.wzc.fragments.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.FaceActivity;
import com.ralsaria.wzc.activity.YwxHomeActivity;
import com.ralsaria.wzc.beans.BizTokenBean;
import com.ralsaria.wzc.fragments.BaseFragment;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Third page of the identity wizard: the face check. It asks the backend for a bizToken (type
 * "1"), runs FaceActivity with it, and goes home once the face is accepted. "ec00151" means the
 * face was verified before. A refused check leaves its code under "face_errorCode", which the
 * pager clears each time it hands out this page.
 */
public class FaceAuthFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The request code matched in onActivityResult; with the support Fragment it must fit in 16
     * bits.
     */
    private static final int REQUEST_FACE = 10;

    TextView tvFaceAuthError;
    TextView tvFaceAuthStart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_identity_face_auth, container, false);
        tvFaceAuthError = view.findViewById(R.id.tv_face_auth_error);
        tvFaceAuthStart = view.findViewById(R.id.tv_face_auth_start);
        // Only the start button is wired; the error line is plain text.
        tvFaceAuthStart.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a code saved while FaceActivity ran shows up as soon as this
        // page returns. An empty or missing value hides the line.
        String errorCode = PreferencesUtil.getString(getActivity(), "face_errorCode", "");
        if (TextUtils.isEmpty(errorCode)) {
            tvFaceAuthError.setVisibility(View.GONE);
        } else {
            tvFaceAuthError.setText("人脸识别未通过（" + errorCode + "），请重新认证");
            tvFaceAuthError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_face_auth_start) {
            getBizToken();
        }
    }

    private void getBizToken() {
        // The dialog is hidden first thing in both callbacks, so it closes whatever the outcome.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        UserService.getInstance().getBizToken(params, new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String response) {
                hiddenLoading();
                LogUtils.e("face++获取bizToken请求数据--" + response);
                try {
                    BizTokenBean bizTokenBean = new Gson().fromJson(response, BizTokenBean.class);
                    // A null status or code throws on this line or the next and ends in the catch
                    // below, just like a body that is not valid JSON.
                    String code = bizTokenBean.getStatus().getCode();
                    if (code.equals("ic0001")) {
                        Intent intent = new Intent(getActivity(), FaceActivity.class);
                        intent.putExtra("bizToken", bizTokenBean.getData().getBizToken());
                        intent.putExtra("type", "1");
                        // Started from the fragment, not the activity, so the result comes back to
                        // this fragment's onActivityResult with REQUEST_FACE.
                        startActivityForResult(intent, REQUEST_FACE);
                    } else if (code.equals("ec00151")) {// 已认证
                        goHome();
                    } else {
                        ToastUtils.showToast(getActivity(), bizTokenBean.getStatus().getMsg());
                    }
                } catch (Exception e) {
                    LogUtils.e("face++获取bizToken解析失败--" + e.toString());
                    if (getActivity() != null) {
                        ToastUtils.showToast(getActivity(), "人脸识别启动失败，请重试");
                    }
                }
            }

            @Override
            protected void onFailure(Call call, String errorMsg) {
                // The failure is only logged; the user sees the dialog close and nothing else.
                hiddenLoading();
                LogUtils.e("face++获取bizToken请求失败--" + errorMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves the user on this page.
        if (requestCode == REQUEST_FACE && resultCode == Activity.RESULT_OK) {
            goHome();
        }
    }

    private void goHome() {
        Activity activity = getActivity();
        // The callback can arrive after the fragment has left its activity; in that case nothing
        // is started.
        if (activity == null) return;
        Intent intent = new Intent(activity, YwxHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing the host activity takes it off the back stack, so pressing back from home does
        // not return to it.
        activity.finish();
    }
}
