/*
 * Holds the document screen's state: navigation arguments from SavedStateHandle, the active
 * download id, and four LiveData streams the activity observes. Each stream comes from a lazy that
 * is read at construction, so the Lazy and its public property refer to the same LiveData. Results
 * arrive by three routes: decoding a stored file into a bitmap, enqueuing a download and keeping
 * its id, and resolving that id on completion to a URI that becomes the path or an error.
 */
package com.app.tgtg.activities.charity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.charity.CharityDocumentType
import charity.CharityDocumentsProvider as CharityDocumentsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class CharityDocumentsViewModel(
    state: SavedStateHandle,
    val repository: CharityDocumentsRepository,
) : ViewModel() {

    val loadingState = lazy { MutableLiveData(false) }
    val loading: MutableLiveData<Boolean> = loadingState.value

    val errorState = lazy { MutableLiveData<Throwable>() }
    val error: MutableLiveData<Throwable> = errorState.value

    val pathState = lazy { MutableLiveData<String>() }
    val path: MutableLiveData<String> = pathState.value

    val bitmapState = lazy { MutableLiveData<Bitmap>() }
    val bitmap: MutableLiveData<Bitmap> = bitmapState.value

    val url: String? = state["URL"]
    val type: CharityDocumentType? = state["TYPE"]
    val orderId: String? = state["ORDER_ID"]
    /**
     * Null until downloadFile stores the id the repository returns; the activity's receiver
     * compares broadcasts against it.
     */
    var downloadId: Long? = null

    /**
     * Decoding runs on the IO dispatcher, and the results are set after returning to the caller's
     * context; an undecodable file yields null, which is still posted.
     */
    suspend fun loadFromFile(file: File) {
        val value = withContext(Dispatchers.IO) {
            BitmapFactory.decodeFile(file.path)
        }

        bitmapState.value.value = value
        loadingState.value.value = false
    }

    suspend fun downloadFile(url: String) {
        val id = withContext(Dispatchers.IO) {
            repository.enqueueDownload(url, orderId)
        }
        downloadId = id
    }

    suspend fun onDownloadComplete() {
        // A completion arriving before any id is stored does nothing.
        val id = downloadId ?: return

        val uri = withContext(Dispatchers.IO) {
            repository.getUri(id)
        }
        // A null URI is reported as an error, which makes the activity toast and leave.
        if (uri == null) {
            errorState.value.value = IllegalStateException("Download Uri is null")
            return
        }
        pathState.value.value = uri
    }
}
