package app.onboarding

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.JsonReader

import persistence.MessageDatabase

import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout

import app.auth.isInvalidEmail

import errors.ErrorReporter

import features.FeatureCheck
import features.FeatureUtils

import json.JsonDecoder

import mapping.Mapper

import priority.Priorities

import sdk.SdkCore

import startup.StartupTask
import startup.StartupTasks

import tasks.FailureListener

import transport.TransportContext

/**
 * Callback shared by several listeners; [kind] selects the behaviour.
 */
class OnboardingCallback(val kind: Int) :
    com.google.android.material.tabs.d_2.b_2,
    Mapper,
    FailureListener,
    FeatureCheck.Callback,
    MessageDatabase.Function,
    TextInputLayout.f_2,
    JsonDecoder.Parser {

    override fun a(tab: TabLayout.g) {
        when (kind) {
            0 -> {
                OnboardingFragment.initialPage
            }
            else -> {
                ManufacturerAboutActivity.DEFAULT_VALUE
            }
        }
    }

    /**
     * Dispatches on kind: 2 validates an email, 6 queries transport contexts, 7 maps a cursor to
     * contexts, and any other kind only advances the cursor, returning whether a row existed.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            2 -> {
                val email = o as String
                AlviZaActivity.DEFAULT_VALUE
                // Returns the error string resource for an invalid email, or -1 when the email
                // passes, so callers must treat -1 as "no error".
                if (email.isInvalidEmail()) R.string.privacy_request_data_error_enter_valid_email else -1
            }
            6 -> {
                val db = o as SQLiteDatabase
                MessageDatabase.ENCODING
                // The join with events keeps only contexts that have at least one event, and
                // distinct collapses a context shared by many events into one row.
                val query = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id"
                // The cursor is handed to a kind 7 callback, which turns the rows into a list.
                MessageDatabase.withCursor(
                    db.rawQuery(query, arrayOf<String>()),
                    OnboardingCallback(7)
                ) as List<*>
            }
            7 -> {
                val cursor = o as Cursor
                MessageDatabase.ENCODING
                val list = mutableListOf<Any?>()
                // Column indexes follow the select order of the kind 6 query (1 backend_name, 2
                // priority, 3 extras), so changing that query means changing these reads.
                while (cursor.moveToNext()) {
                    val builder = TransportContext.builder()
                    builder.setBackendName(cursor.getString(1))
                    builder.setPriority(Priorities.fromValue(cursor.getInt(2)))
                    val extras = cursor.getString(3)
                    // Extras are stored as Base64 text; a null column gives null extras rather
                    // than an empty array.
                    builder.extras = extras?.let { Base64.decode(it, 0) }
                    list.add(builder.build())
                }
                list
            }
            else -> {
                (o as Cursor).moveToNext()
            }
        }
    }

    override fun onFailure(e: Exception) {
        InviteFriendsActivity.DEFAULT_VALUE
    }

    override fun parse(reader: JsonReader?): Any {
        return JsonDecoder.decode(reader)
    }

    /**
     * Kind 4 only ever sets the flag to true; a false state leaves it as it was.
     */
    override fun onStateChanged(enabled: Boolean) {
        when (kind) {
            4 -> {
                if (enabled) {
                    SdkCore.featureEnabled = true
                } else {
                    SdkCore
                }
            }
            else -> {
                if (enabled) {
                    StartupTasks
                    // Startup work is skipped while the error reporter marks the tasks as
                    // crashing.
                    if (!ErrorReporter.isCrashing(StartupTasks::class.java)) {
                        try {
                            // The inner catch absorbs ordinary exceptions from scheduling; the
                            // outer one passes any other throwable to the error reporter.
                            try {
                                SdkCore.executor().execute(StartupTask(0))
                            } catch (e1: Exception) {
                                FeatureUtils
                                SdkCore
                            }
                        } catch (e1: Throwable) {
                            ErrorReporter.handleThrowable(StartupTasks::class.java, e1)
                        }
                    }
                }
            }
        }
    }
}
