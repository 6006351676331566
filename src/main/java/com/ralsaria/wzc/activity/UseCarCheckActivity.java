/*
 * Runs a two-step vehicle inspection screen, for pickup or return as chosen by intent extras:
 * first four tire photos, then photos of body parts. Tapping a tire frame or body-part label
 * records request_type and launches the camera, which writes into a fresh cache file.
 * onActivityResult rotates that shot by its EXIF orientation, re-encodes it as JPEG and hands it
 * to upLoad2Server. Successful tire uploads fill str_camera1–4 and list, and once all four paths
 * are set the next button is enabled. Next switches to the body section and posts the joined paths
 * through newUpCarPic; the final button returns RESULT_OK.
 */
package com.ralsaria.wzc.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.UpLoadPictureBean;
import com.ralsaria.wzc.builder.PostFormBuilder;
import com.ralsaria.wzc.callback.StringCallback;
import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CarService;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.utils.GlideUtils;
import com.ralsaria.wzc.utils.HandlerUtil;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.ToastUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 用车检查与还车检查
 */

public class UseCarCheckActivity extends YwxBaseActivity implements View.OnClickListener {
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.img_left_q)
  ImageView img_left_q;
  @BindView(R.id.img_left_h)
  ImageView img_left_h;
  @BindView(R.id.img_right_q)
  ImageView img_right_q;
  @BindView(R.id.img_right_h)
  ImageView img_right_h;
  @BindView(R.id.tv_next)
  TextView tvNext;
  @BindView(R.id.tv_next1)
  TextView tvNext1;
  @BindView(R.id.linearTpcar)
  LinearLayout linearTpcar;
  @BindView(R.id.linearLoss)
  LinearLayout linearLoss;
  @BindView(R.id.tv_left_q)
  TextView tvLeftQ;
  @BindView(R.id.tv_left_h)
  TextView tvLeftH;
  @BindView(R.id.tv_title1)
  TextView tvTitle1;
  @BindView(R.id.tv_title2)
  TextView tvTitle2;
  @BindView(R.id.tv_right_q)
  TextView tvRightQ;
  @BindView(R.id.tv_right_h)
  TextView tvRightH;
  @BindView(R.id.frame_left_q)
  FrameLayout frame_left_q;
  @BindView(R.id.frame_left_h)
  FrameLayout frame_left_h;
  @BindView(R.id.frame_right_q)
  FrameLayout frame_right_q;
  @BindView(R.id.frame_right_h)
  FrameLayout frame_right_h;
  @BindView(R.id.tv_zuo_hsj)
  TextView tvZuoHsj;
  @BindView(R.id.tv_qian_bxg)
  TextView tvQianBxg;
  @BindView(R.id.tv_you_hsj)
  TextView tvYouHsj;
  @BindView(R.id.tv_zuo_qc)
  TextView tvZuoQc;
  @BindView(R.id.tv_zuo_ql)
  TextView tvZuoQl;
  @BindView(R.id.tv_zuo_cm)
  TextView tvZuoCm;
  @BindView(R.id.tv_zuo_hl)
  TextView tvZuoHl;
  @BindView(R.id.tv_zuo_hc)
  TextView tvZuoHc;
  @BindView(R.id.tv_you_qc)
  TextView tvYouQc;
  @BindView(R.id.tv_you_ql)
  TextView tvYouQl;
  @BindView(R.id.tv_you_cm)
  TextView tvYouCm;
  @BindView(R.id.tv_you_hl)
  TextView tvYouHl;
  @BindView(R.id.tv_you_hc)
  TextView tvYouHc;
  @BindView(R.id.tv_houbeixiang)
  TextView tvHoubeixiang;
  @BindView(R.id.tv_houbaoxian)
  TextView tvHoubaoxian;
  @BindView(R.id.tv_yinqinggai)
  TextView tvYinQingGai;
  @BindView(R.id.linear_daojishi)
  LinearLayout linear_daojishi;

  /**
   * Sent when camera() finds the CAMERA permission missing; in that case it asks for the
   * permission and no capture is started.
   */
  private static final int PERMISSION_CAMERA_REQUEST_CODE = 0x00000012;
  private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
  private static final int PHOTO_REQUEST_CAREMA = 1;// 从相机中选择
  private static final int PHOTO_REQUEST_CUT = 5;
  private static final String PHOTO_FILE_NAME = "temp_photo.jpg";// 临时文件名称


  /**
   * Each code is passed to startActivityForResult so onActivityResult can recognise a capture; all
   * twenty values are distinct. For body parts they do not equal request_type, e.g. the left front
   * light uses code 16 but request_type 10, and later steps go by request_type.
   */
  private static int CAMERA_REQUEST_CODE_LQ = 1;//左前轮
  private static int CAMERA_REQUEST_CODE_LH = 2; //左后轮
  private static int CAMERA_REQUEST_CODE_RQ = 3; //右前轮
  private static int CAMERA_REQUEST_CODE_RH = 4; //右后轮

  private static int CAMERA_REQUEST_CODE_ZHSJ = 6;//左后视镜
  private static int CAMERA_REQUEST_CODE_QBXG = 7;//前保险杠
  private static int CAMERA_REQUEST_CODE_YHSJ = 8;//右后视镜

  private static int CAMERA_REQUEST_CODE_ZQC = 9;//左前侧
  private static int CAMERA_REQUEST_CODE_HBXG = 32;//后保险杠
  private static int CAMERA_REQUEST_CODE_YQC = 20;//右前侧
  private static int CAMERA_REQUEST_CODE_ZQL = 16;//左前灯
  private static int CAMERA_REQUEST_CODE_ZCM = 17;//左侧门
  private static int CAMERA_REQUEST_CODE_ZHL = 18;//左后灯
  private static int CAMERA_REQUEST_CODE_ZHC = 19;//左后侧
  private static int CAMERA_REQUEST_CODE_YQL = 21;//右前灯
  private static int CAMERA_REQUEST_CODE_YCM = 22;//右侧门
  private static int CAMERA_REQUEST_CODE_YHL = 23;//右后灯
  private static int CAMERA_REQUEST_CODE_YHC = 24;//右后侧
  private static int CAMERA_REQUEST_CODE_HBX = 25;//后备箱
  private static int CAMERA_REQUEST_CODE_YQG = 33;//引擎盖

  /**
   * Server relative paths of the tire photos, in the order left front, left rear, right front,
   * right rear (request_type 1 to 4). Each is overwritten by the latest upload for its tire,
   * including with null.
   */
  private String str_camera1;
  private String str_camera2;
  private String str_camera3;
  private String str_camera4;

  private String type;//1:用车检查，2：还车检查
  /**
   * Sent unchanged as the upload type for every tire photo, so all four tires share this one
   * value.
   */
  private String type1;//		类型 1:前，2:后，3：左，4：右，5：车内 必传
  /**
   * Sent unchanged as the upload type for every body-part photo; the per-part number kept in
   * request_type is not among the upload params.
   */
  private String type2;//		类型 6:后视镜左，7:前保险杠，8:后视镜右，9:前左侧，10:前左灯，11:左侧门，12：后左灯，13：后左侧，14:前右侧，15:前右灯，16:右侧门，17：右后灯，18：右后侧，19：后备箱，20：后保险杠，21：引擎盖 必传
  private String img_type;//为 "true" 时直接显示车损检查页
  private String order_id;//订单id 必传
  private String car_id;//车辆id 必传
  /**
   * Assigned together with each camera() call; onActivityResult's parameter of the same name
   * shadows it there.
   */
  private int requestCode;
  /**
   * Shared between the tap, onActivityResult and the asynchronous upload callback, which all read
   * the value of the latest tap. For example, tapping the left rear tire sets 2, and a response
   * arriving after a later tap on another slot is applied to that later slot.
   */
  private int request_type;// 1,2,3,4 轮胎，6-21 车身各部位
  /**
   * Output file of the most recent capture, replaced on each camera() call while permission is
   * granted.
   */
  private File tempFile;

  /**
   * Relative paths of tire photos whose upload succeeded, in arrival order. Retaking a tire
   * appends again, so the list can hold more than four entries.
   */
  private List<String> list = new ArrayList<>();
  private Context mContext = null;
  /**
   * Holds the rotated image between decoding and compression; it is recycled right after being
   * written.
   */
  private Bitmap bitmap = null;

  /**
   * With the permission granted, creates a new cache file and starts the image-capture intent with
   * EXTRA_OUTPUT, so the camera app writes the full-size picture into that file rather than
   * returning a thumbnail. code_type comes back as onActivityResult's requestCode.
   */
  public void camera(int code_type) {
    if (ContextCompat.checkSelfPermission(getApplication(), Manifest
      .permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      String tempPath = getTempFilePath();
      tempFile = new File(tempPath);
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        //兼容android7.0 使用共享文件的形式
        Uri contentUri = FileProvider.getUriForFile(this, this.getApplicationInfo().packageName + ".fileprovider", tempFile);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
      } else {
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
          Uri.fromFile(tempFile));
      }
      startActivityForResult(intent, code_type);
    } else {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA_REQUEST_CODE);
    }

  }

  /**
   * Names the file after the current millisecond clock inside the app cache dir. It serves both as
   * the capture target and as the re-encoded copy, so two calls within the same millisecond would
   * produce the same path.
   */
  private String getTempFilePath() {
    String tempPath = this.getCacheDir() + "/" + System.currentTimeMillis() + ".jpg";
    return tempPath;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;
    setContentView(R.layout.activity_use_car_check);
    // Binding must follow setContentView because ButterKnife looks the annotated views up in the
    // inflated layout, and initView uses them straight away.
    ButterKnife.bind(this);
    initView();
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    handler=null;
  }
  /**
   * Message 'what' value for a toast whose text is carried in msg.obj as a String.
   */
  private int Show_Toast = 0;
/**
 * Created while the activity is constructed on the main thread, so it is tied to the main looper
 * and toasts sent through it run there.
 */
private Handler handler=new Handler(){
  @Override
  public void handleMessage(Message msg) {
    if (msg.what == Show_Toast) {
      ToastUtils.showToast(mContext, (String) msg.obj);
    }
  }
};
  /**
   * Requires the "type" and "img_type" extras, since equals is called on both. An img_type of
   * "true" opens the body-part section directly, using the same styling that tv_next applies, and
   * skips the tire photos.
   */
  private void initView() {
    type = getIntent().getStringExtra("type");
    if (type.equals("1")) {
      tvTitle.setText("用车检查");
    } else if (type.equals("2")) {
      tvTitle.setText("还车检查");
    }
    type1 = getIntent().getStringExtra("type1");
    type2 = getIntent().getStringExtra("type2");

    img_type = getIntent().getStringExtra("img_type");
    order_id = getIntent().getStringExtra("orderId");
    car_id = getIntent().getStringExtra("carId");
    LogUtils.e("用车前检查intent.String--" + type1 + " - " + img_type + " - " + order_id + " - " + car_id);
    if (img_type.equals("true")) {
      linear_daojishi.setVisibility(View.GONE);
      tvTitle1.setBackgroundColor(getResources().getColor(R.color.color_grey_e2));
      tvTitle1.setTextColor(getResources().getColor(R.color.grey_text));
      tvTitle2.setBackgroundColor(getResources().getColor(R.color.color_green));
      tvTitle2.setTextColor(getResources().getColor(R.color.white));
      linearTpcar.setVisibility(View.GONE);
      linearLoss.setVisibility(View.VISIBLE);
    } else {
      // The countdown block is shown only for a return check that still needs tire photos.
      if (type.equals("2")) {//还车检查
        linear_daojishi.setVisibility(View.VISIBLE);
      }
      LogUtils.e("需要上传图片--");
    }
  }

  @OnClick({R.id.tv_next1,R.id.tv_houbaoxian, R.id.tv_zuo_qc, R.id.tv_zuo_ql, R.id.tv_zuo_cm, R.id.tv_zuo_hl, R.id.tv_zuo_hc, R.id.tv_you_qc, R.id.tv_you_ql, R.id.tv_you_cm, R.id.tv_you_hl, R.id.tv_you_hc, R.id.tv_houbeixiang, R.id.tv_yinqinggai, R.id.tv_zuo_hsj, R.id.tv_qian_bxg, R.id.tv_you_hsj, R.id.tv_next, R.id.iv_back, R.id.frame_left_q, R.id.frame_left_h, R.id.frame_right_q, R.id.frame_right_h})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        break;
      // Swaps the highlighted step tab and shows the body-part section, then submits the tire
      // paths. At this point carPics holds only tire paths, because onResponse adds to list only
      // for request_type 1 to 4.
      case R.id.tv_next:
        tvTitle1.setBackgroundColor(getResources().getColor(R.color.color_grey_e2));
        tvTitle1.setTextColor(getResources().getColor(R.color.grey_text));
        tvTitle2.setBackgroundColor(getResources().getColor(R.color.color_green));
        tvTitle2.setTextColor(getResources().getColor(R.color.white));
        linearTpcar.setVisibility(View.GONE);
        linearLoss.setVisibility(View.VISIBLE);
        newUpCarPic(type);
        break;
      // Either check type closes the screen with RESULT_OK and an empty intent; any other type
      // value leaves the screen open.
      case R.id.tv_next1:
        if (type.equals("1")) {//1:用车检查，2：还车检查
          Intent intent = new Intent();
          intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          setResult(RESULT_OK, intent);
          finish();
        } else if (type.equals("2")) {//结束用车
          Intent intent = new Intent();
          intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          setResult(RESULT_OK, intent);
          finish();
        }
        break;
      // Each capture tap stores the slot number in request_type and assigns requestCode inline,
      // passing the same value to camera().
      case R.id.frame_left_q:
        request_type = 1;
        camera(requestCode = CAMERA_REQUEST_CODE_LQ);
        break;
      case R.id.frame_left_h:
        request_type = 2;
        camera(requestCode = CAMERA_REQUEST_CODE_LH);
        break;
      case R.id.frame_right_q:
        request_type = 3;
        camera(requestCode = CAMERA_REQUEST_CODE_RQ);
        break;
      case R.id.frame_right_h:
        request_type = 4;
        camera(requestCode = CAMERA_REQUEST_CODE_RH);
        break;
      // Body parts use request_type 6 to 21, in the order of type2's numbering, while their
      // request codes follow a separate set of values.
      case R.id.tv_zuo_hsj:
        request_type = 6;
        camera(requestCode = CAMERA_REQUEST_CODE_ZHSJ);
        break;
      case R.id.tv_qian_bxg:
        request_type = 7;
        camera(requestCode = CAMERA_REQUEST_CODE_QBXG);
        break;
      case R.id.tv_you_hsj:
        request_type = 8;
        camera(requestCode = CAMERA_REQUEST_CODE_YHSJ);
        break;
      case R.id.tv_zuo_qc:
        request_type = 9;
        camera(requestCode = CAMERA_REQUEST_CODE_ZQC);
        break;
      case R.id.tv_zuo_ql:
        request_type = 10;
        camera(requestCode = CAMERA_REQUEST_CODE_ZQL);
        break;
      case R.id.tv_zuo_cm:
        request_type = 11;
        camera(requestCode = CAMERA_REQUEST_CODE_ZCM);
        break;
      case R.id.tv_zuo_hl:
        request_type = 12;
        camera(requestCode = CAMERA_REQUEST_CODE_ZHL);
        break;
      case R.id.tv_zuo_hc:
        request_type = 13;
        camera(requestCode = CAMERA_REQUEST_CODE_ZHC);
        break;
      case R.id.tv_you_qc:
        request_type = 14;
        camera(requestCode = CAMERA_REQUEST_CODE_YQC);
        break;
      case R.id.tv_you_ql:
        request_type = 15;
        camera(requestCode = CAMERA_REQUEST_CODE_YQL);
        break;
      case R.id.tv_you_cm:
        request_type = 16;
        camera(requestCode = CAMERA_REQUEST_CODE_YCM);
        break;
      case R.id.tv_you_hl:
        request_type = 17;
        camera(requestCode = CAMERA_REQUEST_CODE_YHL);
        break;
      case R.id.tv_you_hc:
        request_type = 18;
        camera(requestCode = CAMERA_REQUEST_CODE_YHC);
        break;
      case R.id.tv_houbeixiang:
        request_type = 19;
        camera(requestCode = CAMERA_REQUEST_CODE_HBX);
        break;
      case R.id.tv_houbaoxian:
        request_type = 20;
        camera(requestCode = CAMERA_REQUEST_CODE_HBXG);
        break;
      case R.id.tv_yinqinggai:
        request_type = 21;
        camera(requestCode = CAMERA_REQUEST_CODE_YQG);
        break;
    }
  }

  /**
   * 上传车况检查图片接口
   */
  private void newUpCarPic(String sta) {
    LogUtils.e("list---" + list.toString());
    String urls = "";
    // Joins the paths with commas and no trailing comma: ["a","b","c"] becomes "a,b,c", and an
    // empty list gives "".
    for (int i = 0; i < list.size(); i++) {
      if (i == list.size() - 1) {
        urls = urls + list.get(i);
      } else {
        urls = urls + list.get(i) + ",";
      }
    }
    Map<String, Object> params = new HashMap<>();
    params.put("orderId", order_id);
    // sta is the check type, "1" for pickup and "2" for return, sent as the server's "type" field.
    params.put("type", sta);
    params.put("carPics", urls);

    // Success and failure are only logged; the screen does not change either way.
    CarService.getInstance().newUpCarPic(params, new YwxOkhttpCallback() {
      @Override
      protected void onFailure(Call call, String error) {
        LogUtils.e("上传取还车照片请求失败--" + error);
      }

      @Override
      protected void onSuccess(Call call, String Json) {
        LogUtils.e("上传取还车照片请求数据--" + Json);
      }
    });
  }

  /**
   * 修改图片旋转问题
   */
  private Bitmap resetOrientation(String path) {
    // Decodes the full image, reads its EXIF orientation and rotates by 90, 180 or 270 degrees.
    // Any other value, including mirrored orientations, leaves the matrix as identity, so the
    // result is an unrotated copy. For example, ROTATE_90 on a 4000x3000 decode yields 3000x4000.
    Matrix m = new Matrix();

    //解码图片
    Bitmap bmp = BitmapFactory.decodeFile(path);
    // An unreadable EXIF header leaves ei null, which keeps orientation at ORIENTATION_UNDEFINED
    // and means no rotation; a missing tag defaults to NORMAL.
    ExifInterface ei = null;
    try {
      ei = new ExifInterface(path);
    } catch (IOException e) {
      e.printStackTrace();
    }
    //获取图片旋转角度
    int orientation = ExifInterface.ORIENTATION_UNDEFINED;
    if (ei != null) {
      orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL);
    }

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
    // If decodeFile returned null, this line throws, and the caller's catch absorbs it before any
    // photoPath is assigned.
    Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
      bmp.getHeight(), m, true);//重新生成处理后的图像
    return rotatedBitmap;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Accepts any capture code from this screen. resultCode is not checked; whether tempFile
    // exists is what decides whether processing goes on.
    if (requestCode == CAMERA_REQUEST_CODE_LQ || requestCode == CAMERA_REQUEST_CODE_LH || requestCode == CAMERA_REQUEST_CODE_RQ || requestCode == CAMERA_REQUEST_CODE_RH ||
      requestCode == CAMERA_REQUEST_CODE_ZHSJ || requestCode == CAMERA_REQUEST_CODE_QBXG || requestCode == CAMERA_REQUEST_CODE_YHSJ || requestCode == CAMERA_REQUEST_CODE_ZQC ||
      requestCode == CAMERA_REQUEST_CODE_ZQL || requestCode == CAMERA_REQUEST_CODE_ZCM || requestCode == CAMERA_REQUEST_CODE_ZHL || requestCode == CAMERA_REQUEST_CODE_ZHC ||
      requestCode == CAMERA_REQUEST_CODE_YQC || requestCode == CAMERA_REQUEST_CODE_YQL || requestCode == CAMERA_REQUEST_CODE_YCM || requestCode == CAMERA_REQUEST_CODE_YHL ||
      requestCode == CAMERA_REQUEST_CODE_YHC || requestCode == CAMERA_REQUEST_CODE_HBX || requestCode == CAMERA_REQUEST_CODE_HBXG || requestCode == CAMERA_REQUEST_CODE_YQG) {
      // This early return also skips super.onActivityResult at the end of the method.
      if (tempFile != null && !tempFile.exists()) {
        return;
      }
      String photoPath = null;


      // The rotated image goes to a second cache file as JPEG at quality 80, and the original
      // capture file is left in place. The finally block recycles the bitmap once it is written,
      // and also when writing failed.
      try {
        if (tempFile != null) {
          bitmap = resetOrientation(tempFile.getPath());//调用图片校正
        }
        photoPath = getTempFilePath();
        File file = new File(photoPath);
        OutputStream os = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        os.close();
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        try {
          if (bitmap != null) {
            bitmap.recycle();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // A shot that can't be decoded leaves no photo, so nothing is uploaded.
      if (photoPath == null) {
        return;
      }
      //得到图片后，上传服务
      if (request_type < 5) {
        upLoad2Server(photoPath,type1);//上传轮胎照片
      }
      // The part's label switches to its taken look before the upload starts, so it stays marked
      // even if the upload later fails. Slot 21 uses a drawable while the others use mipmaps.
      if (request_type > 5) {
        if (request_type == 6) {
          tvZuoHsj.setBackgroundResource(R.mipmap.img_mirror_left_o);
          tvZuoHsj.setTextColor(getResources().getColor(R.color.white));
        } else if (request_type == 7) {
          tvQianBxg.setBackgroundResource(R.mipmap.img_bumper_q_o);
          tvQianBxg.setTextColor(getResources().getColor(R.color.white));
        } else if (request_type == 8) {
          tvYouHsj.setBackgroundResource(R.mipmap.img_mirror_right_o);
          tvYouHsj.setTextColor(getResources().getColor(R.color.white));
        } else if (request_type == 9) {
          tvZuoQc.setBackgroundResource(R.mipmap.img_left_o);
          tvZuoQc.setTextColor(getResources().getColor(R.color.white));
        } else if (request_type == 10) {
          tvZuoQl.setBackgroundResource(R.mipmap.img_left_o);
          tvZuoQl.setTextColor(getResources().getColor(R.color.white));
        } else if (request_type == 11) {
          tvZuoCm.setBackgroundResource(R.mipmap.img_left_o);
          tvZuoCm.setTextColor(getResources().getColor(R.color.white));
        } else if (request_type == 12) {
          tvZuoHl.setBackgroundResource(R.mipmap.img_left_o);
          tvZuoHl.setTextColor(getResources().getColor(R.color.white));
        } else if (request_type == 13) {
          tvZuoHc.setBackgroundResource(R.mipmap.img_left_o);
          tvZuoHc.setTextColor(getResources().getColor(R.color.white));
        } else if (request_type == 14) {
          tvYouQc.setBackgroundResource(R.mipmap.img_right_o);
          tvYouQc.setTextColor(getResources().getColor(R.color.white));
        }else  if (request_type == 15) {
          tvYouQl.setBackgroundResource(R.mipmap.img_right_o);
          tvYouQl.setTextColor(getResources().getColor(R.color.white));
        }else  if (request_type == 16) {
          tvYouCm.setBackgroundResource(R.mipmap.img_right_o);
          tvYouCm.setTextColor(getResources().getColor(R.color.white));
        }else  if (request_type == 17) {
          tvYouHl.setBackgroundResource(R.mipmap.img_right_o);
          tvYouHl.setTextColor(getResources().getColor(R.color.white));
        }else  if (request_type == 18) {
          tvYouHc.setBackgroundResource(R.mipmap.img_right_o);
          tvYouHc.setTextColor(getResources().getColor(R.color.white));
        }else  if (request_type == 19) {
          tvHoubeixiang.setBackgroundResource(R.mipmap.img_trunk_o);
          tvHoubeixiang.setTextColor(getResources().getColor(R.color.white));
        }else  if (request_type == 20) {
          tvHoubaoxian.setBackgroundResource(R.mipmap.img_bumper_h_o);
          tvHoubaoxian.setTextColor(getResources().getColor(R.color.white));
        }else  if (request_type == 21) {
          tvYinQingGai.setBackgroundResource(R.drawable.btn_orange);
          tvYinQingGai.setTextColor(getResources().getColor(R.color.white));
        }
        // Body-part uploads get no per-slot handling in onResponse apart from the readiness check.
        upLoad2Server(photoPath,type2);//上传车身照片
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * 上传检查图片
   */
  private void upLoad2Server(String path,String type) {
    // Paired with hiddenLoading in both callbacks, so the indicator clears on success and on
    // error.
    showLoading();
    // The cached session id goes into a Cookie header as JSESSIONID, alongside fixed client fields
    // and the order and car ids.
    final String cookie = CacheUtil.getInstance().getCookie(this);
    Map<String, String> params = new HashMap<>();
    params.put("visitSource", "3");
    params.put("comCode", "YWX00001");
    params.put("versionCode", "55");
    params.put("type", type);
    params.put("orderId", order_id);
    params.put("carId", car_id);

    final File file = new File(path);
    PostFormBuilder postFormBuilder = OkHttpUtils.post();
    postFormBuilder.url("https://carshare.example/app/file/uploadPicture");
    postFormBuilder.addHeader("Cookie", "JSESSIONID=" + cookie);
    // Multipart part named "file", carrying the re-encoded JPEG under its cache file name.
    postFormBuilder.addFile("file", file.getName(), file);
    postFormBuilder.params(params).build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        hiddenLoading();
        LogUtils.e("图片上传请求失败--" + e.toString());
      }

      @Override
      public void onResponse(String response, int id) {
        hiddenLoading();
        // A screen closed while the upload ran (handler is nulled in onDestroy) shows nothing.
        if (handler == null) {
          return;
        }
        LogUtils.e("图片上传请求数据--" + response);
        // Only the status code the server uses for success enters the handling branch; any other
        // status shows the server's message as a toast.
        UpLoadPictureBean bean = new Gson().fromJson(response, UpLoadPictureBean.class);
        if (bean.getStatus().getCode().equals("ic0001")) {
          // Uses the first data entry's relative path. When it is present, the path is added to
          // list, the hint is hidden, the placeholder background is cleared and the local file is
          // loaded into the slot with Glide. When it is null, a retry toast is sent through the
          // handler.
          if (request_type == 1) {
            str_camera1 = bean.getData().get(0).getRelativePath();
            if (str_camera1 != null) {
              list.add(str_camera1);
              tvLeftQ.setVisibility(View.GONE);
              img_left_q.setBackgroundResource(0);
              GlideUtils.setPath(UseCarCheckActivity.this, img_left_q, file);
            } else {
              handler.sendMessage(HandlerUtil.createMessage(Show_Toast ,"左前轮图片上传失败，请重新上传"));
            }
          } else if (request_type == 2) {
            str_camera2 = bean.getData().get(0).getRelativePath();
            if (str_camera2 != null) {
              list.add(str_camera2);
              tvLeftH.setVisibility(View.GONE);
              img_left_h.setBackgroundResource(0);
              GlideUtils.setPath(UseCarCheckActivity.this, img_left_h, file);
            } else {
              handler.sendMessage(HandlerUtil.createMessage(Show_Toast ,"左后轮图片上传失败，请重新上传"));
            }

          } else if (request_type == 3) {
            str_camera3 = bean.getData().get(0).getRelativePath();
            if (str_camera3 != null) {
              list.add(str_camera3);
              tvRightQ.setVisibility(View.GONE);
              img_right_q.setBackgroundResource(0);
              GlideUtils.setPath(UseCarCheckActivity.this, img_right_q, file);
            } else {
              handler.sendMessage(HandlerUtil.createMessage(Show_Toast ,"右前轮图片上传失败，请重新上传"));
            }
          } else if (request_type == 4) {
            str_camera4 = bean.getData().get(0).getRelativePath();
            if (str_camera4 != null) {
              list.add(str_camera4);
              tvRightH.setVisibility(View.GONE);
              img_right_h.setBackgroundResource(0);
              GlideUtils.setPath(UseCarCheckActivity.this, img_right_h, file);
            } else {
              handler.sendMessage(HandlerUtil.createMessage(Show_Toast ,"右后轮图片上传失败，请重新上传"));
            }
          }
          // The button is enabled only once all four tire paths are non-empty. A later null for
          // any tire clears its field, but this block does not disable the button again.
          if (!TextUtils.isEmpty(str_camera1) && !TextUtils.isEmpty(str_camera2)
            && !TextUtils.isEmpty(str_camera3) && !TextUtils.isEmpty(str_camera4)) {
            tvNext.setEnabled(true);//全部上传完成
            tvNext.setBackgroundResource(R.drawable.shape_login_btn_valid);
          }
        } else {
          ToastUtils.showToast(UseCarCheckActivity.this, bean.getStatus().getMsg());
        }
      }
    });

  }

}
