/*
 * Holds one to-do row as the database stores it, grouped by the widget's serialId.
 */
package unnamed;

/** One to-do of a widget (by its serialId): its title, whether it is done, and its quadrant (0 to 3). */
public class TodoItem {
    public long id;
    public String serialId;
    public String title;
    public boolean done;
    public int quadrant;
}
