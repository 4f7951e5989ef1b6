/*
 * Supplies the main screen's repository and view model. The repository is assembled from three
 * AppComponent services, and the view model combines that repository, the PreferenceSource and the
 * MainActivity given to the constructor. Both methods carry the activity scope annotation, so the
 * component holding this module can keep one of each.
 */
package cn.milafen.android.di.main;

import cn.milafen.android.di.Activity;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.main.MainRepertory;
import cn.milafen.android.model.repertory.main.MainRepertoryImpl;
import cn.milafen.android.view.ui.activity.MainActivity;
import cn.milafen.android.viewmodel.MainViewModel;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {

    private MainActivity mainActivity;  //保存了目标视图层实例，View的实例需要与VM一起传给VM层

    /**
     * The activity is stored as given, with no null check, and reaches every MainViewModel this
     * module creates.
     */
    public MainModule(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Provides
    @Activity
    MainRepertory provideMainRepertory(ApiSource apiSource, ApiMaterial apiMaterial, PreferenceSource preferenceSource) {   //App级Component提供的ApiSource、ApiMaterial及PreferenceSource可以在此使用
        return new MainRepertoryImpl(apiSource, apiMaterial, preferenceSource);
    }

    @Provides
    @Activity
    MainViewModel provideMainViewModel(MainRepertory mainRepertory, PreferenceSource preferenceSource) {    //MainRepertory本身也会有依赖，会由dagger自动生成的代码进行初始化并向内传递
        return new MainViewModel(mainRepertory, preferenceSource, mainActivity);
    }
}
