/*
 * Stores one UserAddress per key prefix as JSON in AppConfig's usersettings preferences, and reads
 * it back with an empty address as the fallback.
 */
package addressform

import com.app.tgtg.model.remote.user.requests.UserAddress
import config.AppConfig
import kotlinx.serialization.json.Json

/*
 * The delivery address the user last confirmed, kept per user (key "_deliveryAddress") as JSON,
 * so the next delivery checkout starts with it filled in.
 */

private val addressJson = Json { ignoreUnknownKeys = true }

/**
 * The key starts with AppConfig's key prefix, so each prefix gets its own stored address.
 */
private fun addressKey() = AppConfig.getKeyPrefix() + "_deliveryAddress"

/** Keeps [address] as the user's delivery address; null forgets it. */
fun AppConfig.setUserAddress(address: UserAddress?) {
    val editor = usersettings.edit()
    if (address == null) {
        editor.remove(addressKey())
    } else {
        editor.putString(addressKey(), addressJson.encodeToString(UserAddress.serializer(), address))
    }
    // apply writes to disk in the background, but a read right after it already sees the new value
    // in memory.
    editor.apply()
}

/** The same as [setUserAddress], as the address validation calls it. */
fun AppConfig.saveAddress(address: UserAddress?) = setUserAddress(address)

/** The kept delivery address, or an empty one when none was kept (or it cannot be read). */
fun AppConfig.loadSavedAddress(): UserAddress {
    // When nothing is stored, the result is an empty address, so callers never handle null.
    val json = usersettings.getString(addressKey(), null) ?: return UserAddress()
    return try {
        addressJson.decodeFromString(UserAddress.serializer(), json)
    } catch (e: Exception) {
        UserAddress()
    }
}
