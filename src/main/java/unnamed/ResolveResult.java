package unnamed;

/** What a Resolver makes of a data string. */
public class ResolveResult {
}
