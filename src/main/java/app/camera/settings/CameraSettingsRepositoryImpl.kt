/*
 * Holds camera settings in memory, merges stored values into them when observed, and saves updates
 * before pushing them to observers on the main thread.
 */
package app.camera.settings

import android.annotation.SuppressLint
import com.valrebex.live.ui.screens.camera_settings.model.CameraSettingsConfig
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

@SuppressLint("CheckResult")
class CameraSettingsRepositoryImpl(private val cameraSettingsStorage: CameraSettingsStorage) : CameraSettingsRepository {

    /**
     * Starts as defaults; loading replaces only gridEnabled with the stored value.
     */
    private var currentSettings: CameraSettingsConfig = provideDefaultSettings()
    private val settingsSubject = PublishSubject.create<CameraSettingsConfig>()

    private fun copyNeededFieldsFromStorageSettings(storageSettings: CameraSettingsConfig) =
        currentSettings.copy(gridEnabled = storageSettings.gridEnabled)
            .apply { currentSettings = this }

    private fun provideDefaultSettings() = CameraSettingsConfig()

    /**
     * Empty storage falls back to defaults before the merge; an error returns defaults and leaves
     * currentSettings unchanged.
     */
    private fun loadStoredSettings() = cameraSettingsStorage
        .loadSettings()
        .switchIfEmpty(Single.fromCallable(::provideDefaultSettings))
        .map(::copyNeededFieldsFromStorageSettings)
        .onErrorReturn { provideDefaultSettings() }

    /**
     * The subject is subscribed only after the load completes, and each subscriber runs its own
     * load; PublishSubject does not replay values sent before that.
     */
    override fun observeSettings(): Observable<CameraSettingsConfig> = settingsSubject
        .startWith(loadStoredSettings().toObservable())

    /**
     * currentSettings changes before the write; observers get it only once the write completes,
     * and a failed write emits nothing.
     */
    override fun updateSettings(cameraSettingsConfig: CameraSettingsConfig) {
        Observable.just(cameraSettingsConfig)
            .subscribeOn(Schedulers.io())
            .doOnNext { currentSettings = it }
            .flatMapCompletable { cameraSettingsStorage.setCameraSettings(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {}, onComplete = { settingsSubject.onNext(currentSettings) })
    }
}
