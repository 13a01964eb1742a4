/*
 * Renders the five interaction settings as SettingToggle rows, each bound to a value and change
 * callback from the constructor; the fast-mode value also picks the text shown under the two
 * animation rows.
 */
package app.ui2

import androidx.compose.runtime.Composable

class InteractionSettingsContent2(
    val fastMode: Boolean,
    val onFastModeChange: (Boolean) -> Unit,
    val haptics: Boolean,
    val onHapticsChange: (Boolean) -> Unit,
    val buttonSound: Boolean,
    val onButtonSoundChange: (Boolean) -> Unit,
    val starAnimation: Boolean,
    val onStarAnimationChange: (Boolean) -> Unit,
    val gemAnimation: Boolean,
    val onGemAnimationChange: (Boolean) -> Unit
) {

    @Composable
    operator fun invoke() {
        // The fast-mode row omits the fifth argument the other four rows pass as true, so it gets
        // SettingToggle's behaviour for the omitted case.
        SettingToggle(
            "极速点按模式",
            "减少动画与过渡，适合连续点名；开启时优秀星和钻石动画暂停",
            fastMode,
            onFastModeChange
        )
        SettingToggle(
            "触觉反馈",
            "点学号和撤销时轻微震动，仍受系统触觉设置影响",
            haptics,
            onHapticsChange,
            true
        )
        SettingToggle(
            "按键音",
            "点学号时播放系统点击音，仍受手机音量设置影响",
            buttonSound,
            onButtonSoundChange,
            true
        )
        // While fast mode is on, the animation descriptions explain that they are paused
        SettingToggle(
            "优秀星动画",
            if (fastMode) "极速模式开启时暂停，关闭后恢复" else "给学生加优秀星时播放轻微动画",
            starAnimation,
            onStarAnimationChange,
            true
        )
        // The condition is negated relative to the star row but yields the same text for each
        // fast-mode value.
        SettingToggle(
            "钻石动画",
            if (!fastMode) "给学生加钻石时播放轻微动画" else "极速模式开启时暂停，关闭后恢复",
            gemAnimation,
            onGemAnimationChange,
            true
        )
    }
}
