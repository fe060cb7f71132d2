/*
 * A runtime-retained annotation on a widget class that names its WidgetController subclass, so it
 * can be read by reflection.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The controller of a widget class: AppWidgetCenter.controllerOf makes it for each placed widget. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ControllerFor {
    Class<? extends WidgetController> value();
}
