/*
 * Process-wide mutable theme id that starts as AppTheme. @JvmStatic gives Java static accessors.
 */
package theme

import androidx.annotation.StyleRes
import com.app.tgtg.R

/**
 * The theme the screens are drawn in; the launcher sets it once it has applied the app theme.
 */
object ThemeState {
    @StyleRes
    @JvmStatic
    var currentTheme: Int = R.style.AppTheme
}
