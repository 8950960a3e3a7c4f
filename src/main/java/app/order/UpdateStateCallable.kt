package app.order

import com.app.tgtg.model.remote.order.OrderState
import java.util.concurrent.Callable

internal class UpdateStateCallable(private val `__db`: OrderDao2, private val state: OrderState, private val id: String?) : Callable<Int> {
    override fun call(): Int {
        val _stmt = `__db`.statementPool.a()
        // Bind indices start at 1. The state name fills the first placeholder and the id fills the
        // second.
        var _argIndex = 1
        val _tmp: String? = state.name
        if (_tmp == null) {
            _stmt.X(_argIndex)
        } else {
            _stmt.o(_argIndex, _tmp)
        }
        _argIndex = 2
        if (id == null) {
            _stmt.X(_argIndex)
        } else {
            _stmt.o(_argIndex, id)
        }
        `__db`.database.c()
        // The statement result is returned only after database.p() succeeds. The finally block
        // always calls database.k() and returns the statement to the pool.
        return try {
            val _result = _stmt.q()
            `__db`.database.p()
            _result
        } finally {
            `__db`.database.k()
            `__db`.statementPool.d(_stmt)
        }
    }
}
