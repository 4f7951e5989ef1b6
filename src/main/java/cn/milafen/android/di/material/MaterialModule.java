/*
 * Supplies the material repertory and view model for one MaterialActivity. The module keeps the
 * activity it was given so that the view model can be built with it.
 */
package cn.milafen.android.di.material;

import cn.milafen.android.di.Activity;
import cn.milafen.android.model.api.ApiMaterial;
import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.material.MaterialRepertory;
import cn.milafen.android.model.repertory.material.MaterialRepertoryImpl;
import cn.milafen.android.view.ui.activity.MaterialActivity;
import cn.milafen.android.viewmodel.MaterialViewModel;

import dagger.Provides;

@dagger.Module
public class MaterialModule {

  /**
   * Set once by the constructor and passed to every view model that this module creates.
   */
  private MaterialActivity activity;

  public MaterialModule(MaterialActivity activity) {
    this.activity = activity;
  }

  @Activity
  @Provides
  MaterialRepertory provideMaterialRepertory(ApiMaterial apiMaterial, ApiSource apiSource,
                                             PreferenceSource preferenceSource) {
    // Builds a new MaterialRepertoryImpl on each call. Any sharing comes from the component's
    // DoubleCheck caching, not from this method.
    return new MaterialRepertoryImpl(apiMaterial, apiSource, preferenceSource);
  }

  @Activity
  @Provides
  MaterialViewModel provideMaterialViewModel(MaterialRepertory repertory, PreferenceSource preferenceSource) {
    // The stored activity is passed first, ahead of the repertory and the preference source.
    return new MaterialViewModel(activity, repertory, preferenceSource);
  }

}
