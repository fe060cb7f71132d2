/*
 * Stand-in for LitePal's @Encrypt (org.litepal, an ORM that no registry serves): a field so marked
 * is stored encrypted by the algorithm named ("AES") and read back in plain text.
 */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Encrypt {
    String algorithm();
}
