/*
 * Runtime-retained parameter annotation that names a form field, with a flag marking whether its
 * value is already encoded.
 */
package app.net.params;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface FormField {
    boolean encoded() default false;

    String value();
}
