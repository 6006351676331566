/*
 * Constants for picking pictures: a maximum of 9 images, request and result codes, and extra keys
 * for an image list, a position and a path.
 */
package com.ralsaria.wzc.utils;

public class MainConstant {

    public static final int MAX_SELECT_PIC_NUM = 9;

    public static final int REQUEST_CODE_MAIN = 10;
    public static final int RESULT_CODE_VIEW_IMG = 11;
    //传递数据所使用的的相关常量
    public static final String IMG_LIST = "img_list";
    public static final String POSITION = "position";
    public static final String PIC_PATH="pic_path";
}
