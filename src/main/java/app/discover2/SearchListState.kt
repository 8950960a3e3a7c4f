package app.discover2

/**
 * The state of the search list as SearchResultsConsumer last set it: 1 for a full page (more than
 * five results, so later pages may follow), 2 for five results or fewer, 4 when nothing was found
 * and the message state shows instead of the list; 0 before the first results.
 */
class SearchListState(var state: Int = 0)
