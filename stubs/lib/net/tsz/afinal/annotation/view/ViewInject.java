// Stand-in for the afinal library's @ViewInject (not served by any registry): a field filled with
// findViewById(id); click names a public method (View argument) of the owner called on a click.
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int id();

    /**
     * afinal's ViewInject also has longClick, itemClick, itemLongClick and select.
     */
    String click() default "";
}
