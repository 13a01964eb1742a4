/*
 * Settings row for star and flower marks, each with a completion flag and a limit.
 */
package cloud.renrira.classcheck.data

data class MarkSettingsEntity(
    val id: Int = 1,
    val starsComplete: Boolean = false,
    val starLimit: Int = 1,
    val flowersComplete: Boolean = false,
    val flowerLimit: Int = 1,
    val legacyPreferencesPending: Boolean = false,
)
