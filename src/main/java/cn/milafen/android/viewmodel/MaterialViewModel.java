/*
 * Backs the material screen: it keeps fetched content split into four lists by type, checks URLs
 * against the server's allowed list, and refreshes content. getMaterial fetches content for a URL
 * and, on success, clears the lists with initData, regroups them with getNetData and passes the
 * resulting display-mode number to the activity's updateView. The lists are public fields also
 * exposed through getters; they stay null until a grouping has run and return to null after
 * initData.
 */
package cn.milafen.android.viewmodel;

import android.content.Intent;

import cn.milafen.android.model.entity.BaseEntity;
import cn.milafen.android.model.entity.ContentInfoEntity;
import cn.milafen.android.model.entity.MaterialEntity;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.material.MaterialRepertory;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.activity.LoginActivity;
import cn.milafen.android.view.ui.activity.MaterialActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MaterialViewModel extends BaseViewModel {

    private MaterialActivity materialActivity;
    private MaterialRepertory materialRepertory;
    private PreferenceSource preferenceSource;


    public List<MaterialEntity> videoMaterial, pictureMaterial, audioMaterial, txtMaterial;

    public MaterialViewModel(MaterialActivity materialActivity,
                             MaterialRepertory materialRepertory,
                             PreferenceSource preferenceSource) {
        super(preferenceSource);
        this.materialActivity = materialActivity;
        this.materialRepertory = materialRepertory;
        this.preferenceSource = preferenceSource;

    }

    /**
     * With no cached settings, or settings without a URL list, any URL passes; with a list, true
     * is returned as soon as linksTo matches the URL against an entry, and an empty list rejects
     * every URL.
     */
    @Override
    public boolean isSureUrl(String url) {
        //尚无配置时不做限制
        if(preferenceSource.getSetEntity()==null){
            return true;
        }

        if(preferenceSource.getSetEntity().getUrlrightarr()!=null){
            //如果是满足url条件的，则返回true
            List<String> urls = preferenceSource.getSetEntity().getUrlrightarr();
            for(int i=0;i<urls.size();i++){
                if(linksTo(url, urls.get(i))){
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Resets all four lists to null, so the getters return null until the next getNetData call
     * fills them.
     */
    public void initData(){
        videoMaterial = null;
        pictureMaterial = null;
        audioMaterial = null;
        txtMaterial = null;
    }

    public List<MaterialEntity> getVideoMaterial() {
        return videoMaterial;
    }

    public List<MaterialEntity> getPictureMaterial() {
        return pictureMaterial;
    }

    public List<MaterialEntity> getAudioMaterial() {
        return audioMaterial;
    }

    public List<MaterialEntity> getTxtMaterial() {
        return txtMaterial;
    }

    public String getClipContent() {
        return preferenceSource.getContent();
    }

    public void setClipContent(String content) {
        preferenceSource.setContent(content);
    }

    /**
     * Groups entities by exact, case-sensitive type string into the four lists; entities of other
     * types are dropped. The returned mode follows a fixed priority: video, then images, then
     * audio, then text.
     */
    public int getNetData(List<MaterialEntity> materialEntities){
        videoMaterial = new ArrayList<>();
        audioMaterial = new ArrayList<>();
        pictureMaterial = new ArrayList<>();
        txtMaterial = new ArrayList<>();

        for(int i=0;i<materialEntities.size();i++){
            MaterialEntity materialEntity = materialEntities.get(i);
            // Each type check is independent, and getType is called on every entity, so each
            // entity must carry a non-null type.
            if(materialEntity.getType().equals("audio")){
                audioMaterial.add(materialEntity);
            }
            if(materialEntity.getType().equals("image")){
                pictureMaterial.add(materialEntity);
            }
            if(materialEntity.getType().equals("text")){
                txtMaterial.add(materialEntity);
            }
            if(materialEntity.getType().equals("video")){
                videoMaterial.add(materialEntity);
            }
        }

        if(materialEntities==null||materialEntities.size()==0){
            return 0;
        }

        // Any video wins over other types, e.g. [image, image, video] gives 2.
        if(videoMaterial!=null && videoMaterial.size()!=0){
            return 2;
        }

        if(pictureMaterial!=null && pictureMaterial.size()!=0){
            // One image gives 0 and two or more give 1, e.g. [image, text] gives 0 while [image,
            // image, text] gives 1.
            if(pictureMaterial.size()==1){
                return 0;
            }else{
                return 1;
            }
        }

        // Audio with no video or images gives 2, the same mode as video.
        if(audioMaterial!=null && audioMaterial.size()!=0){
            return 2;
        }
        if(txtMaterial!=null && txtMaterial.size()!=0){
            // Text alone gives 3; a list holding only unknown types falls through to 0.
            return 3;
        }

        return 0;
    }

    
    /**
     * On code 200 with non-empty content the lists are rebuilt and the activity gets the new mode;
     * other outcomes leave the previous lists untouched. The dialog is dismissed after every
     * branch and on error.
     */
    public void getMaterial(String url) {
        materialActivity.showDialogGetMaterial();
        materialRepertory.getContent(preferenceSource.getToken(), url,null,null).subscribe(new Consumer<BaseEntity<ContentInfoEntity>>() {
            @Override
            public void accept(BaseEntity<ContentInfoEntity> entityBaseEntity)
                    throws Exception {
                if (entityBaseEntity.getCode() == 200) {

                    List<MaterialEntity> contentEntities = entityBaseEntity.getData().getContent();


                    if(contentEntities!=null && contentEntities.size()!=0){

                        // initData runs first so the lists are reset before getNetData builds new
                        // ones.
                        initData();
                        materialActivity.updateView(getNetData(contentEntities));

                    }else{
                        MToast.showImageErrorToast(materialActivity,entityBaseEntity.getMsg());
                    }


                } else if(entityBaseEntity.getCode() == 10003){
                    materialActivity.dismissDialogGetMaterial();
                    MToast.showImageErrorToast(materialActivity, entityBaseEntity.getMsg());
                    // Code 10003 shows the server message and opens the member screen through the
                    // activity.
                    materialActivity.startMemberActivity();

                }else if(entityBaseEntity.getCode() == 401){
                    //未登录
                    materialActivity.dismissDialogGetMaterial();
                    // On 401 the stored user info and token are cleared before the login screen
                    // opens, so later requests send an empty token.
                    preferenceSource.setUserInfoEntity(null);
                    preferenceSource.setToken("");
                    Intent intent = new Intent(materialActivity, LoginActivity.class);
                    materialActivity.startActivity(intent);
                    MToast.showImageErrorToast(materialActivity,"登录信息过期，请重新登录");

                } else {
                    // Other codes only show the server message and keep the current content.
                    MToast.showImageErrorToast(materialActivity, entityBaseEntity.getMsg());
                }
                materialActivity.dismissDialogGetMaterial();


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                materialActivity.dismissDialogGetMaterial();
                // Transport or parsing errors show the throwable's message.
                MToast.showImageErrorToast(materialActivity,throwable.getMessage());

            }
        });
    }


}
