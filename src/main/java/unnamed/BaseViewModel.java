package unnamed;

/** A screen's state, kept apart from its views. */
public class BaseViewModel {
}
