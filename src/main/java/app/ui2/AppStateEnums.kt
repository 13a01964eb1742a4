package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.Redeem
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.graphics.vector.ImageVector

/** The main tabs, in the order the navigation shows them. */
enum class ActionKind(val label: String, val icon: ImageVector) {
    Check("点记", Icons.Rounded.CheckCircle),
    Students("学生", Icons.Rounded.Groups),
    Records("记录", Icons.Rounded.History),
    Rewards("奖励", Icons.Rounded.Redeem),
    Mine("我的", Icons.Rounded.AccountCircle),
}

/** Pages of the check tab: class selection, class home, new record, check grid. */
enum class CheckPage { Selection, Home, NewRecord, Grid }

/** Pages of the mine tab; Home is its main page. */
enum class HomeTab { Home, Profile, Classes, Career, Stats, Settings, About }

/** Theme choice; [value] is what the "appearanceMode" preference stores. */
enum class AppearanceMode(val value: String, val label: String) {
    System("system", "跟随系统"),
    Light("light", "浅色"),
    Dark("dark", "深色"),
}

/** What a student's check button shows; [value] is what the "studentLabelMode" preference stores. */
enum class LabelMode(val value: String, val label: String) {
    NUMBER("number", "学号"),
    NAME("name", "姓名"),
    NUMBER_NAME("number_name", "学号+姓名"),
}

/** What a tap on a student records. The record's UI settings store the constant name. */
enum class CheckMode(val label: String) {
    Completion("完成"),
    Excellent("优秀"),
    Flower("小红花"),
}

/** Which students the check grid shows. The record's UI settings store the constant name. */
enum class ButtonStyle2(val label: String) {
    All("全部"),
    Incomplete("未完成"),
    Completed("已完成"),
    Excellent("优秀"),
    Diamond("钻石"),
    Flag("标记"),
}

/** Date filter of the records page, in the order its dialog lists them. */
enum class DateFilterMode(val label: String) {
    AllTime("全部时间"),
    Last7Days("近 7 天"),
    Last30Days("近 30 天"),
    Last90Days("近 90 天"),
    CustomDay("指定日期"),
    CustomRange("自定义范围"),
}

/** Sort order of the students page. */
enum class SortKey { Number, Pinned, Flowers, Excellent, Missing }

/**
 * The constant name is saved, so renaming a CheckPage constant makes restoring old saved state
 * throw from valueOf.
 */
val checkPageSaver: Saver<CheckPage, Any> = Saver(
    save = { state -> state.name },
    restore = { value -> CheckPage.valueOf(value as String) },
)

/** Saves the grid filter by constant name, like checkPageSaver. */
val checkFilterSaver: Saver<ButtonStyle2, Any> = Saver(
    save = { state -> state.name },
    restore = { value -> ButtonStyle2.valueOf(value as String) },
)
