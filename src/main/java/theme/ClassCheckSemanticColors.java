package theme;

import androidx.compose.ui.graphics.Color;

/**
 * Immutable set of six semantic colors, each a packed Color long, with value equality over all
 * six.
 */
public final class ClassCheckSemanticColors {
    public final long danger;
    public final long excellent;
    public final long flower;
    public final long mark;
    public final long success;
    public final long warning;

    public ClassCheckSemanticColors(long success, long excellent, long flower, long mark, long warning, long danger) {
        this.success = success;
        this.excellent = excellent;
        this.flower = flower;
        this.mark = mark;
        this.warning = warning;
        this.danger = danger;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassCheckSemanticColors)) {
            return false;
        }
        ClassCheckSemanticColors classCheckSemanticColors = (ClassCheckSemanticColors) obj;
        // Fields are compared one at a time with Color's equality on the packed value, and the
        // first mismatch returns false.
        if (!Color.equals_impl0(this.success, classCheckSemanticColors.success)) {
            return false;
        }
        if (!Color.equals_impl0(this.excellent, classCheckSemanticColors.excellent)) {
            return false;
        }
        if (!Color.equals_impl0(this.flower, classCheckSemanticColors.flower)) {
            return false;
        }
        if (!Color.equals_impl0(this.mark, classCheckSemanticColors.mark)) {
            return false;
        }
        if (!Color.equals_impl0(this.warning, classCheckSemanticColors.warning)) {
            return false;
        }
        return Color.equals_impl0(this.danger, classCheckSemanticColors.danger);
    }

    @Override
    public final int hashCode() {
        // Covers the same six fields in the same order as equals. A field added to one must be
        // added to both, or equal objects could hash differently.
        int result = Color.hashCode_impl(this.success) * 31;
        int withExcellent = androidx.compose.animation.a_2.g(this.excellent, result, 31);
        int withFlower = androidx.compose.animation.a_2.g(this.flower, withExcellent, 31);
        int withMark = androidx.compose.animation.a_2.g(this.mark, withFlower, 31);
        int withWarning = androidx.compose.animation.a_2.g(this.warning, withMark, 31);
        // danger is added last without a further multiply by 31.
        return Color.hashCode_impl(this.danger) + withWarning;
    }

    @Override
    public final String toString() {
        // Lists the fields in constructor order, giving text like
        // ClassCheckSemanticColors(success=…, …, danger=…).
        String successText = Color.toString_impl(this.success);
        String excellentText = Color.toString_impl(this.excellent);
        String flowerText = Color.toString_impl(this.flower);
        String markText = Color.toString_impl(this.mark);
        String warningText = Color.toString_impl(this.warning);
        String dangerText = Color.toString_impl(this.danger);
        return androidx.compose.ui.autofill.a_2.j("ClassCheckSemanticColors(success=", successText, ", excellent=", excellentText,
                ", flower=").append(flowerText).append(", mark=").append(markText).append(", warning=").append(warningText)
                .append(", danger=").append(dangerText).append(")").toString();
    }
}
