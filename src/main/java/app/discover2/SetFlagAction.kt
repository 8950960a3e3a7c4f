/*
 * Stores each Boolean it receives into the shared BooleanRef, overwriting the previous value.
 */
package app.discover2

import kotlin.jvm.internal.Ref

internal class SetFlagAction(
    private val flag: Ref.BooleanRef
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        flag.element = it
    }
}
