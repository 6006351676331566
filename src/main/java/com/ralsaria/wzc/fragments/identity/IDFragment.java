/*
 * Lets the user choose or take photos of the front and back of an ID card, uploads each one, and
 * then enables a next step that submits both stored server paths. A tap on either image records
 * the side in idCardType and opens a picture-source dialog. After the runtime permission check it
 * starts the gallery or the camera, and onActivityResult turns the result into a local file that
 * is re-encoded and posted as a multipart form. Image loading, toasts and button updates from
 * network callbacks go through the handler as Message codes. The side is read again when an upload
 * answers, so idCardType is shared state between the tap and the response.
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
import com.ralsaria.wzc.utils.YwxConstant;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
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
 * Acts as the click target for the front image, back image and next button, which its view binding
 * routes here.
 */
public class IDFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.rl_id_front)
    RelativeLayout rl_id_front;

    @BindView(R.id.rl_id_back)
    RelativeLayout rl_id_back;

    @BindView(R.id.iv_id_front)
    ImageView iv_id_front;

    @BindView(R.id.iv_id_back)
    ImageView iv_id_back;

    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.tv_top_tip)
    TextView tv_top_tip;

    @BindView(R.id.tv_bottom_tip)
    TextView tv_bottom_tip;

    /**
     * Set in onCreate and used later as the context for building the FileProvider Uri.
     */
    private Context mContext = null;

    private SelectPictureDialog selectPictureDialog = null;

    /**
     * Request codes that onActivityResult compares to tell a gallery pick (1000) from a camera
     * capture (1001).
     */
    private int result_from_photo = 1000;

    private int result_from_camera = 1001;

    private int permissionGetPicFromPhoto = 1003;

    private int permissionGetPicFromCamera = 1004;

    /**
     * The side of the card that the current pick is for; getIDCardType turns it into the upload
     * form's type field.
     */
    enum Picture_Type {
        /**
         * id_card header
         */
        Header,
        /**
         * id_card nation
         */
        National
    }

    // 判断照片的类型
    private Picture_Type idCardType;

    /**
     * Last choice made in the picture dialog, kept so that methodRequiresTwoPermission can resume
     * the same path after permission is granted.
     */
    private SelectPictureDialog.SelectPictureDialogType dialogType;

    private JsonObject ocrObj = null;

    /**
     * Cache file the camera app is told to write into; onActivityResult reads it back, so it must
     * keep its value from the start of the capture until the result arrives.
     */
    private String filePath = null;

    private String compressImgPath = null;

    /**
     * Server relative paths returned by the upload for the front and back; startVerifyIdCardNoOcr
     * sends both, and checkFinishUploadIdCardImg enables next only when both are non-empty.
     */
    private String idCardPic, idCardPic2;

    private boolean isAuth = false;       // true 表示已审核通过，则不允许用户再修改证件

    private boolean showTestToast = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached so later code has a context without calling getActivity again.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_identity_id, container, false);
        // Binding must happen before initViews, which uses tvNext.
        ButterKnife.bind(this, view);
        initViews();
        // Loads any previously saved card images so that a returning user sees them.
        initData();
        return view;
    }

    private void initData() {
        getUserInfo();
    }

    private void initViews() {
        // Next stays disabled until both sides have been uploaded; checkFinishUploadIdCardImg
        // changes this.
        tvNext.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        // Both image taps set idCardType before the dialog opens, because the upload response and
        // Handler_Show_Image use it to decide which side the picture belongs to.
        switch (v.getId()) {

            case R.id.iv_id_front:
                // 身份证人像面
                if (isAuth) {
                    return;
                }
                idCardType = Picture_Type.Header;
                showSelectPictureDialog();
                break;

            case R.id.iv_id_back:
                // 身份证国徽
                if (isAuth) {
                    return;
                }
                idCardType = Picture_Type.National;
                showSelectPictureDialog();
                break;

            case R.id.tv_next:
                // Submits only after checkFinishUploadIdCardImg has made the button clickable,
                // that is once both sides have a server path.
                if (v.isClickable()) {
                    // 下一步，提交身份证正反面照片
                    startVerifyIdCardNoOcr();
                }
                break;
        }
    }

    private void showSelectPictureDialog() {
        // The dialog is built once and reused; its callback stores the choice in dialogType before
        // it starts the gallery or camera path.
        if (selectPictureDialog == null) {
            selectPictureDialog = new SelectPictureDialog(getActivity(), new SelectPictureDialog.SelectPictureDialogInterface() {
                @Override
                public void onClick(SelectPictureDialog.SelectPictureDialogType type) {
                    dialogType = type;
                    if (type == SelectPictureDialog.SelectPictureDialogType.PHOTO) {
                        getPictureFromPhoto();
                    } else if (type == SelectPictureDialog.SelectPictureDialogType.CAMERA) {
                        getPictureFromCamera();
                    }
                }
            });
        }

        // Prevents a second show call while the dialog is already visible.
        if (!selectPictureDialog.isShowing()) {
            selectPictureDialog.show();
        }
    }

    private void getPictureFromPhoto() {
        // The gallery path needs storage read and write permission. A denial leads to a request
        // under code 10002, the same code the camera path uses, and methodRequiresTwoPermission
        // resumes after the grant.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (getActivity() != null) {
            if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
                // 权限申请
                EasyPermissions.requestPermissions(this, "\u62cd\u7167\u9700\u8981\u4f7f\u7528\u60a8\u7684\u6444\u50cf\u5934\u6743\u9650", 10002, perms);
            } else {
                Intent intentPicture = new Intent(Intent.ACTION_PICK);
                intentPicture.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intentPicture, result_from_photo);
                // The dialog closes only once the picker has actually started, so it stays open
                // while permission is being requested.
                selectPictureDialog.dismiss();
            }
        }
    }

    /**
     * EasyPermissions runs this once every permission asked for under 10002 is granted. dialogType
     * decides which path to retry, and any value other than PHOTO goes to the camera.
     */
    @AfterPermissionGranted(10002)
    private void methodRequiresTwoPermission() {
        if (dialogType == SelectPictureDialog.SelectPictureDialogType.PHOTO) {
            getPictureFromPhoto();
        } else {
            getPictureFromCamera();
        }
    }

    private void getPictureFromCamera() {
        String[] perms = {Manifest.permission.CAMERA};

        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            // 权限申请，授权后由 methodRequiresTwoPermission 重新调用
            EasyPermissions.requestPermissions(this, "\u62cd\u7167\u9700\u8981\u4f7f\u7528\u60a8\u7684\u6444\u50cf\u5934\u6743\u9650", 10002, perms);
            return;
        }

        if (getActivity() != null) {
            // Names the capture target after the current time in milliseconds, so each capture
            // gets its own file in the app's cache.
            filePath = getActivity().getCacheDir().getPath() + "/" + new Date().getTime() + ".jpg";
        }
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0 之后使用fileProvider
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, getActivity().getApplicationInfo().packageName + ".fileprovider", new File(filePath)));
        } else {
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
        }
        // Allows the camera app to write through the Uri passed as EXTRA_OUTPUT.
        intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intentCamera, result_from_camera);
        selectPictureDialog.dismiss();
    }

    /**
     * Builds a fresh cache file path with the same timestamp naming as the camera target, or
     * returns null when the fragment is detached.
     */
    private String getTempFilePath() {
        String tempFilePath = null;
        if (getActivity() != null) {
            tempFilePath = getActivity().getCacheDir().getPath() + "/" + new Date().getTime() + ".jpg";
        }
        return tempFilePath;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which in turn calls the @AfterPermissionGranted
        // method for code 10002.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Resolves a gallery content Uri to a file path through the MediaStore DATA column. The result
     * is null if the fragment is detached, the Uri is null, or the query returns no cursor, no row or
     * no DATA column.
     */
    private String getFilePathByUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String filePath = null;
        if (getActivity() != null && uri != null) {
            Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(proj[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    filePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * Decodes the image and rotates it to match the EXIF orientation tag, because camera apps
     * often save unrotated pixels plus a tag. Only 90, 180 and 270 are handled. Any other value, or a
     * missing tag, keeps the image as decoded. Returns null if the file cannot be decoded.
     */
    private Bitmap resetOrientation(String imagePath) {
        ExifInterface exifInterface = null;
        Matrix matrix = new Matrix();
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return null;
        }
        try {
            exifInterface = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Starting at 0 means a failed EXIF read falls into the default branch and leaves the
        // matrix as identity.
        int orientation = 0;
        if (exifInterface != null) {
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:

                break;

            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;

            default:
                break;

        }
        // Always returns a new bitmap, even with an identity matrix, and filter true smooths the
        // rotated pixels. A 4000x3000 photo tagged ROTATE_90 comes back as 3000x4000.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored, and super is still called below for every result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == result_from_photo) {
                // A gallery pick is uploaded from its MediaStore path, and the upload step
                // re-encodes it.
                String path = getFilePathByUri(data.getData());
                upLoadCardImgToYwxServer(path);

            } else if (requestCode == result_from_camera) {
                // A camera shot is first rotated upright and saved as JPEG quality 80 into a new
                // cache file, then that file goes through the same upload step, which encodes it
                // once more.
                Bitmap bitmap = resetOrientation(filePath);
                String tempFilePath = getTempFilePath();
                try {
                    File file = new File(tempFilePath);
                    FileOutputStream outputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);

                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                upLoadCardImgToYwxServer(tempFilePath);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests the user profile with no parameters. On code ic0001 each non-empty front or back
     * image path is sent to the handler, which shows it and hides the matching tip text.
     */
    private void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        UserService.getInstance().getUserInfo(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String msg) {
                LogUtils.e("\u83b7\u53d6\u7528\u6237\u8be6\u7ec6\u4fe1\u606f\u8bf7\u6c42\u5931\u8d25--" + msg);
            }

            @Override
            protected void onSuccess(Call call, String result) {
                LogUtils.e("\u83b7\u53d6\u7528\u6237\u8be6\u7ec6\u4fe1\u606f\u8bf7\u6c42\u6570\u636e--" + result);
                if (!TextUtils.isEmpty(result)) {
                    ObjectResponse<UserInfo> feeZuBaseResponse = new Gson().fromJson(result, new TypeToken<ObjectResponse<UserInfo>>() {
                    }.getType());
                    // Only the status code ic0001 is treated as success.
                    if (feeZuBaseResponse != null && feeZuBaseResponse.getStatus().getCode().equals("ic0001")) {
                        UserInfo userInfo = feeZuBaseResponse.getData();

                        String idCard = userInfo.getIdPic();
                        String idCard2 = userInfo.getIdPic2();
                        if (!TextUtils.isEmpty(idCard)) {
                            handler.sendMessage(HandlerUtil.createMessage(Handler_Show_Image_Header, idCard));
                        }
                        if (!TextUtils.isEmpty(idCard2)) {
                            handler.sendMessage(HandlerUtil.createMessage(Handler_Show_Image_Nation, idCard2));
                        }
                    }
                }
            }
        });
    }

    /**
     * Submits both stored server paths with the fixed type "1" and source "3". The server's
     * status.msg is always toasted, and when status.success is true the host, which must be an
     * IdentityAuthenticationActivity, moves to page 1.
     */
    private void startVerifyIdCardNoOcr() {
        showLoading("\u5ba1\u6838\u4e2d...");
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("idCardPic", idCardPic);
        map.put("idCardPic2", idCardPic2);
        map.put("source", "3");
        UserService.getInstance().idCardUpload(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String msg) {
                hiddenLoading();
                LogUtils.e("\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u53cd\u7167\u7247\u8bf7\u6c42\u5931\u8d25--" + msg);
            }

            @Override
            protected void onSuccess(Call call, String result) {
                hiddenLoading();
                LogUtils.e("\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u53cd\u7167\u7247\u8bf7\u6c42\u6570\u636e--" + result);
                if (!TextUtils.isEmpty(result)) {
                    // The body is read as a generic JsonObject, so it is expected to contain a
                    // status object with success and msg fields.
                    JsonObject feezuReponse = new Gson().fromJson(result, JsonObject.class);
                    JsonObject statusObject = feezuReponse.get("status").getAsJsonObject();
                    boolean isSuccess = statusObject.get("success").getAsBoolean();
                    String idCardResp = statusObject.get("msg").getAsString();

                    // The toast is posted through the handler, like the other view updates made
                    // from network callbacks.
                    handler.sendMessage(createMessage(Handler_Toast, idCardResp));
                    if (isSuccess) {
                        ((IdentityAuthenticationActivity) getActivity()).changeCurrentItem(1);
                    }
                }
            }
        });
    }

    /**
     * Wraps a message code and a string payload in a new Message for the handler.
     */
    private Message createMessage(int what, String obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        return message;
    }

    private String getIDCardType() {
        // Maps the current side to the form value: Header gives "1", National gives "2", and an
        // unset side gives an empty string.
        return idCardType == Picture_Type.Header ? 1 + "" : idCardType == Picture_Type.National ? 2 + "" : "";
    }

    /**
     * Re-encodes the file as JPEG quality 80 into a new temp file and returns that path, or null if
     * the copy failed. The output and the bitmap are only released when the input stream was
     * opened.
     */
    private String compressImage(String filePath) {
        Bitmap bitmap = null;

        String tempFilePath = getTempFilePath();
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            try {
                inputStream = new FileInputStream(new File(filePath));
                // decodeStream returns null for data that is not an image, and compress then
                // throws inside the try, so the method returns null.
                bitmap = BitmapFactory.decodeStream(inputStream);

                outputStream = new FileOutputStream(new File(tempFilePath));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            } catch (Exception e) {
                e.printStackTrace();
                tempFilePath = null;
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                    if (outputStream != null)
                        outputStream.close();
                    if (bitmap != null)
                        bitmap.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return tempFilePath;
    }

    /**
     * Re-encodes the picked image and posts it as the form fields type, visitSource and file. On
     * code ic0001 it stores the first returned relativePath under the current side, then asks the
     * handler to show the local image and check whether both sides are done.
     */
    private void upLoadCardImgToYwxServer(String imagePath) {
        // An empty path means the gallery Uri could not be resolved to a file, or the camera copy
        // could not be written.
        if (TextUtils.isEmpty(imagePath)) {
            LogUtils.e("imagePath is null");
            return;
        }
        String tempFilePath = compressImage(imagePath);
        String filePath = tempFilePath;
        if (TextUtils.isEmpty(filePath)) {
            LogUtils.e("compressed image is null");
            return;
        }

        File file = new File(filePath);
        // 显示上传中的dialog...
        showLoading("\u4e0a\u4f20\u4e2d...");
        // The file part is sent with a wildcard media type.
        final RequestBody fileBody = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM) // 设置为表单类型
                .addFormDataPart("type", getIDCardType())
                .addFormDataPart("visitSource", YwxConstant.visitSourceAndroid) // 添加文本表单
                .addFormDataPart("file", file.getName(), fileBody) // 添加图片表单
                .build();

        OkHttpUtils.getInstance().postFile("https://api.example/app/file/uploadPicture", multipartBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                hiddenLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hiddenLoading();
                String result = response.body().string();
                LogUtils.e("\u4e0a\u4f20\u8bc1\u4ef6\u8bf7\u6c42\u6570\u636e--" + result);
                if (!TextUtils.isEmpty(result)) {
                    UpLoadPictureBean upLoadPictureBean = new Gson().fromJson(result, UpLoadPictureBean.class);
                    // Only code ic0001 is accepted, and only the first entry of data is used.
                    if (upLoadPictureBean.getStatus().getCode().equals("ic0001")) {
                        List<UpLoadPictureBean.DataBean> data = upLoadPictureBean.getData();
                        if (data != null && data.size() > 0) {
                            UpLoadPictureBean.DataBean dataBean = data.get(0);
                            String relativePath = dataBean.getRelativePath();
                            // Any side other than Header is stored as the back image.
                            if (idCardType == Picture_Type.Header) {
                                idCardPic = relativePath;
                            } else {
                                idCardPic2 = relativePath;
                            }
                            // Shows the local file rather than the server path, and
                            // Handler_Check_Status then re-checks whether both sides are done.
                            handler.sendMessage(HandlerUtil.createMessage(Handler_Show_Image, imagePath));
                            handler.sendMessage(HandlerUtil.createMessage(Handler_Check_Status, ""));
                        }
                    }
                }
            }
        });
    }

    /**
     * Message codes for the handler; each code selects one UI action, and obj carries a path or
     * text.
     */
    private final int Handler_Toast = 201;

    private final int Handler_Show_Image = 202;

    private final int Handler_Check_Status = 203;

    private final int Handler_Show_Image_Header = 204;

    private final int Handler_Show_Image_Nation = 205;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment and holds every view update from the network callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Handler_Toast) {
                showToast((String) msg.obj);
            } else if (msg.what == Handler_Show_Image) {
                String path = (String) msg.obj;
                // 显示图片。
                if (idCardType == Picture_Type.Header) {
                    Glide.with(getActivity()).load(path).into(iv_id_front);
                } else if (idCardType == Picture_Type.National) {
                    Glide.with(getActivity()).load(path).into(iv_id_back);
                }
            } else if (msg.what == Handler_Check_Status) {
                checkFinishUploadIdCardImg();
            } else if (msg.what == Handler_Show_Image_Header) {
                // The profile response can arrive after the fragment is detached, and in that case
                // the image is skipped.
                if (getActivity() == null) {
                    return;
                }
                String path = (String) msg.obj;
                Glide.with(getActivity()).load(path).into(iv_id_front);
                // The tip is hidden once a saved image is shown in its place.
                tv_top_tip.setVisibility(View.GONE);
            } else if (msg.what == Handler_Show_Image_Nation) {
                if (getActivity() == null) {
                    return;
                }
                String path = (String) msg.obj;
                Glide.with(getActivity()).load(path).into(iv_id_back);
                tv_bottom_tip.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Enables next and switches to the enabled background only when both server paths are
     * non-empty; otherwise it resets both to the disabled state.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void selectPicture() {
    }
}
