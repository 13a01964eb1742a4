/*
 * Draws one row of a lazy list by index, in one of two modes fixed by the public constructor used:
 * classroom rows built inline, or student rows drawn through statsPickerRow. Each constructor
 * stores its typed arguments in untyped fields, and invoke casts them back according to mode. A
 * row counts as selected when its id equals the id of selectedItem, and its click handler is a
 * ClickAction kept with remember across recompositions.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.nav.AppDivider
import app.shape.ShapeModifiers
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.StudentSummary

/**
 * Row content for the indexed classroom list (mode 0) and student list (mode 1),
 * with a divider below every row except the last.
 */
class ListItemContent private constructor(
    private val mode: Int,
    private val items: ArrayList<*>,
    private val selectedItem: Any?,
    private val selectedState: MutableState<*>,
    private val allItems: ArrayList<*>,
    private val onItemClick: Any?
) : @Composable LazyItemScope.(Int) -> Unit {
    /**
     * Classroom mode: onItemClick is a plain callback and selectedState holds a set of ids.
     */
    constructor(
        items: ArrayList<ClassroomEntity>,
        selectedItem: ClassroomEntity?,
        onItemClick: (ClassroomEntity) -> Unit,
        allItems: ArrayList<ClassroomEntity>,
        selectedState: MutableState<Set<Long>>
    ) : this(
        mode = 0,
        items = items,
        selectedItem = selectedItem,
        selectedState = selectedState,
        allItems = allItems,
        onItemClick = onItemClick
    )

    /**
     * Student mode: onItemClick is not a callback but a MutableState<Dialog?>, which is handed to
     * ClickAction together with selectedState.
     */
    constructor(
        items: ArrayList<StudentSummary>,
        selectedItem: StudentSummary?,
        selectedState: MutableState<Set<Long>?>,
        allItems: ArrayList<StudentSummary>,
        onItemClick: MutableState<Dialog?>
    ) : this(
        mode = 1,
        items = items,
        selectedItem = selectedItem,
        selectedState = selectedState,
        allItems = allItems,
        onItemClick = onItemClick
    )

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Mode 0 is the classroom branch; any other value falls to the student branch, and the
        // constructors only ever set 1.
        when (mode) {
            0 -> {
                val onSelect = onItemClick as (ClassroomEntity) -> Unit
                val item = items[index] as ClassroomEntity
                // A null selectedItem gives a null id, so no row is selected; with a selected
                // classroom id of 5, only the row whose id is 5 is marked.
                val selected = item.id == (selectedItem as ClassroomEntity?)?.id
                // remember keys on the callback and the item, so the ClickAction is rebuilt only
                // when either of them changes, not on every recomposition.
                val onClick = remember(onSelect, item) {
                    ClickAction(onSelect, item, selectedState as MutableState<Set<Long>>)
                }
                Row(
                    modifier = ShapeModifiers.rounded(Modifier.fillMaxWidth(), cornerRadius = 14)
                        .clickable(onClick = onClick)
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The check-circle icon is drawn in the same 28dp Box as the avatar, inset by
                    // 5dp, so a selected row shows it on top of the image.
                    Box(modifier = Modifier.size(28.dp), contentAlignment = Alignment.TopStart) {
                        AvatarImages.classroomAvatar(item.avatarUri, Modifier.fillMaxSize())
                        if (selected) {
                            Icon(
                                imageVector = Icons.Rounded.CheckCircle,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize().padding(5.dp),
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                    }

                    Spacer(modifier = Modifier.width(10.dp))

                    // weight(1f) gives the text column the remaining width, so a long name is cut
                    // to one ellipsized line instead of pushing the trailing check off the row.
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text(
                            text = item.name,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // For schoolYear 3 this reads "3 学年", and a disabled classroom gets " ·
                        // 已归档" appended.
                        Text(
                            text = "${item.schoolYear} 学年${if (item.isDisabled) " · 已归档" else ""}",
                            color = appMutedText(),
                            fontSize = 13.sp
                        )
                    }
                    if (selected) {
                        Icon(Icons.Rounded.Check, contentDescription = "已选择", tint = MaterialTheme.colorScheme.primary)
                    }
                }
                // Dividers are counted against allItems, not items: with three entries lastIndex
                // is 2, so rows 0 and 1 get a divider and row 2 does not, while an empty list
                // gives lastIndex -1 and no divider.
                if (index < allItems.lastIndex) {
                    Box(modifier = Modifier.fillMaxWidth().height(4.dp), contentAlignment = Alignment.Center) { AppDivider(thickness = 50.dp) }
                }
            }
            else -> {
                val student = items[index] as StudentSummary
                // For number 7 the label starts with "7号 ", followed by the student's name.
                val label = "${student.number}号 ${student.name}"
                val selected = student.id == (selectedItem as StudentSummary?)?.id
                // The keys are the selection state and the student, so a new selectedState or a
                // new student yields a new ClickAction.
                val onClick = remember(selectedState, student) {
                    ClickAction(student, selectedState as MutableState<Set<Long>?>, onItemClick as MutableState<Dialog?>, 1)
                }
                statsPickerRow(
                    label = label,
                    selected = selected,
                    onClick = onClick
                )
                // This uses the same divider rule as the classroom branch, so the last student row
                // has no divider.
                if (index < allItems.lastIndex) {
                    Box(modifier = Modifier.fillMaxWidth().height(4.dp), contentAlignment = Alignment.Center) { AppDivider(thickness = 50.dp) }
                }
            }
        }
    }
}
