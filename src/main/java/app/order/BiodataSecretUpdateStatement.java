package app.order;

import app.tasks2.SqlDatabase;
import app.tasks2.StatementPool;

/**
 * Pooled statement that replaces the secret of the row with a given id.
 */
public final class BiodataSecretUpdateStatement extends StatementPool {
    public BiodataSecretUpdateStatement(SqlDatabase sqlDatabase) {
        super(sqlDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE biodata SET secret = ? WHERE id = ?";
    }
}
