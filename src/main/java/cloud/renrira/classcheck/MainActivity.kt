package cloud.renrira.classcheck

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.ui2.ClassCheckApp

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default styles: a transparent status bar and a scrimmed navigation bar, both following
        // the system's dark mode as read from the decor view's resources.
        enableEdgeToEdge()
        // setContent reuses a ComposeView already in the content view, and sets the view tree's
        // lifecycle, view model store and saved state owners only where none is present.
        setContent { ClassCheckApp() }
    }
}
