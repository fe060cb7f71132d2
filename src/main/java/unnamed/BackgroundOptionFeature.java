/*
 * Only forwards vip to BackgroundAlphaFeature's locking constructor.
 */
package unnamed;

/** The background option: its alpha. */
public class BackgroundOptionFeature extends BackgroundAlphaFeature {

    public BackgroundOptionFeature(boolean vip) {
        super(vip);
    }
}
