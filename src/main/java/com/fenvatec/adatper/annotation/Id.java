/*
 * Marks a field with a view id; runtime retention lets reflection read id() while the app runs.
 */
package com.fenvatec.adatper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
    /**
     * view id
     *
     * @return id
     */
    int id();
}
