/*
 * Declares an empty nested Callback type; neither interface has any members.
 */
package unnamed;

public interface ClickCallbackHolder {

    interface Callback {
    }
}
