package app.ui2

import cloud.renrira.classcheck.data.MarkSettingsEntity

internal class MarkSettingsCopier(
    private val stage: Int,
    private val selectAll: Int
) : (MarkSettingsEntity) -> MarkSettingsEntity {
    override fun invoke(p1: MarkSettingsEntity): MarkSettingsEntity {
        // selectAll picks the field to set: 0 sets starLimit, 1 sets flowerLimit, and any other
        // value throws.
        return when (selectAll) {
            0 -> p1.copy(
                starLimit = stage,
            )

            1 -> p1.copy(
                flowerLimit = stage,
            )

            else ->  {
                throw IndexOutOfBoundsException("Collection doesn't contain element at index $stage.")
            }
        }
    }
}
