/*
 * Static helpers with no shared state apart from one executor, which is built on first use and
 * reused by every later create call. They cover main-thread posting, Compose modifier chaining,
 * string building and formatting, and lookups between small integer codes and constant names. Only
 * appendAndBuild has a side effect: it writes into the builder it is given.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.Arrays
import kotlin.jvm.internal.Intrinsics
import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier

class BucketHelpers {

    // Firebase's component factory for its UI executor (firebase-common is not on the class path);
    // the container is not read and the result is always the shared main-thread executor.
    fun create(container: Any?): Any {
        return MAIN_EXECUTOR
    }

    companion object {

        /**
         * The default lazy mode is synchronized, so concurrent first calls still share one
         * Handler. Each command is queued on the main looper and runs later, even when the caller
         * is already on the main thread.
         */
        private val MAIN_EXECUTOR: Executor by lazy {
            val handler = Handler(Looper.getMainLooper())
            Executor { command -> handler.post(command) }
        }

        /**
         * modifier becomes the outer part of the chain and other the inner part, so modifier's
         * elements come first.
         */
        @JvmStatic
        fun combineModifiers(modifier: Modifier, other: Modifier): Modifier {
            // Identity comparison: when other is the empty Modifier, modifier is returned unchanged
            // rather than wrapped.
            return if (other !== Modifier) CombinedModifier(modifier, other) else modifier
        }

        /**
         * Both ints are appended in decimal, so ("size ", 3, "x", 4) gives "size 3x4".
         */
        @JvmStatic
        fun joinNumbers(prefix: String, first: Int, separator: String, second: Int): String {
            return StringBuilder(prefix).append(first).append(separator).append(second).toString()
        }

        /**
         * The caller's builder is mutated, so the result keeps any earlier content: a builder
         * holding "ab", with "c" and ')', returns "abc)".
         */
        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, text: String, suffix: Char): String {
            builder.append(text)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun formatArgs(args: Array<Any?>, count: Int, format: String, expression: String): String {
            // Only the first count arguments reach the format. If count exceeds args.size, copyOf
            // pads with nulls, and a negative count throws. Formatting uses the default locale.
            val formatted = String.format(format, *Arrays.copyOf(args, count))
            Intrinsics.checkNotNullExpressionValue(formatted, expression)
            return formatted
        }

        // Names of 1-based constants; any other value yields "null".
        @JvmStatic
        fun discoverBucketName(type: Int): String {
            return when (type) {
                1 -> "Carousel"
                2 -> "Donation"
                3 -> "FullScreenItem"
                4 -> "HowItWorks"
                5 -> "RateOrder"
                6 -> "Challenge"
                7 -> "AlmostSoldOut"
                8 -> "NothingNearby"
                9 -> "Welcome"
                10 -> "NotLiveHere"
                11 -> "SoldOutHeader"
                12 -> "Favorites"
                13 -> "Tomorrow"
                14 -> "CollectNow"
                15 -> "Meals"
                16 -> "BakedGoods"
                17 -> "Groceries"
                18 -> "Vegetarian"
                19 -> "Breakfast"
                20 -> "Lunch"
                21 -> "Dinner"
                22 -> "SoldOut"
                23 -> "NothingToSave"
                24 -> "Unlocked"
                25 -> "Preferred"
                26 -> "Recommended"
                27 -> "LastChanceToSave"
                28 -> "Future"
                29 -> "NewlyAdded"
                30 -> "EverythingElse"
                31 -> "VERTICAL"
                32 -> "Supermarket"
                else -> "null"
            }
        }

        @JvmStatic
        fun jsonTokenName(token: Int): String {
            return when (token) {
                1 -> "BEGIN_ARRAY"
                2 -> "END_ARRAY"
                3 -> "BEGIN_OBJECT"
                4 -> "END_OBJECT"
                5 -> "NAME"
                6 -> "STRING"
                7 -> "NUMBER"
                8 -> "BOOLEAN"
                9 -> "NULL"
                10 -> "END_DOCUMENT"
                else -> "null"
            }
        }

        /**
         * Code 4 returns the text "NULL", which differs from the lowercase "null" fallback.
         */
        @JvmStatic
        fun layerTypeName(layerType: Int): String {
            return when (layerType) {
                1 -> "PRE_COMP"
                2 -> "SOLID"
                3 -> "IMAGE"
                4 -> "NULL"
                5 -> "SHAPE"
                6 -> "TEXT"
                7 -> "UNKNOWN"
                else -> "null"
            }
        }

        /**
         * Maps an exact, case-sensitive name to a code, from AUTO 1 to NUMERIC 4. A null name
         * throws NullPointerException, and any other unknown name throws IllegalArgumentException.
         */
        @JvmStatic
        fun compactionValueOf(name: String?): Int {
            if (name == null) {
                throw NullPointerException("Name is null")
            }
            if (name == "AUTO") {
                return 1
            }
            if (name == "TEXT") {
                return 2
            }
            if (name == "BYTE") {
                return 3
            }
            if (name != "NUMERIC") {
                throw IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction." + name)
            }
            return 4
        }
    }
}
