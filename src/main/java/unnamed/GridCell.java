package unnamed;

/** A filled cell of a grid; an empty cell is null. */
public interface GridCell {
}
