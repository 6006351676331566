/*
 * Sets up process-wide state and third-party SDKs when the app process starts. onCreate stores the
 * application Context, a Handler and the current thread id in static fields, which the static
 * getters return; before onCreate runs they are null and 0. It then saves and registers the WeChat
 * app id and configures Umeng analytics, page collection and the QQ Zone platform keys.
 * attachBaseContext installs MultiDex, and the framework calls it before onCreate.
 */
package com.ralsaria.wzc.appliacation;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.ralsaria.wzc.utils.YwxConstant;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.xu.li.cordova.wechat.Wechat;

import java.lang.reflect.Field;

public class YwxApplication extends Application {
    public boolean debug = true;
    private static Context context;
    private static Handler handler;
    private static int mainThreadId;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // A no-argument Handler binds to the looper of the creating thread, and
        // Application.onCreate runs on the main thread, so work posted through getHandler runs on
        // the UI thread.
        handler = new Handler();
        // Callers can compare Process.myTid() with this value to tell whether they are on the main
        // thread.
        mainThreadId = android.os.Process.myTid();

        // Both init calls must follow the context assignment, because UMeng passes the static
        // context to UMConfigure.init.
        initWX();
        UMeng();

    }

    /**
     * 获取主线程的handler
     * 子线程做完操作后在前端及时显示出来,handler等于主线程的handler
     */
    public static Handler getHandler() {
        return handler;
    }

    /**
     * 得到上下文
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 得到主线程id
     */
    public static int getMainThreadId() {
        return mainThreadId;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so classes in secondary dex files can be loaded by the SDK
        // calls made there.
        MultiDex.install(this);
    }

    private void initWX() {
        // The id is saved first so that getSavedAppId below returns it for registration.
        Wechat.saveAppId(this, YwxConstant.wx_appId);
        // Wechat.getWxAPI(Context)返回IWXAPI以使用其他功能
        IWXAPI api = Wechat.getWxAPI(this);//this为APP的上下文
        if (null != api)
            //  向微信注册并返回结果
            api.registerApp(Wechat.getSavedAppId(this));
    }

    private void UMeng() {
        //打印日志
        UMConfigure.setLogEnabled(true);

        try {
            // Logs every declared field name and type of UMConfigure at error level; a missing
            // class is only printed and setup continues.
            Class<?> cz = Class.forName("com.umeng.commonsdk.UMConfigure");
            Field[] fields = cz.getDeclaredFields();
            for (Field f : fields) {
                Log.e("xxxxxx","ff="+f.getName()+"   "+f.getType().getName());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        UMConfigure.init(context, "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        UMConfigure.setProcessEvent(true);//支持多进程

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

}
