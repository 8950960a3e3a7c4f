package app.platform

import android.content.Context

/**
 * Module that binds the application context for the singleton component.
 */
class ContextModule(val context: Context)
