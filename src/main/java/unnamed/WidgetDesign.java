/*
 * Kept at runtime on a widget type, so reflection can read which class holds the design tabs and,
 * when it is not -1, which layout sizes the preview.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The design tab set that the design screen shows for a widget. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WidgetDesign {
    Class<?> value();

    /** A layout whose declared size the design screen's preview takes; none by default. */
    int previewLayout() default -1;
}
