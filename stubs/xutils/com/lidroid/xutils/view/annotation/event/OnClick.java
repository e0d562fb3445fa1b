/*
 * Stand-in for the xUtils library's @OnClick (com.lidroid.xutils is served by no registry):
 * marks a method (View) that ViewUtils.inject sets as the click listener of the given ids.
 */
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
    /**
     * Lacks xUtils' parentId element.
     */
    int[] value();
}
