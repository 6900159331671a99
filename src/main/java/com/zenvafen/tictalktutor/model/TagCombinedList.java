/*
 * Receives tags grouped by label. Gson reads a JSON object whose keys 1, 4, 15 and 26 each hold
 * one TagLable with the label text and its child Tag list. These keys match the LABLE_ID constants
 * in TagManager, so each field lines up with one TagManager group. A key absent from the JSON
 * leaves its field null.
 */
package com.zenvafen.tictalktutor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TagCombinedList implements Serializable{

    @SerializedName("1")
    private TagLable firstLanguageLable;


    @SerializedName("4")
    private TagLable adeptLable;


    @SerializedName("15")
    private TagLable accentLable;

    @SerializedName("26")
    private TagLable otherLanguageLable;

    public TagLable getFirstLanguageLable() {
        return firstLanguageLable;
    }

    public void setFirstLanguageLable(TagLable firstLanguageLable) {
        this.firstLanguageLable = firstLanguageLable;
    }

    public TagLable getAdeptLable() {
        return adeptLable;
    }

    public void setAdeptLable(TagLable adeptLable) {
        this.adeptLable = adeptLable;
    }

    public TagLable getAccentLable() {
        return accentLable;
    }

    public void setAccentLable(TagLable accentLable) {
        this.accentLable = accentLable;
    }

    public TagLable getOtherLanguageLable() {
        return otherLanguageLable;
    }

    public void setOtherLanguageLable(TagLable otherLanguageLable) {
        this.otherLanguageLable = otherLanguageLable;
    }

    /**
     * TagLable is a non-static inner class, so creating one in code needs an enclosing instance,
     * as in outer.new TagLable(). Java serialization of a TagLable also writes its enclosing
     * TagCombinedList.
     */
    public class TagLable implements Serializable{

        String tag;

        List<Tag> children;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public List<Tag> getChildren() {
            return children;
        }

        public void setChildren(List<Tag> children) {
            this.children = children;
        }
    }
}
