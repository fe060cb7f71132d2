package unnamed;

/** The background: its colour. */
public class BackgroundFeature extends BackgroundColorFeature {
}
