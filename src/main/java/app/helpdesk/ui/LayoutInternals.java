/*
 * Exposes Compose layout internals as static Java methods, so hand-lowered composables can emit a
 * layout node the way the inline Row, Column and Layout do. A caller takes a measure policy from
 * columnMeasurePolicy or rowMeasurePolicy and creates the node through nodeConstructor. It then
 * gives the node its policy, density, layout direction and view configuration through the four
 * setters, with materializerOf applying the modifier. Raw casts erase the node type to Object, so
 * no type is checked when these are returned; a mismatch only shows once a function is invoked.
 */
package app.helpdesk.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The pieces of Compose's inline Row/Column/Layout that the help center's lowered composables call
 * by hand when they emit a layout node. They are published for inlining only (or internal, as
 * ComposeUiNode), so Kotlin code of another module cannot name them; Java sees their compiled form.
 */
public final class LayoutInternals {

    /**
     * Holds only static methods; the private constructor keeps the class from being instantiated.
     */
    private LayoutInternals() {
    }

    /** Measure policy of a Column with the given arrangement and alignment (remembered in the composition). */
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Composer composer, int changed) {
        // The arguments and changed are forwarded exactly as received.
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed);
    }

    /** Measure policy of a Row with the given arrangement and alignment (remembered in the composition). */
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed);
    }

    /** Sets the materialized modifier on the node being emitted. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function3<SkippableUpdater<Object>, Composer, Integer, Unit> materializerOf(Modifier modifier) {
        // Only the static type changes: the raw cast returns the same function object.
        return (Function3) LayoutKt.materializerOf(modifier);
    }

    /** Factory of the layout node (ComposeUiNode.Constructor). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function0<Object> nodeConstructor() {
        // Read from the companion on each call; nothing is cached here.
        return (Function0) ComposeUiNode.Companion.getConstructor();
    }

    /** Setters of the layout node's measure policy, density, layout direction and view configuration. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, MeasurePolicy, Unit> setMeasurePolicy() {
        return (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, Density, Unit> setDensity() {
        // Each setter function takes the node and the value to apply, and returns Unit.
        return (Function2) ComposeUiNode.Companion.getSetDensity();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, LayoutDirection, Unit> setLayoutDirection() {
        return (Function2) ComposeUiNode.Companion.getSetLayoutDirection();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, ViewConfiguration, Unit> setViewConfiguration() {
        return (Function2) ComposeUiNode.Companion.getSetViewConfiguration();
    }

    /** Throws: a layout node was emitted into a composition whose applier does not take them. */
    public static void invalidApplier() {
        // invalidApplier throws, so no statement after a call to this runs.
        ComposablesKt.invalidApplier();
    }
}
