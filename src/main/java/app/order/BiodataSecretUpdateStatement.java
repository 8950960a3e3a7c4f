/*
 * Shared, reusable statement that sets a biodata row's secret, binding the new secret first and
 * the id second.
 */
package app.order;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BiodataSecretUpdateStatement extends SharedSQLiteStatement {
    public BiodataSecretUpdateStatement(RoomDatabase sqlDatabase) {
        super(sqlDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE biodata SET secret = ? WHERE id = ?";
    }
}
