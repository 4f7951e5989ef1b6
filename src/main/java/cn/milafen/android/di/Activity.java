package cn.milafen.android.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * DESCRIPTION:
 * 我就是activity的标记
 */

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface Activity {
}
