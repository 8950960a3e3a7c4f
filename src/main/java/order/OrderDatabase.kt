/*
 * Exposes a single nullable image address, so image-loading code can take any implementer without
 * knowing its type.
 */
package order

import android.net.Uri

/**
 * Anything that carries an image address; [uri.mapping.ImageFieldMapper] loads it by that field.
 */
interface OrderDatabase {
    val image: Uri?
}
