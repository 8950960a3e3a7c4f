/*
 * onShowMessage takes no arguments, so the host must hold the message itself.
 */
package com.app.tgtg.listeners

/**
 * Implemented by a host screen that can show a pending message when one of its pages asks.
 */
interface ShowMessageListener {
    fun onShowMessage()
}
