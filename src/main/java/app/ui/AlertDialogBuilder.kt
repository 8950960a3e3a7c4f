package app.ui

/** Some screens name the confirm popup builder AlertDialogBuilder; both names are one class. */
typealias AlertDialogBuilder = ConfirmPopupBuilder
