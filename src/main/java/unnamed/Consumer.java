/*
 * Single-method callback that takes one value and returns nothing.
 */
package unnamed;

public interface Consumer<T> {

    void accept(T t) ;
}
