package app.api

/**
 * Database module of the singleton component; the database and its DAOs are built by
 * AppComponent from the context module's context.
 */
class ApiUtils
