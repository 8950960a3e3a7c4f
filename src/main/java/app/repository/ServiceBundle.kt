/*
 * Groups the API service and settings manager so they can be passed together as one dependency.
 */
package app.repository

import android.content.Context
import app.order.AppSettingsManager
import app.remote.api.RemoteApiService

class ServiceBundle(
    context: Context,
    val apiService: RemoteApiService,
    val sessionStore: AppSettingsManager
)
