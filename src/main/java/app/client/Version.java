package app.client;

/**
 * A dotted version number such as "3.4.4", compared part by part as numbers; a missing part counts
 * as 0, so "3.4" equals "3.4.0" (VersionCheckCallback compares the server's version
 * with this build's).
 */
public final class Version implements Comparable<Version> {
    private final String version;

    public Version(String version) {
        this.version = version == null ? "0" : version.trim();
    }

    @Override
    public int compareTo(Version other) {
        String[] mine = version.split("\\.");
        String[] theirs = other.version.split("\\.");
        int length = Math.max(mine.length, theirs.length);
        for (int i = 0; i < length; i++) {
            int a = i < mine.length ? part(mine[i]) : 0;
            int b = i < theirs.length ? part(theirs[i]) : 0;
            if (a != b) {
                return Integer.compare(a, b);
            }
        }
        return 0;
    }

    /** The leading digits of one part ("4-beta" gives 4); none give 0. */
    private static int part(String text) {
        int end = 0;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(text.substring(0, end));
    }
}
