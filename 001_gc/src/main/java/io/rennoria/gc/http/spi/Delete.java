/*
 * Method annotation kept at runtime so reflection can read it, with defaults of an empty path,
 * addAuthtoken true, timeOut 1 and useMultiPartForm false.
 */
package io.rennoria.gc.http.spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Delete {

    String path() default "";

    boolean addAuthtoken() default true;

    int timeOut() default 1;

    boolean useMultiPartForm() default false;

}
