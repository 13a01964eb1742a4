package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.AppBareSection
import theme.ThemedTextComposable

/** Secondary text and inactive icons. */
@Composable
fun appMutedText(): Color = MaterialTheme.colorScheme.onSurfaceVariant

@Composable
fun appBrandBlue(): Color = MaterialTheme.colorScheme.primary

@Composable
fun appBrandOrange(): Color = ThemedTextComposable.LocalPointTones.current.warning

@Composable
fun appFlower(): Color = ThemedTextComposable.LocalPointTones.current.flower

@Composable
fun appGold(): Color = ThemedTextComposable.LocalPointTones.current.excellent

@Composable
fun appTeal(): Color = ThemedTextComposable.LocalPointTones.current.success

/** Title of a page or of its header row. */
@Composable
fun pageTitle(text: String) {
    Text(text, color = MaterialTheme.colorScheme.onSurface, fontSize = 22.sp, fontWeight = FontWeight.Black)
}

/**
 * A page body: a full-size column of sections. It scrolls when [history] is true; a page whose
 * content fills the height itself (weight or a lazy list) passes false.
 */
@Composable
fun pageColumn(history: Boolean = true, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .then(if (history) Modifier.verticalScroll(rememberScrollState()) else Modifier)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        content = content,
    )
}

/**
 * A section on a surface card: the section header (an [action] slot takes the icon's place) and
 * the content below it.
 */
@Composable
fun sectionCard(
    title: String,
    icon: ImageVector?,
    action: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
    ) {
        Box(Modifier.padding(16.dp)) {
            AppBareSection(title, icon, action, content)
        }
    }
}

/** A chip showing [label], drawn as chosen while [selected]. */
@Composable
fun filterChip(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    FilterChip(selected = selected, onClick = onClick, label = { Text(label) }, modifier = modifier)
}

/** Clips the content to a rounded rectangle with the given corner radius. */
fun Modifier.roundedClip(radius: Dp): Modifier = clip(RoundedCornerShape(radius))
