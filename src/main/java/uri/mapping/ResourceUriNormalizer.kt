/*
 * Returns null for URIs it doesn't handle, so only resource URIs with a package and exactly two
 * path segments are rewritten.
 */
package uri.mapping

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper as UriMapper
import coil.request.Options as MappingContext

/**
 * Normalizes [ContentResolver.SCHEME_ANDROID_RESOURCE] uris of the form
 * android.resource://package_name/type_name/entry_name
 * to the form
 * android.resource://package_name/res_id
 */
class ResourceUriNormalizer : UriMapper<Uri, Uri> {

    override fun map(data: Uri, context: MappingContext): Uri? {

        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE ||
            data.authority.isNullOrBlank() ||
            data.pathSegments.size != 2
        ) {
            return null
        }

        val authority = data.authority.orEmpty()
        val res = context.context.packageManager.getResourcesForApplication(authority)
        val identifier = res.getIdentifier(
            data.pathSegments[1],
            data.pathSegments[0],
            authority
        )
        // getIdentifier returns 0 when no resource matches, and that case throws instead of
        // returning null.
        if (identifier == 0) {
            throw IllegalStateException("Invalid android.resource URI: $data")
        }
        return "android.resource://$authority/$identifier".toUri()
    }
}
