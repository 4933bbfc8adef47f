package activity.history;

import java.util.List;

/**
 * One dated section of the activity history list: the rows under one heading. Its one
 * implementation is app.account.model.Section.
 */
public interface ActivitySection<T> {
    List<T> getSectionItems();
}
