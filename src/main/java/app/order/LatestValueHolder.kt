package app.order

import kb.FilterState
import wm.f0_2

internal class LatestValueHolder {
    private var value: FilterState
    private var previous: FilterState

    init {
        value = f0_2.w()
        previous = f0_2.w()
    }

    /**
     * After every call, previous holds the same value as value.
     */
    fun setValue(value: FilterState) {
        this.value = value
        f0_2.g0(value)
        previous = value
    }
}
