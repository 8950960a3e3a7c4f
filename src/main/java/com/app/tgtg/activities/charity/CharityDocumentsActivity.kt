/*
 * Shows a charity document image with a loading indicator, a toolbar title chosen by document
 * type, and a back action that closes the screen with a slide animation. onCreate first observes
 * the view model's path, loading, bitmap and error LiveData, then picks a source: a manifest is
 * shown straight from its URL, while a pickup document is decoded from a stored file if one exists
 * and is downloaded through the repository otherwise. A DownloadManager completion receiver hands
 * control back to the view model, which publishes the downloaded file's URI so pathObserver loads
 * it. Errors show a toast, are logged and navigate back.
 */
package com.app.tgtg.activities.charity

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import base.BaseActivity
import app.charity.CharityDocumentType
import com.app.tgtg.R
import app.databinding.ImageLoadingBinding
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import app.auth.loadImage
import app.auth.logError
import app.extensions.onClick

class CharityDocumentsActivity : BaseActivity() {

    private val viewModel: CharityDocumentsViewModel by viewModels()
    private lateinit var binding: ImageLoadingBinding

    /**
     * Enabled from creation, so every back press, including the toolbar button and errorObserver,
     * ends here with finish and the slide animation.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
            overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        }
    }

    /**
     * Any error ends the screen: after the toast and both logging calls it dispatches back, which
     * backPressedCallback turns into finish.
     */
    private val errorObserver = Observer<Throwable> {
        Toast.makeText(
            this@CharityDocumentsActivity,
            R.string.generic_err_undefined_error,
            Toast.LENGTH_SHORT
        ).show()
        Logger.log(it)
        logError(it)
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImageLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Menu back click
        findViewById<ImageButton>(R.id.ivToolbarBack)!!.onClick { onBackPressedDispatcher.onBackPressed() }

        // Observers are attached before loading starts so the values set below reach the views.
        with(viewModel) {
            path.observe(this@CharityDocumentsActivity, pathObserver)
            loading.observe(this@CharityDocumentsActivity, loadingObserver)
            bitmap.observe(this@CharityDocumentsActivity, bitmapObserver)
            error.observe(this@CharityDocumentsActivity, errorObserver)
        }

        binding.ToolbarBinding.titleText.text = getString(
            if (viewModel.type == CharityDocumentType.PICKUP_DOCUMENT) R.string.charity_document_pickup_toolbar_title
            else R.string.charity_document_manifest_toolbar_title
        )

        // Load document
        with(viewModel) {
            type?.let {
                // Check if file already exists or needs to be downloaded
                when (it) {
                    CharityDocumentType.MANIFEST -> {
                        // Manifests skip the loading state; the URL becomes the path, which
                        // pathObserver passes to loadImage.
                        url?.let { viewModel.pathState.value.value = it }
                    }

                    CharityDocumentType.PICKUP_DOCUMENT -> {
                        // A file from an earlier download is reused; loadFromFile clears loading
                        // once it is decoded.
                        val file = repository.getDocumentFile(orderId)
                        if (file.exists()) {
                            viewModelScope.launch {
                                loadFromFile(file)
                            }
                        } else {
                            // Loading stays visible until downloadReceiver sees the matching
                            // completion; with a null url nothing is enqueued.
                            loadingState.value.value = true
                            url?.let {
                                viewModelScope.launch {
                                    downloadFile(it)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The system broadcasts completion of every download, so the receiver filters by id; it
        // stays registered until onDestroy.
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        registerReceiver(downloadReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
    }

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            with(viewModel) {
                // A missing extra gives -1 and a not-yet-stored downloadId is null, so neither
                // matches and the broadcast is ignored.
                if (downloadId == id) {
                    loadingState.value.value = false
                    viewModelScope.launch {
                        onDownloadComplete()
                    }
                }
            }
        }
    }

    /**
     * The path is either a remote URL for manifests or the URI the repository returns after a
     * download.
     */
    private val pathObserver = Observer<String> { path ->
        loadImage(path, binding.icon)
    }

    private val loadingObserver = Observer<Boolean> { loading ->
        binding.loadingView.isVisible = loading
    }

    private val bitmapObserver = Observer<Bitmap> { bitmap ->
        binding.icon.setImageBitmap(bitmap)
    }
}
