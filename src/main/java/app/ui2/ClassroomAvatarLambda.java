/*
 * Draws one of two small parts of a classroom entry with a Composer: kind 0 draws the classroom
 * avatar in a clipped, rounded square, and any other kind draws the classroom name as text. Both
 * branches read boxed change flags and ask shouldExecute whether to draw; if not, they skip to the
 * end of the group. When tracing is on, each draw is wrapped in traceEventStart and traceEventEnd
 * calls.
 */
package app.ui2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.unit.Dp;

import cloud.renrira.classcheck.data.ClassroomEntity;

import kotlin.jvm.functions.Function2;

/**
 * CheckClassHomePage 中班级头像与 ClassManagementPage 中班级名称的 Lambda 实现
 */
public final class ClassroomAvatarLambda implements Function2 {
    /**
     * The value 0 selects the avatar branch, and any other value selects the name text.
     */
    public final int kind;
    /**
     * This may be null for kind 0, which then passes a null avatar URI. The name branch calls
     * getName() on it directly, so it must be non-null there.
     */
    public final ClassroomEntity classroom;

    public ClassroomAvatarLambda(ClassroomEntity classroom, int kind) {
        this.kind = kind;
        this.classroom = classroom;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                Composer c = (Composer) composer;
                // The flags must arrive as an Integer; any other Number type fails this cast.
                int changedFlags = ((Integer) changed).intValue();
                // Flags whose low two bits equal 2 make the first argument false. For example, 6 &
                // 3 = 2 gives false, while 4 & 3 = 0 gives true, and the low bit goes as the
                // second argument.
                if (c.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(972854403, changedFlags, -1, "cloud.renrira.classcheck.CheckClassHomePage.<anonymous>.<anonymous> (CheckScreen.kt:410)");
                    }
                    // The size comes first and the clip second, giving a 31 dp square with corners
                    // rounded at 10 dp.
                    AvatarImages.classroomAvatar(classroom != null ? classroom.getAvatarUri() : null, ClipKt.clip(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(31)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(10))), c, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    c.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer c = (Composer) composer;
                int changedFlags = ((Integer) changed).intValue();
                if (c.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1144656046, changedFlags, -1, "cloud.renrira.classcheck.ClassManagementPage.<anonymous>.<anonymous> (ClassManagementScreen.kt:746)");
                    }
                    TextKt.Text_Nvy7gAk(classroom.getName(), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    c.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
