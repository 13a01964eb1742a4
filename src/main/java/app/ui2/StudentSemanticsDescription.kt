/*
 * Builds a screen-reader description for a student by joining comma-separated parts. Number and
 * name always come first, followed by done or not done according to flip. A star count is added
 * only when showStars is set. Flower, flag and note parts are added only when present.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentEntity

class StudentSemanticsDescription(
    val student: StudentEntity,
    val flip: Boolean,
    val showStars: Boolean,
    val stars: StudentCheckStateEntity?,
    val photos: Map<String, *>,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val builder = StringBuilder()
        builder.append("${student.number}号 ${student.name}")
        builder.append(if (flip) "，已完成" else "，未完成")
        if (showStars) {
            builder.append("，优秀星 ${stars?.starCount ?: 0}颗")
        }
        // A null stars record counts as zero flowers, so the part is skipped; a flowerCount of 2
        // adds the part with 2.
        val flowerCount = stars?.flowerCount ?: 0
        if (flowerCount > 0) {
            builder.append("，钻石 $flowerCount 颗")
        }
        if (stars != null && stars.hasFlag) {
            builder.append("，有旗标")
        }
        // Only the presence of the student's id as a key matters here; the mapped value is never
        // read.
        if (photos.containsKey(student.id)) {
            builder.append("，有备注")
        }
        receiver.contentDescription = builder.toString()
    }
}
