/*
 * Insert adapter that writes an AppEvent's id and secret into biodata, replacing any row that has
 * the same id.
 */
package app.order;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import model.AppEvent;

public final class BiodataInsertAdapter extends EntityInsertionAdapter {
    public BiodataInsertAdapter(RoomDatabase sqlDatabase) {
        super(sqlDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `biodata` (`id`,`secret`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Binds id to slot 1 and secret to slot 2, with null fields bound as SQL NULL; an event
        // with id "a" and no secret binds ("a", NULL).
        AppEvent appEvent = (AppEvent) entity;
        String id = appEvent.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        String secret = appEvent.secret;
        if (secret == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, secret);
        }
    }
}
