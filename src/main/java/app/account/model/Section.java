/*
 * Groups a list of transactions under a section label and exposes that list through the
 * ActivitySection interface; getSectionItems and getItems return the same list.
 */
package app.account.model;

import java.util.ArrayList;
import java.util.List;

import activity.history.ActivitySection;

public final class Section implements ActivitySection<AccountTransaction> {
    private List<AccountTransaction> items;
    private String section;

    public Section(List<AccountTransaction> items, String section) {

        // items ends up as the caller's list itself, not a copy, so later changes to that list
        // show through both getters, and a null argument makes both return null.
        this.items = new ArrayList<>();
        this.items = items;
        this.section = section;
    }

    @Override
    public List<AccountTransaction> getSectionItems() {
        return this.items;
    }


    public List<AccountTransaction> getItems() {
        return this.items;
    }

    public String getSection() {
        return this.section;
    }

}
