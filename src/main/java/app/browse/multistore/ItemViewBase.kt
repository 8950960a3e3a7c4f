package app.browse.multistore

import android.content.Context
import android.widget.LinearLayout

/**
 * Root of the map and list cards: a horizontal LinearLayout that the card views inflate their
 * layout into and align with gravity.
 */
abstract class ItemViewBase(context: Context) : LinearLayout(context)
