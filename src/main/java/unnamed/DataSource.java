/*
 * A runtime-retained annotation on a widget class that names its data class, so it can be read by
 * reflection.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The class that fetches and stores a widget's data (e.g. WeatherDataProvider). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DataSource {
    Class<?> value();
}
