package activity.history;

import java.util.List;

/**
 * One dated section of the activity history list: the rows under one heading. Was missing:
 * written from its one implementation, app.account.model.Section.
 */
public interface ActivitySection<T> {
    List<T> getSectionItems();
}
