/*
 * Declares an empty interface; implementers get only the type, no members.
 */
package app.ui

interface EmptyCallbackMarker
