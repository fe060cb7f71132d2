/*
 * Reads the type argument from the anonymous subclass's generic superclass at construction; a
 * subclass without a concrete argument fails the cast.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** The type argument of an anonymous subclass, e.g. new TypeCapture<List<String>>() {}.type, for Gson. */
public abstract class TypeCapture<T> {
    public final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
}
