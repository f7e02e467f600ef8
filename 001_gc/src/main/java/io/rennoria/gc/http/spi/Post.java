/*
 * Method annotation kept at runtime so reflection can read it, with the same attributes and
 * defaults as Delete: empty path, addAuthtoken true, useMultiPartForm false, timeOut 1.
 */
package io.rennoria.gc.http.spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Post {

    String path() default "";

    boolean addAuthtoken() default true;

    boolean useMultiPartForm() default false;

    int timeOut() default 1;

}
