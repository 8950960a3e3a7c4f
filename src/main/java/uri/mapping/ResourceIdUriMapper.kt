/*
 * Turns an int into an android.resource URI built from the app's package name, but only when the
 * app's resources know that id.
 */
package uri.mapping

import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper as UriMapper
import coil.request.Options as MappingContext

/**
 * Mapping from a resource id => android.resource:// uri.
 */
class ResourceIdUriMapper : UriMapper<Int, Uri> {

    override fun map(data: Int, context: MappingContext): Uri? {
        val context = context.context

        // getResourceEntryName throws for an id the resources don't know, so the catch marks it
        // invalid.
        val isValidId = try {
            context.resources.getResourceEntryName(data) != null
        } catch (_: Resources.NotFoundException) {
            false
        }

        return if (isValidId) {
            "android.resource://${context.packageName}/$data".toUri()
        } else {
            null
        }
    }
}
