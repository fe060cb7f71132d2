/*
 * Runtime annotation on widget classes: only the name and the id have to be given, and the preview
 * spans a 2x2 cell grid unless it says otherwise.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Describes a widget class; AppWidgetCenter registers widgets by widgetId. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WidgetInfo {
    String widgetName();

    /**
     * AppWidgetCenter registers the widget under this value, and place() receives it.
     */
    int widgetId();

    int searchId() default 0;

    String widgetDescription() default "";

    int previewWidth() default 2;

    int previewHeight() default 2;

    int needWidth() default 0;

    int needHeight() default 0;

    int previewViewApi() default 0;

    String[] tags() default {};
}
