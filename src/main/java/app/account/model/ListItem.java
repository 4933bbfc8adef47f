/*
 * Holds a title, a rank string and an int icon value for one list entry; all three are set only in
 * the constructor and read through getters.
 */
package app.account.model;

public final class ListItem {
    private String title;
    private String rank;
    private int icon;

    public ListItem(String title, String rank, int icon) {
        this.title = title;
        this.rank = rank;
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    public String getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

}
