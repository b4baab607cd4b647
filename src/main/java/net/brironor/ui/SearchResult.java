package net.brironor.ui;

/** A found position in the world, such as a trader's chest. */
public class SearchResult {

    public int x;
    public int y;
    public int z;

    public SearchResult() {
    }

    public SearchResult(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
