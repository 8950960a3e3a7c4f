/*
 * Builds a changed identity from a starting one and writes it to the store on commit. The device
 * id stays fixed.
 */
package app.analytics

class IdentityUpdater(identity: Identity, private val store: IdentityStore) {

  private val deviceId = identity.deviceId
  private var userId: String? = identity.userId
  private var userProperties = identity.userProperties

  fun commit() {
    store.setIdentity(Identity(userId, deviceId, userProperties))
  }

  // Applies "$set", "$unset" and "$clearAll" operations to the user properties
  fun updateUserProperties(actions: LinkedHashMap<String, Map<String, Any>>): IdentityUpdater {
    // Works on a copy, so the map taken from the starting identity is never changed. Actions apply
    // in the map's insertion order: {"$set": {a=1}, "$clearAll": {}} leaves nothing. Other keys
    // are ignored.
    val properties = userProperties.toMutableMap()
    for ((action, values) in actions) {
      when (action) {
        "\$set" -> properties.putAll(values)
        "\$unset" -> for (entry in values.entries) {
          properties.remove(entry.key)
        }
        "\$clearAll" -> properties.clear()
      }
    }
    userProperties = properties
    // Returns itself so calls can be chained before commit.
    return this
  }
}
