package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Empty block for clearAndSetSemantics, leaving the node without semantics.  */
object ClearSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Intentionally sets nothing, so the cleared node exposes no semantics.
     */
    override operator fun invoke(value: SemanticsPropertyReceiver) {
    }
}
