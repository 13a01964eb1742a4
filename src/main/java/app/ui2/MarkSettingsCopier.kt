package app.ui2

import cloud.renrira.classcheck.data.MarkSettingsEntity

private class MarkSettingsCopier(
    private val stage: Int,
    private val selectAll: Int
) : (MarkSettingsEntity) -> MarkSettingsEntity {
    override fun invoke(p1: MarkSettingsEntity): MarkSettingsEntity {
        // selectAll picks the field to set: 0 sets rewardPerStage, 1 sets defaultRewardCount, and
        // any other value throws.
        return when (selectAll) {
            0 -> p1.copy(
                rewardPerStage = stage,
            )

            1 -> p1.copy(
                defaultRewardCount = stage,
            )

            else ->  {
                throw IndexOutOfBoundsException("Collection doesn't contain element at index $stage.")
            }
        }
    }
}
