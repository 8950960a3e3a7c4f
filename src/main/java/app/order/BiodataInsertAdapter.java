package app.order;

import sqlite.SqlStatement;

import database.InsertionAdapter;
import app.tasks2.SqlDatabase;

import model.AppEvent;

/**
 * Writes one biodata row; INSERT OR REPLACE overwrites an existing row with the same id instead of
 * failing.
 */
public final class BiodataInsertAdapter extends InsertionAdapter {
    public BiodataInsertAdapter(SqlDatabase sqlDatabase) {
        super(sqlDatabase, 1);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `biodata` (`id`,`secret`) VALUES (?,?)";
    }

    @Override
    public final void bind(SqlStatement statement, Object entity) {
        // Parameter 1 is id and 2 is secret, matching the column order in the query; null fields
        // bind SQL NULL.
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
