package app.login.callbacks

import androidx.lifecycle.x_2
import auth.model.LoginResult
import common.Resource

/**
 * Each call builds a new, empty holder, so callers never share state.
 */
internal object LiveDataFactory : () -> x_2<Resource<LoginResult>> {

    override fun invoke() = x_2<Resource<LoginResult>>()
}
