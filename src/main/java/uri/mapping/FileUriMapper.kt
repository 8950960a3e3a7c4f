package uri.mapping

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper as UriMapper
import coil.request.Options as MappingContext
import java.io.File

/**
 * Mapping from local Uri => java.io.File
 */
class FileUriMapper : UriMapper<Uri, File> {

    override fun map(data: Uri, context: MappingContext): File? {
        // Files under android_asset are not plain files on disk.
        if (!data.isLocalFileUri() ||
            (data.scheme == ContentResolver.SCHEME_FILE &&
                    data.pathSegments.firstOrNull() == "android_asset")
        ) {
            // Null marks uris this mapper does not handle.
            return null
        }

        // Drop the scheme so only the path is left for the File.
        val uri = if (data.scheme != null) {
            data.buildUpon().scheme(null).build()
        } else {
            data
        }
        return File(uri.toString())
    }

    /**
     * Requires a path containing '/' with a first segment, so a bare name such as a.jpg has no
     * slash and is not treated as a file.
     */
    private fun Uri.isLocalFileUri(): Boolean {
        return (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
                path.orEmpty().contains('/') && pathSegments.firstOrNull() != null
    }
}
