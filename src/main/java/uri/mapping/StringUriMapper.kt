/*
 * Parses any string into a Uri; it never returns null, so every string is mapped.
 */
package uri.mapping

import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper as UriMapper
import coil.request.Options as MappingContext

/**
 * Mapping from string ==> android.net.Uri.
 */
class StringUriMapper : UriMapper<String, Uri> {

    override fun map(data: String, context: MappingContext): Uri {
        return data.toUri()
    }
}
