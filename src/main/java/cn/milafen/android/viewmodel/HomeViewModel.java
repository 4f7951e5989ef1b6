/*
 * Connects the home fragment to the stored preferences and the home repository. Clipboard text and
 * the search box strings are read straight from PreferenceSource, with fixed fallback text when no
 * settings entity or search box info has been stored. getMaterial shows a loading dialog, asks the
 * repository for content at a URL with the saved token, and routes on the response code: it opens
 * the material screen, the member screen or the login screen, or shows an error toast.
 */
package cn.milafen.android.viewmodel;

import android.content.Intent;

import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.ContentInfoEntity;
import cn.milafen.android.model.entity.MaterialEntity;
import cn.milafen.android.model.entity.SearchBoxInfo;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.home.HomeRepertory;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.view.ui.activity.MaterialActivity;
import cn.milafen.android.view.ui.activity.MemberActivity;
import cn.milafen.android.view.ui.fragment.HomeFragment;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

public class HomeViewModel extends BaseViewModel {


    private HomeFragment homeView;
    private HomeRepertory homeRepertory;
    private PreferenceSource preferenceSource;

    public HomeViewModel(HomeFragment homeView, HomeRepertory homeRepertory,
                         PreferenceSource preferenceSource) {
        super(preferenceSource);
        this.homeView = homeView;
        this.homeRepertory = homeRepertory;
        this.preferenceSource = preferenceSource;
    }

    public String getClipContent() {
        return preferenceSource.getContent();
    }

    public void setClipContent(String content) {
        preferenceSource.setContent(content);
    }

    public String getUrlTip() {
        // The placeholder comes from the cached settings' search box info; the fixed prompt below
        // is returned only when the settings entity or its search box info is null.
        if (preferenceSource.getSetEntity() != null) {
            SearchBoxInfo searchBoxInfo = preferenceSource.getSetEntity().getSearchBoxInfo();
            if (searchBoxInfo != null) {
                return searchBoxInfo.getText();
            }
        }
        return "请输入文字和链接";
    }

    public String getSearchButton() {
        // Same lookup as getUrlTip, but for the button label, with its own fixed fallback.
        if (preferenceSource.getSetEntity() != null) {
            SearchBoxInfo searchBoxInfo = preferenceSource.getSetEntity().getSearchBoxInfo();
            if (searchBoxInfo != null) {
                return searchBoxInfo.getButton();
            }
        }
        return "搜索";
    }


    /**
     * The loading dialog is shown before the request and is dismissed on every response code and
     * on error; the response callback dismisses it again after its branches, so each branch ends
     * with the dialog closed.
     */
    public void getMaterial(String url) {
        homeView.showDialogGetMaterial();
        // The saved token goes with the URL; the last two arguments are always null here.
        homeRepertory.getContent(preferenceSource.getToken(), url,null,null).subscribe(new Consumer<BaseEntity<ContentInfoEntity>>() {
            @Override
            public void accept(BaseEntity<ContentInfoEntity> entityBaseEntity)
                    throws Exception {
                if (entityBaseEntity.getCode() == 200) {

                    List<MaterialEntity> contentEntities = entityBaseEntity.getData().getContent();


                    homeView.dismissDialogGetMaterial();

                    // A null or empty content list counts as a failure even with code 200, and the
                    // server message is shown instead of opening the material screen.
                    if(contentEntities!=null && contentEntities.size()!=0){

                        Intent intent = new Intent(homeView.getActivity(), MaterialActivity.class);
                        intent.putExtra("url", url);
                        // The list is passed as a Serializable extra, so the cast only succeeds if
                        // the list object returned by the entity is itself Serializable.
                        intent.putExtra("content",(Serializable)contentEntities);
                        homeView.getActivity().startActivity(intent);

                    }else{
                        MToast.showImageErrorToast(homeView.getActivity(),entityBaseEntity.getMsg());
                    }


                } else if(entityBaseEntity.getCode() == 10003){
                    // Code 10003 shows the server message and then opens the member screen.
                    homeView.dismissDialogGetMaterial();
                    MToast.showImageErrorToast(homeView.getActivity(), entityBaseEntity.getMsg());
                    Intent intent = new Intent(homeView.getActivity(), MemberActivity.class);
                    homeView.getActivity().startActivity(intent);

                }else if(entityBaseEntity.getCode() == 401){
                    //未登录
                    homeView.dismissDialogGetMaterial();
                    // On 401 the stored user info and token are cleared before the login screen
                    // opens, so later requests read an empty token rather than the expired one.
                    preferenceSource.setUserInfoEntity(null);
                    preferenceSource.setToken("");
                    Intent intent = new Intent(homeView.getActivity(), LoginActivity.class);
                    homeView.getActivity().startActivity(intent);
                    MToast.showImageErrorToast(homeView.getActivity(),"登录信息过期，请重新登录");

                } else {
                    // Any other code only shows the server message.
                    MToast.showImageErrorToast(homeView.getActivity(), entityBaseEntity.getMsg());
                }
                homeView.dismissDialogGetMaterial();


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parsing failures show the throwable's message.
                homeView.dismissDialogGetMaterial();
                MToast.showImageErrorToast(homeView.getActivity(),throwable.getMessage());
            }
        });

    }


}
