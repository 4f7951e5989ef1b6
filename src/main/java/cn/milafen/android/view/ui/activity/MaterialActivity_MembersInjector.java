/*
 * Dagger members injector that sets MaterialActivity's materialViewModel field from a Provider.
 * create wraps the provider, injectMembers rejects a null activity with a NullPointerException and
 * then assigns provider.get(), and the static injectMaterialViewModel makes the same assignment
 * without the null check.
 */
package cn.milafen.android.view.ui.activity;

import cn.milafen.android.viewmodel.MaterialViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaterialActivity_MembersInjector implements MembersInjector<MaterialActivity> {
  private final Provider<MaterialViewModel> materialViewModelProvider;

  public MaterialActivity_MembersInjector(Provider<MaterialViewModel> materialViewModelProvider) {
    this.materialViewModelProvider = materialViewModelProvider;
  }

  public static MembersInjector<MaterialActivity> create(
      Provider<MaterialViewModel> materialViewModelProvider) {
    return new MaterialActivity_MembersInjector(materialViewModelProvider);
  }

  @Override
  public void injectMembers(MaterialActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, which lets this class in the same package assign it directly.
    instance.materialViewModel = materialViewModelProvider.get();
  }

  public static void injectMaterialViewModel(MaterialActivity instance,
      Provider<MaterialViewModel> materialViewModelProvider) {
    instance.materialViewModel = materialViewModelProvider.get();
  }
}
