/*
 * Stand-in for LitePal's LitePalSupport (org.litepal, an ORM that no registry serves): the base of
 * a stored model; save() writes it as a row of its table (see org.litepal.LitePal).
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Inserts the model as a new row and sets its id; false on failure. */
    public boolean save() {
        return LitePal.save(this);
    }
}
