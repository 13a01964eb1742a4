package smoke

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun composeRuns() {
        val c = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        c.get().setContent { MaterialTheme { Text("hello") } }
        shadowOf(Looper.getMainLooper()).idle()
        val roots = android.view.WindowManagerGlobal.getInstance().let {
            val m = it.javaClass.getDeclaredMethod("getRootViews", android.os.IBinder::class.java); m.isAccessible = true; m.invoke(it, null)
        }
        println("ROOTS=$roots")
    }
}
