/*
 * Base fragment whose onCreate builds the application-wide AppComponent from the host activity and
 * hands it to setupFragmentComponent, so subclasses can inject their fields before their own
 * creation logic.
 */
package cn.milafen.android.view.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.milafen.android.application.AppApplication;
import cn.milafen.android.di.app.AppComponent;

public abstract class BaseFragment extends Fragment {


    protected abstract void setupFragmentComponent(AppComponent appComponent);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragmentComponent(AppApplication.get(getActivity()).getAppComponent());
    }


}
