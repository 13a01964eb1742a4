/*
 * Static helpers that each bundle a short call sequence repeated at call sites: setting node
 * properties and closing nodes during composition, restoring a draw context, building strings,
 * recording inspector properties and taking one step of a hash accumulation. None of them keeps
 * state, and everything they change comes from the caller and is changed in place.
 */
package androidx.compose.animation;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.util.ListUtilsKt;

import java.util.ArrayList;

import functions.ComposableFunction2;

import errors.IllegalEnumException;

public abstract class a_2 {

    /**
     * Applies the measure policy through composer and the resolved locals through localsComposer.
     * It hands back the composite-key-hash setter instead of applying it, so the caller still has
     * to set the hash.
     */
    public static ComposableFunction2 r(
            ComposeUiNode.Companion companion,
            Composer composer,
            MeasurePolicy measurePolicy,
            Composer localsComposer,
            CompositionLocalMap compositionLocalMap) {
        Updater.set_impl_2(composer, measurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(localsComposer, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }

    /**
     * Runs the content with the changed flags boxed, then closes the node the caller opened. The
     * returned trace flag lets the caller decide whether to close a trace section next.
     */
    public static boolean A(Composer composer, int changed, ComposableFunction2 content) {
        content.invoke(composer, Integer.valueOf(changed));
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Works like A but also closes the enclosing replace group. The node has to be ended first
     * because it sits inside that group.
     */
    public static void x(Composer composer, int changed, ComposableFunction2 content) {
        content.invoke(composer, Integer.valueOf(changed));
        composer.endNode();
        composer.endReplaceGroup();
    }

    public static void u(float width, Modifier.Companion companion, Composer composer, int changed) {
        SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(width)), composer, changed);
    }

    /**
     * Undoes a canvas save and size change that the caller made earlier. The canvas is restored
     * first, then the draw size is set to the given value.
     */
    public static void y(DrawContext drawContext, long size) {
        drawContext.getCanvas().restore();
        drawContext.setSize_uvyYCjk(size);
    }

    public static void z(ComposableFunction2 block, int value, Composer composer, int applyValue) {
        composer.updateRememberedValue(value);
        composer.apply(Integer.valueOf(applyValue), block);
    }

    public static void v(float dp, StringBuilder sb, String suffix) {
        sb.append(Dp.toString_impl(dp));
        sb.append(suffix);
    }

    public static void w(long color, StringBuilder sb, String suffix) {
        sb.append(Color.toString_impl(color));
        sb.append(suffix);
    }

    /**
     * The helper call runs first, and a new IllegalEnumException comes back only if that call
     * returns normally. s follows the same pattern.
     */
    public static IllegalEnumException t(String message) {
        ListUtilsKt.throwNoSuchElementException(message);
        return new IllegalEnumException(0);
    }

    public static IllegalEnumException s() {
        SnapshotStateMapKt.unsupported();
        return new IllegalEnumException(0);
    }

    /**
     * One step of the usual hash accumulation: the value's hash is added to result and the sum is
     * multiplied. For example, with result 0 and multiplier 31, the int 5 gives (5 + 0) * 31 =
     * 155. Overflow wraps silently, and e and d take result and multiplier first, unlike the
     * others.
     */
    public static int j(String value, int result, int multiplier) {
        return (value.hashCode() + result) * multiplier;
    }
    public static int g(long color, int result, int multiplier) {
        return (Color.hashCode_impl(color) + result) * multiplier;
    }
    public static int B(float dp, int result, int multiplier) {
        return (Dp.hashCode_impl(dp) + result) * multiplier;
    }
    public static int e(int result, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + result) * multiplier;
    }
    public static int b(float value, int result, int multiplier) {
        return (Float.hashCode(value) + result) * multiplier;
    }
    public static int D(long value, int result, int multiplier) {
        return (Long.hashCode(value) + result) * multiplier;
    }
    public static int d(int result, int multiplier, TextStyle style) {
        return (style.hashCode() + result) * multiplier;
    }
    public static int c(int value, int result, int multiplier) {
        return (Integer.hashCode(value) + result) * multiplier;
    }

    /**
     * Offset that centres a placeable along one axis when divisor is 2, so a total of 100 and a
     * width of 40 give 30. Integer division truncates, and the result is negative when the
     * placeable is larger than the total. f does the same for height.
     */
    public static int C(int totalWidth, Placeable placeable, int divisor) {
        return (totalWidth - placeable.getWidth()) / divisor;
    }
    public static int f(int totalHeight, Placeable placeable, int divisor) {
        return (totalHeight - placeable.getHeight()) / divisor;
    }

    /**
     * Measures with the given constraints and appends the placeable, so the list keeps the order
     * of measuring. The return value is only the sum of the two ints passed in and does not depend
     * on the placeable.
     */
    public static int i(Measurable measurable, long constraints, ArrayList list, int currentW, int currentH) {
        Placeable placeable = measurable.measure_BRTryo0(constraints);
        list.add(placeable);
        return currentW + currentH;
    }

    public static String m(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Returns the builder's whole content after the append, not just the added part, and the
     * builder keeps it for later appends. q does the same with a string.
     */
    public static String p(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static String q(StringBuilder sb, String s, char c) {
        sb.append(s);
        sb.append(c);
        return sb.toString();
    }

    public static String n(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Each call resets the state's cached X as a side effect before returning the text length.
     */
    public static int h(BaseTextPreparedSelection textPreparedSelection) {
        textPreparedSelection.getState().resetCachedX();
        return textPreparedSelection.getText$foundation_release().length();
    }

    public static String o(String prefix, int value, char c) {
        return new StringBuilder(prefix).append(value).append(c).toString();
    }

    /**
     * Records name with the boxed Dp in the given sequence, then returns the inspector's own
     * property sequence so the caller can chain the next entry. l records a boxed Boolean the same
     * way.
     */
    public static ValueElementSequence k(float value, ValueElementSequence valueElementSequence, String name, InspectorInfo inspectorInfo) {
        valueElementSequence.set(name, Dp.box_impl(value));
        return inspectorInfo.getProperties();
    }

    public static ValueElementSequence l(boolean value, ValueElementSequence valueElementSequence, String name, InspectorInfo inspectorInfo) {
        valueElementSequence.set(name, (Object) Boolean.valueOf(value));
        return inspectorInfo.getProperties();
    }
}
