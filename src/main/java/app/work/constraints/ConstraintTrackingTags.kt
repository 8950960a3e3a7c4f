package app.work.constraints

import logging.LogTags

/**
 * Prefix is added by LogTags so this tag groups with the app's other log tags.
 */
public val TAG: String = LogTags.tagWithPrefix("ConstraintTrkngWrkr")
