/*
 * Stand-in for an unidentified library class that the shrinker renamed cb.c_2: unnamed.UiHelpers
 * (a class R8 merged from the outlines of several libraries) creates one in its static "helper"
 * field and calls nothing on it. No served library could be matched to it, so only the no-argument
 * constructor that UiHelpers calls is here.
 */
package cb;

public class c_2 {
    public c_2() {
    }
}
