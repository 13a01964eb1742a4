package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Immutable set of six semantic colors, with value equality over all six.
 */
@Immutable
data class ClassCheckSemanticColors(
    val success: Color,
    val excellent: Color,
    val flower: Color,
    val mark: Color,
    val warning: Color,
    val danger: Color,
)
