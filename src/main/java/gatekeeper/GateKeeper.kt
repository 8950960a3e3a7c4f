/*
 * Immutable pair of a name and a boolean flag, with data-class equality, hashing and copy.
 */
package gatekeeper

data class GateKeeper(val name : String, val value : Boolean)
