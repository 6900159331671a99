package com.zenvafen.tictalktutor.service.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Paging of a list answer: the page this answer holds (1-based) and the number of pages.
 */
public class Pagination {

    @SerializedName("current_page")
    int currentPage;

    int pages;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPages() {
        return pages;
    }
}
