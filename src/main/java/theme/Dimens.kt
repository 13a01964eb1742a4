package theme

import androidx.compose.ui.unit.dp

/**
 * Shared sizes in dp, fixed when the object loads.
 */
object Dimens {
    // largeIconSize is 56 dp; buttonHeight and stepperButtonSize reuse the 48 dp value.
    val largeIconSize = 56.dp
    val buttonHeight = 48.dp
    val stepperButtonSize = 48.dp
}
