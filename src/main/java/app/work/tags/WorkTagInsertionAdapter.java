package app.work.tags;

public final class WorkTagInsertionAdapter extends p1.b_2 {
    public WorkTagInsertionAdapter(p1.f_2 database) {
        super(database);
    }

    // Insert statement for the WorkTag table.
    @Override
    public final String b() {
        // OR IGNORE means a row that breaks a uniqueness constraint is skipped instead of failing
        // the insert.
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
    }

    // Binds the tag and work spec id of a WorkTag to the insert statement.
    @Override
    public final void d(v1.e_2 statement, Object obj) {
        // Index 1 binds tag and index 2 binds work_spec_id, matching the column order in b().
        WorkTag workTag = (WorkTag) obj;
        String tag = workTag.tag;
        if (tag == null) {
            statement.d(1);
        } else {
            statement.g(1, tag);
        }
        String workSpecId = workTag.workSpecId;
        if (workSpecId == null) {
            statement.d(2);
        } else {
            statement.g(2, workSpecId);
        }
    }
}
