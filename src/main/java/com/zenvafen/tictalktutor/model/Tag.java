/*
 * Describes one tag, identified by id, that either comes from JSON with a sort key and display
 * text or is built locally with a tagResId. Its natural order is by id alone.
 */
package com.zenvafen.tictalktutor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tag implements Serializable, Comparable<Tag> {

    int id;
    @SerializedName("sort_key")
    int sortKey;
    String tag;

    /**
     * Has no annotation and is only set by the (id, tagResId) constructor or by setTagResId;
     * otherwise it stays 0.
     */
    int tagResId;


    public Tag(int id, int sortKey, String tag) {
        this.id = id;
        this.sortKey = sortKey;
        this.tag = tag;
    }

    public Tag(int id, int tagResId) {
        this.id = id;
        this.tagResId = tagResId;
    }

    public Tag(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSortKey() {
        return sortKey;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTagResId() {
        return tagResId;
    }

    public void setTagResId(int tagResId) {
        this.tagResId = tagResId;
    }

    /**
     * Orders by id ascending and ignores sortKey and text: this.id 5 against 7 gives -1, and equal
     * ids give 0. A null argument throws NullPointerException.
     */
    @Override
    public int compareTo(Tag tag) {
        if (tag.getId() > this.id)
            return -1;

        else if (tag.getId() < this.id)
            return 1;

        return 0;
    }
}
