/*
 * Wraps a single public int, zero unless the constructor sets it.
 */
package app.model;

public class Counter {

    public int count;

    public Counter(){

    }

    public Counter(int count) {
        this.count = count;
    }
}
