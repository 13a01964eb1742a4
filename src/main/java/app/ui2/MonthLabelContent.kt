/*
 * Shows a month count as row text; for example, months = 3 renders "3个月".
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class MonthLabelContent(
    private val months: Int
) {
    @Composable
    fun RowScope.invoke() {
        Text("${months}个月")
    }
}
