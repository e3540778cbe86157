/*
 * Runtime field annotation with a required name and two flags, notNull and unique, both false
 * unless set.
 */
package storage.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface  Column {
    String name();
    boolean notNull() default false;
    boolean unique() default false;

}
