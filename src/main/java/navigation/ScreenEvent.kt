package navigation

/** Something a view model asks its screen to do once (navigate, show a message...). */
interface ScreenEvent
