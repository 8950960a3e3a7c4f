/*
 * Holds a login's result code and an optional sub-code.
 */
package auth.model

class LoginResult(val code: Int, val subCode: Int?)
