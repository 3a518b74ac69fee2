/*
 * Application subclass that sets up process-wide services at launch. onCreate initialises AppData
 * first, because the log level read next depends on its context. It then sets up the thread pool,
 * crash logging, fonts, the image loader and GrowingIO. The class also holds the latest push
 * message and lazily builds one shared greenDAO DaoMaster and DaoSession.
 */
package com.belrarel.client;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.support.multidex.MultiDex;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.belrarel.client.db.DaoMaster;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.BelrarelPushMessage;
import com.belrarel.client.utils.Util;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.io.File;

public class MyApplication extends Application {
    public static final String TAG = MyApplication.class.getSimpleName();
    private static MyApplication mInstance;
    private Typeface typeface;
    private Typeface mNumTypeface;
    public boolean isOtherLogin;
    public boolean isFromLQTAssetsRecord = false;
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so getInstance() returns this object to code that runs during
        // the remaining setup.
        mInstance = this;
        AppData.init(getApplicationContext());
        // Must follow AppData.init, because logLevel's onInit reads configure.properties through
        // AppData.getContext().
        XLog.setLevel(AppData.logLevel.get(0));

        // 分线程池
        ThreadUtil.init(3);
        // 默认未捕获异常处理
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // This handler only logs and does not pass the throwable on to the platform's
                // previous handler.
                XLog.e(ex);
            }
        });

        // Both fonts are loaded once here and shared through getTypeface and getNumTypeface; a
        // missing asset makes createFromAsset throw during onCreate.
        typeface=Typeface.createFromAsset(getAssets(), "fonts/PingFang-Light.ttf");

        mNumTypeface = Typeface.createFromAsset(getAssets(), "fonts/SF-UI-Display-Thin.otf");
        //  imageloader初始化
        File cacheDir = StorageUtils.getOwnCacheDirectory(this,
                "Cache/data");
        // The disk cache under "Cache/data" has no size limit, so cached images are never evicted
        // by size.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
                this).diskCache(new UnlimitedDiskCache(cacheDir)).build();
        ImageLoader.getInstance().init(configuration);
        //获取崩溃日志
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());

        //配置growingIO
        GrowingIO.startWithConfiguration(this, new Configuration()
                .useID()
                .trackAllFragments()
                .setChannel(String.valueOf(Util.getChanel(this))));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        XLog.d("attachBaseContext.........");
        // If MultiDex installation fails and Robolectric can be loaded, the error is ignored;
        // ClassNotFoundException means a real runtime, so the original exception is rethrown.
        try {
            MultiDex.install(this);

        } catch (RuntimeException e) {
            // 单元测试环境下忽略MultiDex安装失败
            boolean isUnderUnitTest = true;
            try {
                Class<?> robolectric = Class
                        .forName("org.robolectric.Robolectric");
                if (robolectric == null) {
                    isUnderUnitTest = false;
                }
            } catch (ClassNotFoundException notFound) {
                XLog.e(notFound);
                isUnderUnitTest = false;
            }
            if (!isUnderUnitTest) {
                throw e;
            }
        }
    }
    public Typeface getTypeface(){
        return typeface;
    }
    public Typeface getNumTypeface(){return mNumTypeface;}

    public static synchronized MyApplication getInstance() {
        // Returns null until onCreate has run.
        return mInstance;
    }

    /**
     * Holds the most recent push message until setPushBeanDestory clears it.
     */
    public BelrarelPushMessage pushBean;

    // 设置个推传来的数据集合
    public void setPushBean(BelrarelPushMessage bean) {
        pushBean = bean;
    }

    // 获取个推传来的数据集合
    public BelrarelPushMessage getPushBean() {
        return pushBean;
    }

    // 使个推数据为空
    public void setPushBeanDestory() {
        pushBean = null;
    }

    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    /**
     * 获得DaoMaster
     *
     * @param context
     * @return
     */
    public static DaoMaster getDaoMaster(Context context) {
        // Opens the "iqianjindb" database only on the first call; later calls reuse the same
        // master whatever context they pass.
        if (daoMaster == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context,
                    "iqianjindb", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * 获得DaoSession
     *
     * @param context
     * @return
     */
    public static DaoSession getDaoSession(Context context) {
        // The session is created once from the shared master, building the master first if needed.
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }


    public static void closeTestDb(){
        // Only drops the cached references, so the next getDaoSession call builds a new master and
        // session.
        daoSession =null;
        daoMaster = null;
    }
}
