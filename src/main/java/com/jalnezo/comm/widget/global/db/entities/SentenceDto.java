/*
 * A record with public fields; categoryId holds the id of a SentenceCategoryDto.
 */
package com.jalnezo.comm.widget.global.db.entities;

/** A sentence of a category; id 0 until it is stored. */
public class SentenceDto {
    public long id;
    public long categoryId;
    public String content;
}
