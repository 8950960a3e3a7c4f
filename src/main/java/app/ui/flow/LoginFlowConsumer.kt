/*
 * Both invoke and accept forward to onMargins, so one instance serves as a Kotlin function or as
 * an RxJava consumer passed to subscribe.
 */
package app.ui.flow

import io.reactivex.functions.Consumer

/**
 * Hands each margin update a login screen receives from [MarginActivity.marginEmitter] to
 * [onMargins]; kind names the screen that subscribed.
 */
class LoginFlowConsumer(
    val kind: Int,
    private val onMargins: (MarginActivity.Margins) -> Unit
) : (MarginActivity.Margins) -> Unit, Consumer<MarginActivity.Margins> {
    override fun invoke(margins: MarginActivity.Margins) = onMargins(margins)

    override fun accept(margins: MarginActivity.Margins) = onMargins(margins)
}
