package uri.mapping

import android.net.Uri
import coil.map.Mapper as UriMapper
import coil.request.Options as MappingContext
import order.OrderDatabase

/**
 * Mapping from an OrderDatabase to its image.
 */
class ImageFieldMapper : UriMapper<OrderDatabase, Uri> {
    /**
     * Returns the order's image field as is, with no lookup.
     */
    override fun map(data: OrderDatabase, context: MappingContext): Uri? {
        return data.image
    }
}
