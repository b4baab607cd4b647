package net.brarezo.data.String;

/**
 * The header of a paged list: the first page shown and how many pages there are.
 */
public class PageInfo {

    public final int start;
    public final int pages;

    public PageInfo(int start, int pages) {
        this.start = start;
        this.pages = pages;
    }
}
