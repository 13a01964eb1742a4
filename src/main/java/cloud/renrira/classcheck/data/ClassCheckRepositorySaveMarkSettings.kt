package cloud.renrira.classcheck.data

internal suspend fun ClassCheckRepository.saveMarkSettingsValidated(settings: MarkSettingsEntity) {
    require(settings.starLimit in 1..20) { "数量上限必须为 1～20" }
    require(settings.flowerLimit in 1..20) { "数量上限必须为 1～20" }
    // A saved copy never waits for legacy preferences, whatever the input says.
    dao.upsertMarkSettings(settings.copy(legacyPreferencesPending = false))
}
