/*
 * Holds two mutable static string lists that any code can share.
 */
package unnamed;

import java.util.ArrayList;

public final class ListHolder {
    public static final ListHolder NONE = null;
    public static ArrayList<String> urls = new ArrayList<>();
    public static ArrayList<String> names = new ArrayList<>();
}
