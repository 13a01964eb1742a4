/*
 * Composable content that draws two short text lines for one student: the completion rate with a
 * prefix and percent suffix, then the missing count. Both lines use the captured font size and
 * line height with medium weight. The first line is muted, and the second is brand orange only
 * when something is missing. When the change flags allow, the whole body is skipped.
 */
package app.ui2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import cloud.renrira.classcheck.data.StudentSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StudentProgressText implements Function2 {
    public final StudentSummary student;
    public final long fontSize;
    public final long lineHeight;

    public StudentProgressText(StudentSummary studentSummary, long fontSize, long lineHeight) {
        this.student = studentSummary;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        long appBrandOrange;
        Composer $composer = (Composer) composer;
        int intValue = ((Integer) changed).intValue();
        // The body can be skipped only when the low two bits equal 2. For example, flags of 2
        // allow a skip, while 0 or 3 run it.
        if (!$composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2141759933, intValue, -1, "cloud.renrira.classcheck.StudentGridCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudentComponents.kt:610)");
            }
            StudentSummary studentSummary = this.student;
            String withAffixes = androidx.compose.animation.a_2.n(studentSummary.getDoneRate(), "完成 ", "%");
            long appMutedText = CommonComponentsKt.appMutedText($composer);
            long lineHeight = this.lineHeight;
            long fontSize = this.fontSize;
            TextKt.Text_Nvy7gAk(withAffixes, null, appMutedText, null, fontSize, null, FontWeight.Companion.getMedium(), null, 0L, null, null, lineHeight, 0, false, 1, 0, null, null, $composer, 1572864, 27648, 235434);
            String numbered = androidx.compose.animation.a_2.m(studentSummary.getMissingCount(), "未完成 ");
            // Example: a missing count of 0 takes the else branch and its color, while 1 or more
            // gives the brand orange. Each branch uses its own group key.
            if (studentSummary.getMissingCount() > 0) {
                $composer.startReplaceGroup(941977965);
                appBrandOrange = CommonComponentsKt.appBrandOrange($composer);
                $composer.endReplaceGroup();
            } else {
                appBrandOrange = t.b_2.a($composer, $composer, 941978667);
            }
            TextKt.Text_Nvy7gAk(numbered, null, appBrandOrange, null, fontSize, null, FontWeight.Companion.getMedium(), null, 0L, null, null, lineHeight, 0, false, 1, 0, null, null, $composer, 1572864, 27648, 235434);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
