package app.postpurchase.phone

/** The phone prompt's view as its presenter is handed to it. */
interface PhonePromptContract {
    /** Takes the presenter the view reports its button clicks to. */
    fun setPresenter(presenter: Any)
}

/** What the phone prompt's view reports to its presenter. */
interface PhonePromptPresenterContract {
    /** The add-phone button: checks the number and stores it. */
    fun positiveBtnClicked()

    /** The skip button. */
    fun negativeBtnClicked()
}

/** The phone prompt's model, which stores the number. */
interface PhonePromptModelContract
