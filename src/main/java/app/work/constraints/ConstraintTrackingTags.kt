/*
 * Holds one log tag, built once with WorkManager's Logger.tagWithPrefix.
 */
package app.work.constraints

import androidx.work.Logger as LogTags

public val TAG: String = LogTags.tagWithPrefix("ConstraintTrkngWrkr")
