/*
 * Renders the first page of a PDF into a white-backed bitmap on the IO dispatcher and posts it to
 * bitmapState. The page, renderer and descriptor are closed innermost first, each in its own use
 * or finally block, so they are released even when rendering throws. Such exceptions are not
 * caught here and reach the caller.
 */
package app.charity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.app.tgtg.activities.charity.CharityDocumentsViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CharityDocumentsViewModel.renderSinglePage(path: String) {
    withContext(Dispatchers.IO) {
        val fileDescriptor = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
        // The bitmap is assigned inside page.use, and the compiler accepts this because use runs
        // its block exactly once.
        val bitmap: Bitmap
        try {
            val renderer = PdfRenderer(fileDescriptor)
            try {
                val page = renderer.openPage(0) // read just the first page

                page.use {
                    // The bitmap takes the page's own width and height, so the output size follows
                    // the page dimensions.
                    bitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
                    // Fill the bitmap with white before the page is rendered onto it
                    val canvas = Canvas(bitmap)
                    canvas.drawColor(Color.WHITE)
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                    it.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                }
            } finally {
                renderer.close()
            }
        } finally {
            fileDescriptor.close()
        }

        // The bitmap is posted only after every PDF resource has been closed.
        withContext(Dispatchers.Main) {
            bitmapState.value.postValue(bitmap)
        }
    }
}
