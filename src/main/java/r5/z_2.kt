/*
 * Provides data access for the WorkTag table: reading the distinct tags of one work spec,
 * inserting tag rows, and deleting every tag row of a work spec. Inserts go through the helper
 * held in b, which supplies the INSERT OR IGNORE SQL and binds each entity. Deletes borrow a
 * statement from the helper held in c and hand it back afterwards. Both writes are bracketed by
 * the same sequence of calls on the database object a, with the closing call in a finally block.
 */
package r5

import app.tasks2.b0_2
import app.tasks2.g
import app.tasks2.s
import app.sqlite.f_2
import androidx.room.util.query as dbQuery

class z_2(val a: s) : y_2 {
    val b = z_2.a(a)
    val c = z_2.b(a)

    /**
     * Tags come back in cursor order; a NULL tag column yields a null entry rather than being
     * skipped, and a spec with no tags yields an empty list.
     */
    override fun a(workSpecId: String): ArrayList<String?> {
        val sqlQuery = p4.x_2.c(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            sqlQuery.X(1)
        } else {
            sqlQuery.o(1, workSpecId)
        }
        a.b()
        val cursor = dbQuery(a, sqlQuery, false)
        val list: ArrayList<String?>
        try {
            list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
        } finally {
            cursor.close()
            sqlQuery.g()
        }
        return list
    }

    override fun b(workSpecId: String, tags: Set<String>) {
        // Each tag becomes its own x_2 and its own call to d, and an empty set writes nothing.
        for (tag in tags) {
            d(x_2(tag, workSpecId))
        }
    }

    override fun c(workSpecId: String) {
        a.b()
        val stmt = this.c.a()
        // The statement is bound before the bracketing call a.c(), and it is returned to c in
        // finally even if execution fails.
        stmt.o(1, workSpecId)
        a.c()
        try {
            stmt.q()
            a.p()
        } finally {
            a.k()
            this.c.d(stmt)
        }
    }

    fun d(entity: x_2) {
        a.b()
        a.c()
        try {
            this.b.h(entity)
            a.p()
        } finally {
            a.k()
        }
    }

    class a(database: s) : g(database, 1) {
        override fun c(): String {
            // Under SQLite's OR IGNORE, a row that would break a table constraint is skipped
            // without raising an error.
            return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
        }

        override fun e(stmt: f_2, entity: Any) {
            // Field a of the entity goes to the tag column (?1) and field b to work_spec_id (?2);
            // an entity of another type throws ClassCastException.
            val workTag = entity as x_2
            val tag = workTag.a
            if (tag == null) {
                stmt.X(1)
            } else {
                stmt.o(1, tag)
            }
            val workSpecId = workTag.b
            if (workSpecId == null) {
                stmt.X(2)
            } else {
                stmt.o(2, workSpecId)
            }
        }
    }

    class b(database: s) : b0_2(database) {
        override fun c(): String {
            // Used by c to remove every tag row of one work spec in a single statement.
            return "DELETE FROM worktag WHERE work_spec_id=?"
        }
    }
}
