package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.ui2.DefaultStateFactory

object ThemedTextComposable {
    /**
     * The semantic point colours of the current theme. Outside ClassCheckTheme it holds the light
     * set.
     */
    val LocalPointTones: ProvidableCompositionLocal<ClassCheckSemanticColors> =
        staticCompositionLocalOf { DefaultStateFactory(3)() as ClassCheckSemanticColors }
}
