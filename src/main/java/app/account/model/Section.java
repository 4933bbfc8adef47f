package app.account.model;

import java.util.ArrayList;
import java.util.List;

import activity.history.ActivitySection;

public final class Section implements ActivitySection<FutureTradingViewModel> {
    private List<FutureTradingViewModel> items;
    private String section;

    public Section(List<FutureTradingViewModel> items, String section) {

        // Both getters return this same list instance, so a change made through either one is seen
        // through the other.
        this.items = new ArrayList<>();
        this.items = items;
        this.section = section;
    }

    @Override
    public List<FutureTradingViewModel> getSectionItems() {
        return this.items;
    }


    public List<FutureTradingViewModel> getItems() {
        return this.items;
    }

    public String getSection() {
        return this.section;
    }

}
