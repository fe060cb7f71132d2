/*
 * Contract for turning an input string into a ResolveResult, one call per string.
 */
package unnamed;

public interface Resolver {
    ResolveResult resolve(String data);
}
