/*
 * Lets the user supply the front and main-page photos of a driving licence, upload each one, and
 * then submit both for review. Tapping a photo slot records the side in idCardType and opens a
 * picture dialog. The gallery or camera result comes back in onActivityResult, which passes a
 * local path to upLoadCardImgToYwxServer. The upload stores the returned server path in idCardPic
 * or idCardPic2. Network callbacks post to the shared handler for all view work. Its status check
 * enables the next button only once both paths are set, and startVerifyDlCard then submits them.
 */
package com.ralsaria.wzc.fragments.identity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.media.ExifInterface;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.IdentityAuthenticationActivity;
import com.ralsaria.wzc.activity.YwxHomeActivity;
import com.ralsaria.wzc.beans.UpLoadPictureBean;
import com.ralsaria.wzc.beans.UserInfo;
import com.ralsaria.wzc.beans.response.ObjectResponse;
import com.ralsaria.wzc.dialog.SelectPictureDialog;
import com.ralsaria.wzc.fragments.BaseFragment;
import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.utils.HandlerUtil;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.YwxConstant;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Reacts to taps through onClick. The bound views are null until ButterKnife.bind runs in
 * onCreateView.
 */
public class DriverLicenseFragment extends BaseFragment implements View.OnClickListener {
    
    @BindView(R.id.iv_id_front)
    ImageView iv_id_front;
    
    @BindView(R.id.iv_id_back)
    ImageView iv_id_back;
    
    @BindView(R.id.rl_id_front)
    RelativeLayout rl_id_front;
    
    @BindView(R.id.rl_id_back)
    RelativeLayout rl_id_back;
    
    @BindView(R.id.tv_next)
    TextView tvNext;
    
    @BindView(R.id.tv_top_tip)
    TextView tv_top_tip;
    
    @BindView(R.id.tv_bottom_tip)
    TextView tv_bottom_tip;
    
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells a gallery result from
     * a camera result by comparing against these values.
     */
    private int result_from_photo = 1;
    private int result_from_camera = 2;
    private int permissionGetPicFromPhoto = 3;
    private int permissionGetPicFromCamera = 4;
    
    private Context mContext = null;
    
    /**
     * Reloaded from preferences just before it is compared in the success path of
     * startVerifyDlCard.
     */
    String appFaceRegis;//是否做过人脸认证，当做过后，返回的是 0
    
    /**
     * Remembered so the method run after a permission grant can repeat the same gallery-or-camera
     * choice.
     */
    private SelectPictureDialog.SelectPictureDialogType dialogType;// 获取图片的类型
    
    private String dlType = "";// 驾驶证准驾车型
    /**
     * Server-side relative path of the front picture, set only by a successful upload response;
     * while it or idCardPic2 is empty the next button stays disabled.
     */
    private String idCardPic;//正面照
    private String idCardPic2;//主页照
    /**
     * Recognition JSON stored by startIdentification when it carries no error_message;
     * submitIdCardInfo reads valid_date, license_number and class from it.
     */
    private JsonObject ocrObj = null;
    /**
     * Side the current pick belongs to; set on tap and read again when the upload response arrives
     * and when the handler shows the local image.
     */
    private Picture_Type idCardType;// 正反面照 和 主页照
    /**
     * Camera output path, generated before the capture intent starts and read back in
     * onActivityResult, so it must survive between the two.
     */
    private String filePath = null;
    private String compressImgPath = null;
    
    /**
     * While true, taps on either photo slot return without opening the dialog.
     */
    private boolean isAuth = false;// 是否认证成功
    private boolean showTestToast = false;
    
    
    /**
     * Header maps to upload type "3" and National to "4" in getIDCardType.
     */
    enum Picture_Type {
        Header,// 正面照 、 头像
        National // 反面照 、 国籍
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached activity context; the camera path uses it to build the FileProvider uri.
        this.mContext = getActivity();
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_identity_driverlicense, container, false);
        // Binding must happen before initViews, which touches tvNext.
        ButterKnife.bind(this, rootView);
        initViews();
        initData();
        
        return rootView;
    }
    
    /**
     * 初始化 View
     */
    private void initViews() {
        // The button starts disabled; only checkFinishUploadIdCardImg turns it on, after both
        // uploads succeed.
        tvNext.setClickable(false);
    }
    
    /**
     * 初始化数据
     */
    private void initData() {
        // Fills the slots with pictures already stored on the server, if any.
        getUserInfo();
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_id_front) {
            if (isAuth) {
                return;
            }
            // The side is set before the dialog opens because the dialog callback and the later
            // upload response both read it.
            idCardType = Picture_Type.Header;
            showSelectPictureDialog();
        } else if (id == R.id.iv_id_back) {
            if (isAuth) {
                return;
            }
            idCardType = Picture_Type.National;
            showSelectPictureDialog();
        } else if (id == R.id.tv_next) {// 下一步
            // Guards on the clickable state that checkFinishUploadIdCardImg maintains, so a
            // submission needs both picture paths.
            if (v.isClickable()) {
                startVerifyDlCard();
            }
        }
    }
    
    private SelectPictureDialog selectPictureDialog = null;
    
    /**
     * 选择图片dialog
     */
    private void showSelectPictureDialog() {
        // Created lazily once and reused for both slots; the slot travels in idCardType, not in
        // the dialog.
        if (selectPictureDialog == null) {
            selectPictureDialog = new SelectPictureDialog(getActivity(), new SelectPictureDialog.SelectPictureDialogInterface() {
                @Override
                public void onClick(SelectPictureDialog.SelectPictureDialogType type) {
                    // Stored so methodRequiresTwoPermission can replay this choice once permission
                    // is granted.
                    dialogType = type;
                    if (type == SelectPictureDialog.SelectPictureDialogType.PHOTO) {
                        getPictureFromPhoto();
                    } else if (type == SelectPictureDialog.SelectPictureDialogType.CAMERA) {
                        getPictureFromCamera();
                    }
                }
            });
        }
        if (!selectPictureDialog.isShowing()) {
            selectPictureDialog.show();
        }
    }
    
    /**
     * 从相册中获取图片
     */
    private void getPictureFromPhoto() {
        // Read and write storage are requested together; request code 10002 links the grant to
        // methodRequiresTwoPermission.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (getActivity() != null) {
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, result_from_photo);
                // The dialog is dismissed only when the picker actually starts; while permission
                // is requested it stays open.
                selectPictureDialog.dismiss();
            } else { //没有权限就申请权限
                EasyPermissions.requestPermissions(this, "拍照需要使用您的摄像头权限", 10002, perms);
            }
        }
    }
    
    /**
     * EasyPermissions invokes this once every permission of request 10002 is granted. Any dialog
     * type other than PHOTO goes to the camera.
     */
    @AfterPermissionGranted(10002)
    private void methodRequiresTwoPermission() {
        if (dialogType == SelectPictureDialog.SelectPictureDialogType.PHOTO) {
            getPictureFromPhoto();
        } else {
            getPictureFromCamera();
        }
    }
    
    // 用于显示到页面上
    private final int Handler_Toast = 201;
    private final int Handler_Show_Image = 202;
    private final int Handler_Check_Status = 203;
    private final int Handler_Show_Image_Header = 204;// 正面照
    private final int Handler_Show_Image_Nation = 205;// 反面照 、 国籍
    
    /**
     * Created on the thread that constructs the fragment, so messages posted from network
     * callbacks run their view updates on that thread. Code 201 shows a toast, and 202 shows a
     * local image in the slot chosen by idCardType. Code 203 refreshes the next button, and 204 or
     * 205 show server images and hide the matching tip.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Handler_Toast) {
                showToast((String) msg.obj);
            } else if (msg.what == Handler_Show_Image) {
                String image = (String) msg.obj;
                // Uses idCardType as it stands when the message is handled, which is the side of
                // the upload that posted it.
                if (idCardType == Picture_Type.Header) {
                    Glide.with(getActivity()).load(image).into(iv_id_front);
                } else if (idCardType == Picture_Type.National) {
                    Glide.with(getActivity()).load(image).into(iv_id_back);
                }
            } else if (msg.what == Handler_Check_Status) {
                checkFinishUploadIdCardImg();
            } else if (msg.what == Handler_Show_Image_Header) {
                // Glide.with needs a live activity; a message can arrive after the fragment has
                // detached.
                if (getActivity() == null) {
                    return;
                }
                String url = (String) msg.obj;
                Glide.with(getActivity()).load(url).into(iv_id_front);
                tv_top_tip.setVisibility(View.GONE);
                
            } else if (msg.what == Handler_Show_Image_Nation) {
                if (getActivity() == null) {
                    return;
                }
                String url = (String) msg.obj;
                Glide.with(getActivity()).load(url).into(iv_id_back);
                tv_bottom_tip.setVisibility(View.GONE);
            }
        }
    };
    
    /**
     * For example, with only the front uploaded idCardPic2 is still empty, so the button stays
     * unclickable with the disabled background; once both paths are set it becomes clickable with
     * the enabled one.
     */
    private void checkFinishUploadIdCardImg() {
        
        if (TextUtils.isEmpty(idCardPic) || TextUtils.isEmpty(idCardPic2)) {
            tvNext.setClickable(false);
            tvNext.setBackgroundResource(R.drawable.shape_identity_card_disable);
        } else {
            tvNext.setClickable(true);
            tvNext.setBackgroundResource(R.drawable.shape_identity_card_abled);
        }
    }
    
    /**
     * The string rides in obj and is cast back to String in handleMessage.
     */
    private Message createMessage(int what, String str) {
        Message message = new Message();
        message.what = what;
        message.obj = str;
        return message;
    }
    
    /**
     * Pulls the licence number, driving class and validity date from the stored recognition result
     * and hands them to startVerifyIdCard in that order.
     */
    private void submitIdCardInfo() {
        if (ocrObj == null) {
            handler.sendMessage(createMessage(200, "ocrObj 等于 null"));
            LogUtils.e("驾驶证识别出错, ocrObj 等于 null");
            return;
        }
        
        String effective = ocrObj.get("valid_date").getAsString();// 有效期
        
        startVerifyIdCard(ocrObj.get("license_number").getAsString(),// 驾驶证编号
                ocrObj.get("class").getAsString(),// 准驾车型
                effective);// 有效期
    }
    
    /**
     * 提交驾驶证正反面照片审核
     */
    private void startVerifyDlCard() {
        
        // Loading is shown before the request; both callbacks hide it again.
        showLoading("审核中...");
        Map<String, String> params = new HashMap<>();
        // type "2" and source "3" are fixed values; the two pictures are the server relative paths
        // returned by the uploads.
        params.put("type", "2");
        params.put("dlPic", idCardPic);
        params.put("dlPic2", idCardPic2);
        params.put("source", "3");
        
        UserService.getInstance().idCardUpload(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String errorMessage) {
                hiddenLoading();
                handler.sendMessage(createMessage(200, "证件审核失败" + errorMessage));
                LogUtils.e("上传驾驶证正反照片请求失败--" + errorMessage);
            }
            
            @Override
            protected void onSuccess(Call call, String responseData) {
                hiddenLoading();
                LogUtils.e("上传驾驶证正反照片请求数据--" + responseData);
                
                if (!TextUtils.isEmpty(responseData)) {
                    Gson gson = new Gson();
                    // The response must hold a status object with msg and success fields; the msg
                    // is shown as a toast whether or not success is true.
                    JsonObject messageObj = gson.fromJson(responseData, JsonObject.class);
                    JsonObject statusObj = messageObj.get("status").getAsJsonObject();
                    String message = statusObj.get("msg").getAsString();
                    boolean success = statusObj.get("success").getAsBoolean();
                    
                    if (success) {
                        
                        // appFaceRegis is "0" when face authentication has already been done; it
                        // is the value IdentityAuthenticationActivity saved from the company info.
                        appFaceRegis = PreferencesUtil.getString(context, "appFaceRegis", "");
                        // "0" sends the user straight to the home screen. Otherwise the activity's
                        // page moves to index 2 only when its face-order value is "1", and for any
                        // other value the user stays on this page.
                        if (appFaceRegis.equals("0")) {
                            Intent intent = new Intent(context, YwxHomeActivity.class);
                            // NEW_TASK lets the home activity start from the stored context rather
                            // than from an activity-only start.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            // The cast assumes the host activity is
                            // IdentityAuthenticationActivity; the null check covers a detached
                            // fragment.
                            IdentityAuthenticationActivity identityAuthenticationActivity = (IdentityAuthenticationActivity) getActivity();
                            if (identityAuthenticationActivity != null) {
                                if (identityAuthenticationActivity.getAppFaceOrder().equals("1")) {
                                    identityAuthenticationActivity.changeCurrentItem(2);
                                }
                            }
                        }
                    }
                    
                    handler.sendMessage(createMessage(Handler_Toast, message));
                }
            }
        });
    }
    
    /**
     * Sends the two picture paths plus the recognised licence fields to the review endpoint; the
     * server's msg is shown as a toast and nothing else changes locally.
     */
    private void startVerifyIdCard(String dlCard, String dlType, String effectiveDate) {
        
        Map<String, String> map = new HashMap<>();
        map.put("dlPic", idCardPic);
        map.put("dlPic2", idCardPic2);
        map.put("drivingLicence", dlCard);
        map.put("source", "3");
        map.put("driveType", dlType);
        map.put("effective", effectiveDate);// 审核成功的有效期
        map.put("type", "2");
        LogUtils.e("驾驶证审核提交的参数 = " + new Gson().toJson(map));
        handler.sendMessage(createMessage(200, "审核提交参数 = " + new Gson().toJson(map)));
        // Uses the cookie-carrying post, unlike the uploads, which go through postFile.
        OkHttpUtils.getInstance().postAsynHttpCookie("/user/center/certiReview", map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String errorMessage) {
                handler.sendMessage(createMessage(200, "证件审核失败" + errorMessage));
                LogUtils.e("证件审核失败--" + errorMessage);
            }
            
            @Override
            protected void onSuccess(Call call, String responseData) {
                LogUtils.e("证件审核请求数据--" + responseData);
                handler.sendMessage(createMessage(200, "证件审核结果是：" + responseData));
                if (responseData != null && responseData.length() > 0) {
                    Gson gson = new Gson();
                    JsonObject messageObj = gson.fromJson(responseData, JsonObject.class);
                    JsonObject statusObj = messageObj.get("status").getAsJsonObject();
                    String message = statusObj.get("msg").getAsString();
                    
                    handler.sendMessage(createMessage(Handler_Toast, message));
                }
            }
        });
    }
    
    /**
     * For example, a Header pick sends "3" as the upload's type field; with no side chosen the
     * field is an empty string.
     */
    private String getIDCardType() {
        if (idCardType == Picture_Type.Header) {
            return "3";
        } else if (idCardType == Picture_Type.National) {
            return "4";
        } else {
            return "";
        }
    }
    
    /**
     * 重新压缩图片，保存为质量 80 的 JPEG
     */
    private String compressImage(String imagePath) {
        FileInputStream is = null;
        FileOutputStream fos = null;
        Bitmap bitmap = null;
        // The output path is chosen before any reading, so it comes from the cache directory even
        // if decoding later fails.
        String photoName = getTempFilePath();
        try {
            is = new FileInputStream(new File(imagePath));
            bitmap = BitmapFactory.decodeStream(is);
            if (bitmap == null) {
                return null;
            }
            fos = new FileOutputStream(new File(photoName));
            // Quality 80 JPEG; an image that cannot be decoded has already returned null above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                    if (fos != null) {
                        fos.close();
                    }
                    if (bitmap != null) {
                        // Recycling frees the decoded pixels at once instead of waiting for
                        // collection.
                        bitmap.recycle();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        return photoName;
    }
    
    /***
     * 获取个人信息
     */
    private void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        UserService.getInstance().getUserInfo(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String errorMessage) {
                LogUtils.e("获取用户详细信息请求失败--" + errorMessage);
            }
            
            @Override
            protected void onSuccess(Call call, String responseData) {
                LogUtils.e("获取用户详细信息请求数据--" + responseData);
                
                if (!TextUtils.isEmpty(responseData)) {
                    Gson gson = new Gson();
                    ObjectResponse<UserInfo> response = gson.fromJson(responseData, new TypeToken<ObjectResponse<UserInfo>>() {
                    }.getType());
                    
                    if (response != null && response.getStatus().getCode().equals("ic0001")) {
                        // Only the images are shown; idCardPic and idCardPic2 are not filled, so
                        // the next button stays disabled until fresh uploads succeed.
                        UserInfo userInfo = response.getData();
                        String idPic1 = userInfo.getDriverCardPic();// 正面照
                        String idPic2 = userInfo.getDriverCardPic2();// 反面照
                        
                        if (!TextUtils.isEmpty(idPic1)) {
                            handler.sendMessage(HandlerUtil.createMessage(Handler_Show_Image_Header, idPic1)); // 正面照
                        }
                        
                        if (!TextUtils.isEmpty(idPic2)) {
                            handler.sendMessage(HandlerUtil.createMessage(Handler_Show_Image_Nation, idPic2));// 反面照
                        }
                    }
                }
            }
        });
    }
    
    /**
     * 上传证件图片到服务器
     */
    private void upLoadCardImgToYwxServer(final String imagePath) {
        // A gallery pick with no resolvable path arrives here as null and stops before anything is
        // sent.
        if (TextUtils.isEmpty(imagePath)) {
            LogUtils.e("imagePath is null");
            return;
        }
        
        // 图片先进行压缩,再上传
        String photoName = compressImage(imagePath);
        if (TextUtils.isEmpty(photoName)) {
            LogUtils.e("compressImage failed");
            return;
        }
        // The compressed copy is uploaded, not the picked or captured original.
        final File file = new File(photoName);
        
        showLoading("上传中...");
        // Multipart form with the side code, the visit source and the file part.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", getIDCardType())
                .addFormDataPart("visitSource", YwxConstant.visitSourceAndroid)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("*/*"), file))
                .build();
        
        OkHttpUtils.getInstance().postFile("https://api.example/app/file/uploadPicture", requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendMessage(createMessage(200, "onFailure：证件上传失败-"));
                e.printStackTrace();
                hiddenLoading();
            }
            
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hiddenLoading();
                // The body can be read only once, so it is kept as a string for logging and
                // parsing.
                String responseData = response.body().string();
                LogUtils.e("上传证件请求数据--" + responseData);
                
                if (!TextUtils.isEmpty(responseData)) {
                    Gson gson = new Gson();
                    UpLoadPictureBean upLoadPictureBean = gson.fromJson(responseData, UpLoadPictureBean.class);
                    
                    // "ic0001" is the success code checked here; any other code leaves both paths
                    // unchanged.
                    if (upLoadPictureBean.getStatus().getCode().equals("ic0001")) {
                        List<UpLoadPictureBean.DataBean> dataBeans = upLoadPictureBean.getData();
                        if (dataBeans != null && dataBeans.size() > 0) {
                            UpLoadPictureBean.DataBean dataBean = dataBeans.get(0);
                            // Reads idCardType at response time, so the side must not change
                            // between the tap and this response.
                            if (idCardType == Picture_Type.Header) {
                                idCardPic = dataBean.getRelativePath();// 上传后返回的服务器上的路径
                            } else {
                                idCardPic2 = dataBean.getRelativePath();
                            }
                            
                            // Shows the local file rather than the server copy, then re-runs the
                            // button check now that one path may be filled.
                            handler.sendMessage(HandlerUtil.createMessage(Handler_Show_Image, imagePath));
                            handler.sendMessage(HandlerUtil.createMessage(Handler_Check_Status, ""));
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Builds a name from the cache directory and the current time in milliseconds with a .jpg
     * suffix. It needs an attached activity.
     */
    private String getTempFilePath() {
        return getActivity().getCacheDir().getPath() + "/" + new Date().getTime() + ".jpg";
    }
    
    /**
     * 从相机获取图片
     */
    private void getPictureFromCamera() {
        // The camera app writes to this path, and onActivityResult reads it back from the field.
        filePath = getTempFilePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        // From API 24 a file uri cannot be handed to another app, so a content uri from
        // FileProvider is built with authority packageName plus ".fileprovider"; older versions
        // pass a plain file uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext,
                    getActivity().getApplicationInfo().packageName + ".fileprovider",
                    new File(filePath));
        } else {
            uri = Uri.fromFile(new File(filePath));
        }
        
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        startActivityForResult(intent, result_from_camera);
        selectPictureDialog.dismiss();
    }
    
    /**
     * Posts the captured file to the driving-licence recognition endpoint with the key and secret
     * from YwxConstant. A response without a non-empty error_message is kept in ocrObj for
     * submitIdCardInfo.
     */
    private void startIdentification() {
        if (filePath == null || filePath.length() == 0) {
            handler.sendMessage(createMessage(200, "驾驶证filePath不能为空"));
            LogUtils.e("驾驶证filePath不能为空");
            return;
        }
        
        File file = new File(filePath); // 本地图片路径
        // The capture may have been cancelled or failed, leaving no file at filePath.
        if (!file.exists()) {
            LogUtils.e("驾驶证filePath不存在，文件未创建成功");
            return;
        }
        LogUtils.e("fileName = " + file.getName() + ",fileSize = " + file.getTotalSpace());
        
        showLoading();
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("api_key", YwxConstant.face_api_key)
                .addFormDataPart("api_secret", YwxConstant.face_api_secret)
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("*/*"), file))
                .build();
        
        OkHttpUtils.getInstance().postFile("https://api.megvii.com/faceid/v2/ocr_driver_license", requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hiddenLoading();
                e.printStackTrace();
            }
            
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hiddenLoading();
                final String responseData = response.body().string();
                handler.sendMessage(createMessage(200, "解析驾驶证信息 = " + responseData));
                LogUtils.e(responseData);
                
                Gson gson = new Gson();
                JsonObject messageObj = gson.fromJson(responseData, JsonObject.class);
                // A present but empty error_message counts as success.
                if (messageObj.has("error_message") && messageObj.get("error_message").getAsString().length() > 0) {
                    handler.sendMessage(createMessage(200, messageObj.get("error_message").getAsString()));
                } else {
                    ocrObj = messageObj;
                    handler.sendEmptyMessage(100);
                }
            }
        });
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    /**
     * Forwarding to EasyPermissions is what lets it call the AfterPermissionGranted method for
     * request 10002.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    
    /**
     * 返回图片路径
     */
    private String getFilePathByUri(Uri uri) {
        String path = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        
        if (getActivity() == null || uri == null) {
            return null;
        }
        
        // Only the first row is read; an empty cursor, or a uri without the DATA column, gives null.
        Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (cursor.moveToFirst() && columnIndex >= 0) {
                path = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        
        return path;
    }
    
    /**
     * 按 EXIF 方向旋转图片，返回Bitmap
     * path 图片路径
     */
    private Bitmap resetOrientation(String path) {
        
        Matrix m = new Matrix();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stays NORMAL when the EXIF data cannot be read, so such an image is copied without
        // rotation.
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        
        if (ei != null) {
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        
        // Only 90, 180 and 270 degree EXIF orientations are rotated; every other value, mirrored
        // included, keeps the pixels as decoded.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                m.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                m.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                m.postRotate(270);
                break;
        }
        
        // The filter flag smooths pixels when the matrix rotates the bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == result_from_photo) {
                String realPathFromURI = getFilePathByUri(data.getData());
                upLoadCardImgToYwxServer(realPathFromURI);
            } else if (requestCode == result_from_camera) {
                Bitmap newBitmap = resetOrientation(filePath);
                
                // The upright copy goes to a new cache file, so the camera's original at filePath
                // is left as it was.
                String newFilePath = getTempFilePath();
                File newFile = new File(newFilePath);
                
                try {
                    OutputStream os = new FileOutputStream(newFile);
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                // The re-encoded file is compressed once more inside the upload before it is sent.
                upLoadCardImgToYwxServer(newFilePath);
            }
        }
        
        // Called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
