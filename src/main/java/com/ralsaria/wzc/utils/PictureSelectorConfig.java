package com.ralsaria.wzc.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 类描述：图片选择器工具类
 */
public class PictureSelectorConfig {

    /**
     * Opens the gallery for multiple image selection, from 0 to maxSelectNum images, with the
     * camera button shown and no cropping.
     */
    public static void initMultiConfig(Activity context, int maxSelectNum) {
        PictureSelector.create(context)//这里需要传入Activity
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)//int 图片最大选择数量
                .minSelectNum(0)//int 图片最小选择数量
                .imageSpanCount(3)//int 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)//int 多选or单选  PictureConfig.MULTIPLE：多选 ，SINGLE：单选
                .previewImage(true)//是否可预览图片
                .previewVideo(false)//是否可预览视频
                .enablePreviewAudio(false)//是否可播放音频
                .isCamera(true)//是否显示拍照按钮
                .enableCrop(false)//是否裁剪
                .compress(true)//是否压缩
                .glideOverride(160, 160)//长宽尺寸
                .isGif(false)//是否显示gif图片
                .circleDimmedLayer(false)//是否圆形裁剪
                .openClickSound(false)//是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调
    }

    /**
     * Opens the camera directly, capped at one image. Results arrive under the same CHOOSE_REQUEST
     * code as the gallery.
     */
    public static void initSingleConfig(Activity context) {
        PictureSelector.create(context)//这里需要传入Activity
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)//int 图片最大选择数量
                .minSelectNum(0)//int 图片最小选择数量
                .imageSpanCount(3)//int 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)//int 多选or单选  PictureConfig.MULTIPLE：多选 ，SINGLE：单选
                .previewImage(true)//是否可预览图片
                .previewVideo(false)//是否可预览视频
                .enablePreviewAudio(false)//是否可播放音频
                .isCamera(true)//是否显示拍照按钮
                .enableCrop(false)//是否裁剪
                .compress(true)//是否压缩
                .glideOverride(160, 160)//长宽尺寸
                .isGif(false)//是否显示gif图片
                .circleDimmedLayer(false)//是否圆形裁剪
                .openClickSound(false)//是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调
    }
}
