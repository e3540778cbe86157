/*
 * Class annotation kept at runtime, with an optional name that defaults to an empty string.
 */
package storage.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Entity2 {
    public String name() default "";
}
