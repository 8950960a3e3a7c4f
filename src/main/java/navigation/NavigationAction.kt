package navigation

/**
 * Asks the screen to run one of its own actions, chosen by [action]: 0 starts the sign-in with the
 * third-party provider the user picked (its login type is kept by the view model).
 */
class NavigationAction(val action: Int) : ScreenEvent
