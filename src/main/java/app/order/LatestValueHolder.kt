/*
 * Holds the current filter state, starting from the stored filter. setValue saves each new value
 * and also makes previous equal to it.
 */
package app.order

import filtermodel.FilterState
import config.AppConfig

class LatestValueHolder {
    var value: FilterState
        private set
    var previous: FilterState

    init {
        value = AppConfig.loadFilter()
        previous = AppConfig.loadFilter()
    }

    fun setValue(value: FilterState) {
        this.value = value
        AppConfig.saveFilter(value)
        previous = value
    }
}
