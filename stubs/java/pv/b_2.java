/*
 * Stand-in for an unidentified library type that the shrinker renamed pv.b_2 (its nested a_2):
 * unnamed.UiHelpers.requireBoolean(source, index, expression) reads a Boolean by index from it
 * (d(index)). No served library could be matched to it, so only that member is here, as an
 * interface for whatever source supplies the values.
 */
package pv;

public final class b_2 {
    private b_2() {
    }

    public interface a_2 {
        Boolean d(int index);
    }
}
