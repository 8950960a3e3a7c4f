package storage

/** How the app's stored files are named: each name starts with the time it was written, in epoch milliseconds. */
object FileNameFormat {
    /** The length of that time prefix (13 digits), which orders the files by age. */
    const val prefixLength = 13
}
