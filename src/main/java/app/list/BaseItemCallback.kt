package app.list

/**
 * Marks the host a BaseItemAdapter's rows report to; each list's own callback interface extends
 * it with the events its rows send.
 */
interface BaseItemCallback
