/*
 * List of 20 lowercase strings fixed in the constructor, whose lookups and removal treat any
 * non-String argument as absent without calling ArrayList.
 */
package app.client;

import java.util.ArrayList;

public final class TokenAllowList extends ArrayList<String> {
    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof String) {
            // Matching uses String.equals, so it is case-sensitive: "USDT" is not found, though
            // "usdt" is.
            return super.contains((String) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof String) {
            return super.indexOf((String) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof String) {
            return super.lastIndexOf((String) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof String) {
            return super.remove((String) obj);
        }
        return false;
    }

    /**
     * Entries are added in this order, so indexOf("usdt") is 0 and indexOf("grt") is 19; the list
     * stays mutable afterwards.
     */
    public TokenAllowList() {
        add("usdt");
        add("ren");
        add("snx");
        add("link");
        add("yfi");
        add("uni");
        add("bal");
        add("crv");
        add("lend");
        add("aave");
        add("pax");
        add("usdc");
        add("busd");
        add("comp");
        add("eth");
        add("alpha");
        add("sushi");
        add("mkr");
        add("wnxm");
        add("grt");
    }
}
