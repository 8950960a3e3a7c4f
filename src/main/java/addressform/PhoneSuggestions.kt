package addressform

import app.repository.UserRepository
import com.app.tgtg.model.remote.UserSettings

/** The user's settings, which carry the suggested phone country code for the form's phone field. */
fun UserRepository.phoneSuggestions(): UserSettings = getUserSettings()
