package app.order;

import app.tasks2.SqlDatabase;
import app.tasks2.StatementPool;

/**
 * Pooled statement deleting the biodata row with the given id.
 */
public final class BiodataDeleteStatement extends StatementPool {
    public BiodataDeleteStatement(SqlDatabase sqlDatabase) {
        super(sqlDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM biodata WHERE id = ?";
    }
}
