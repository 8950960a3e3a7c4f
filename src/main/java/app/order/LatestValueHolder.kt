package app.order

import kb.FilterState
import config.AppConfig

class LatestValueHolder {
    private var value: FilterState
    private var previous: FilterState

    init {
        value = AppConfig.loadFilter()
        previous = AppConfig.loadFilter()
    }

    /**
     * After every call, previous holds the same value as value.
     */
    fun setValue(value: FilterState) {
        this.value = value
        AppConfig.saveFilter(value)
        previous = value
    }
}
