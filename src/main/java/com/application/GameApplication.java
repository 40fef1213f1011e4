/*
 * Application startup. After the parent setup, it configures the X5 web kernel to download over
 * mobile data and to use the speedy class loader, then starts kernel init with a logging callback.
 * Last, it hands the application to the ad manager.
 */
package com.application;

import android.util.Log;

import com.teldenia.AdvertiseManager;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import third.sdk.QiSuApplication;

public class GameApplication extends QiSuApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback(){
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5内核初始化完成回调
                Log.d("app"," onViewInitFinished is "+isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // 设置允许移动网络下进行内核下载
        QbSdk.setDownloadWithoutWifi(true);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);

        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);

        // This first call creates the manager singleton with this application as its config
        // context; with no provider configured, the call does nothing.
        AdvertiseManager.defaultManager(this).advertiseInitInApplication(this);
    }
}
