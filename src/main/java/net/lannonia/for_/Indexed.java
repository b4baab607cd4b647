/*
 * A base class that keeps an int index, set at construction, for subclasses.
 */
package net.lannonia.for_;

public class Indexed {

    protected int index;

    public Indexed(int i) {
        this.index = i;
    }

}
