/*
 * Supplies a new, empty MutableLiveData for login results on each call.
 */
package app.login.callbacks

import androidx.lifecycle.MutableLiveData
import auth.model.LoginResult
import common.Resource

internal object LiveDataFactory : () -> MutableLiveData<Resource<LoginResult>> {

    override fun invoke() = MutableLiveData<Resource<LoginResult>>()
}
