package cloud.renrira.classcheck

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.c_2
import androidx.lifecycle.m0_2
import androidx.room.o0_2
import b.ClassFilterLambda
import b.EdgeToEdgeApi28
import b.EdgeToEdgeApi29
import b.EdgeToEdgeApi30
import b.EdgeToEdgeApi35
import b.EdgeToEdgeBase
import b.SwitchAnimationAction
import b.SwitchTransitionAction
import c.ContentLayout
import app.ui2.DialogLambdas

class MainActivity : SwitchAnimationAction() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val darkCheck = c_2(25)
        val darkCallback = ClassFilterLambda(0, 0, darkCheck)
        val lightCheck = c_2(25)
        val lightCallback = ClassFilterLambda(
            SwitchTransitionAction.startKind,
            SwitchTransitionAction.kind,
            lightCheck,
        )
        val decorView = window.decorView
        // Both checks read the decor view's resources once, before the edge-to-edge setup runs.
        val darkResult = darkCheck.invoke(decorView.resources) as Boolean
        val lightResult = lightCheck.invoke(decorView.resources) as Boolean
        // The implementation is picked once per process by API level and cached.
        var edgeToEdge: EdgeToEdgeBase? = SwitchTransitionAction.edgeToEdgeImpl
        if (edgeToEdge == null) {
            val sdk = Build.VERSION.SDK_INT
            // Ordered from the highest API level down so the newest matching implementation wins;
            // reordering would pick an older one on newer devices.
            edgeToEdge = if (sdk >= 35) {
                EdgeToEdgeApi35()
            } else if (sdk >= 30) {
                EdgeToEdgeApi30()
            } else if (sdk >= 29) {
                EdgeToEdgeApi29()
            } else if (sdk >= 28) {
                EdgeToEdgeApi28()
            } else {
                EdgeToEdgeBase()
            }
            SwitchTransitionAction.edgeToEdgeImpl = edgeToEdge
        }
        edgeToEdge.enableEdgeToEdge(
            darkCallback,
            lightCallback,
            window,
            decorView,
            darkResult,
            lightResult,
        )
        // Runs after enableEdgeToEdge, on the same cached implementation.
        edgeToEdge.configureWindow(window)
        val content = DialogLambdas.dialogLambda1
        val contentParams = ContentLayout.layoutParams
        val existingView = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val composeView = existingView as? ComposeView
        // If the content already holds a ComposeView, only its content is replaced, so a second
        // view is never added.
        if (composeView != null) {
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
        } else {
            val moduleInfo = ComposeView(this)
            moduleInfo.setParentCompositionContext(null)
            moduleInfo.setContent(content)
            val decorView = window.decorView
            // Each tag is set only when its lookup on the decor view returns null, so an owner
            // already present is never replaced. They are set before setContentView attaches the
            // ComposeView.
            if (m0_2.c(decorView) == null) {
                decorView.setTag(R.id.view_tree_lifecycle_owner, this)
            }
            if (m0_2.d(decorView) == null) {
                decorView.setTag(R.id.view_tree_view_model_store_owner, this)
            }
            if (o0_2.z(decorView) == null) {
                decorView.setTag(R.id.view_tree_saved_state_registry_owner, this)
            }
            setContentView(moduleInfo, contentParams)
        }
    }
}
