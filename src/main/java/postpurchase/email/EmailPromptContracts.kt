package postpurchase.email

/** What the email prompt's view reports to its presenter. */
interface EmailPromptContract {
    /** The send button: checks the entered address and has the order confirmation sent to it. */
    fun positiveBtnClicked()

    /** Skipping the prompt: the flow moves on to the next destination. */
    fun showDestinations()
}

/** The email prompt's model, which sends the order confirmation. */
interface EmailModelContract
