package app.browse.multistore

import android.content.Context

/**
 * Base of the cards shown under the browse map. cardType tells the kind of card (0 for the
 * single-store card, 1 for the various-options card).
 */
abstract class BaseMapItemView(val cardType: Int = 0, context: Context) : BaseItemView(context)
