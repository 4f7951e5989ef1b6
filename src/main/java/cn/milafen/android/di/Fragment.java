package cn.milafen.android.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * DESCRIPTION:
 * Fragment的标记
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface Fragment {
}
