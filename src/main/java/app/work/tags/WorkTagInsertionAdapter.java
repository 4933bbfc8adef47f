/*
 * Room insertion adapter that writes WorkTag rows as tag and work spec id pairs, binding each
 * entity onto the statement from createQuery.
 */
package app.work.tags;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.WorkTag;

public final class WorkTagInsertionAdapter extends EntityInsertionAdapter {
    public WorkTagInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    // Insert statement for the WorkTag table.
    @Override
    public final String createQuery() {
        // OR IGNORE makes SQLite skip a row that would violate a constraint instead of failing the
        // insert.
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
    }

    // Binds the tag and work spec id of a WorkTag to the insert statement.
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The cast throws ClassCastException if anything other than a WorkTag is passed.
        WorkTag workTag = (WorkTag) obj;
        String tag = workTag.tag;
        if (tag == null) {
            // Indexes are 1-based and follow the column order in createQuery: 1 is tag, 2 is
            // work_spec_id.
            statement.bindNull(1);
        } else {
            statement.bindString(1, tag);
        }
        String workSpecId = workTag.workSpecId;
        if (workSpecId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, workSpecId);
        }
    }
}
