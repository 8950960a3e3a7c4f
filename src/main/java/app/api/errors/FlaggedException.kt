/*
 * A Throwable that carries only a boolean flag, with no message.
 */
package app.api.errors

class FlaggedException(val flag: Boolean) : Throwable()
