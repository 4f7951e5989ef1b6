/*
 * Sets up app-wide state once per process: the utility library, the dependency graph built from
 * the app and network modules, and the shared WeChat API handle kept in Config. Other code reaches
 * the graph through get(context).getAppComponent().
 */
package cn.milafen.android.application;

import android.app.Application;
import android.content.Context;

import cn.milafen.android.config.Config;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.di.app.AppModule;
import cn.milafen.android.di.app.DaggerAppComponent;
import cn.milafen.android.di.app.NetworkModule;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: builds the app-wide component and registers the app with WeChat.
 */
public class AppApplication extends Application {

    private AppComponent appComponent;

    public static AppApplication get(Context context) {
        // The cast holds only while the manifest names this class as the application; otherwise it
        // throws ClassCastException.
        return (AppApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule())
                .build();
        // Config.wx_api stays null until this line runs, so code that uses it must run after
        // onCreate.
        Config.wx_api = WXAPIFactory.createWXAPI(this, Config.WX_APP_ID, true);
        Config.wx_api.registerApp(Config.WX_APP_ID);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
