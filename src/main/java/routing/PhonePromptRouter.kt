package routing

/**
 * Where a post-purchase prompt leads on from: the prompt's screen [c] and the receipt id [d] the
 * flow carries. [kind] tells which prompt built it.
 */
class PhonePromptRouter(val c: Any, val kind: Int, val d: Any?)
