// Stand-in for Favor (com.cocosw.favor): marks an interface whose methods are preference
// getters and setters for FavorAdapter.create.
package com.cocosw.favor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AllFavor {
}
