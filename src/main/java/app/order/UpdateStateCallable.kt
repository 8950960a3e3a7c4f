package app.order

import com.app.tgtg.model.remote.order.OrderState
import java.util.concurrent.Callable

internal class UpdateStateCallable(private val `__db`: OrderDaoImpl, private val state: OrderState, private val id: String?) : Callable<Int> {
    override fun call(): Int {
        val _stmt = `__db`.statementPool.acquire()
        // Bind indices start at 1. The state name fills the first placeholder and the id fills the
        // second.
        var _argIndex = 1
        val _tmp: String? = state.name
        if (_tmp == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, _tmp)
        }
        _argIndex = 2
        if (id == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, id)
        }
        `__db`.database.beginTransaction()
        // The statement result is returned only after setTransactionSuccessful() succeeds. The
        // finally block always calls endTransaction() and returns the statement to the pool.
        return try {
            val _result = _stmt.executeUpdateDelete()
            `__db`.database.setTransactionSuccessful()
            _result
        } finally {
            `__db`.database.endTransaction()
            `__db`.statementPool.release(_stmt)
        }
    }
}
