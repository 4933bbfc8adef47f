/*
 * Reads the distinct tags stored for one work spec id from the worktag table, and creates an
 * insertion adapter on the same database for writing WorkTag rows.
 */
package app.work.tags;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class WorkTagDaoImpl implements WorkTagDao {

    public final p1.f_2 database;
    public final WorkTagInsertionAdapter insertionAdapter;

    public WorkTagDaoImpl(p1.f_2 database) {
        this.database = database;
        this.insertionAdapter = new WorkTagInsertionAdapter(database);
    }

    @Override
    public final List<String> getTags(String workSpecId) {
        // DISTINCT drops repeated tags; the single placeholder is filled below, with a separate
        // branch for a null id.
        p1.h_2 query = p1.h_2.c("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        if (workSpecId == null) {
            query.h(1);
        } else {
            query.j(1, workSpecId);
        }
        this.database.b();
        Cursor cursor = r1.b_2.a(this.database, query, false);
        try {
            ArrayList<String> tags = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0));
            }
            return tags;
        } finally {
            // Runs even if the reading loop throws, so the cursor is closed and query.k() is
            // called on both paths.
            cursor.close();
            query.k();
        }
    }
}
