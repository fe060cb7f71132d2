/*
 * A record with public fields. toString returns the name, so anything that shows objects through
 * toString shows the name, or null when it is unset.
 */
package com.jalnezo.comm.widget.global.db.entities;

/** A category of sentences, such as lyrics or poems. */
public class SentenceCategoryDto {
    public long id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
