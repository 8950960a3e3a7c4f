/*
 * Shared, reusable statement that deletes the biodata row whose id is bound to its single
 * parameter.
 */
package app.order;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BiodataDeleteStatement extends SharedSQLiteStatement {
    public BiodataDeleteStatement(RoomDatabase sqlDatabase) {
        super(sqlDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM biodata WHERE id = ?";
    }
}
