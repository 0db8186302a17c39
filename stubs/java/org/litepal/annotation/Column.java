// Stand-in for LitePal's org.litepal.annotation.Column (LitePal is not served by any registry).
// Read by org.litepal.crud.EntityTable when it builds an entity's table.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** The column may hold NULL. */
    boolean nullable() default true;

    /** No two rows may hold the same value. */
    boolean unique() default false;

    /** Value the column takes when a row is inserted without it; "" means none. */
    String defaultValue() default "";

    /** The field is not stored. */
    boolean ignore() default false;
}
