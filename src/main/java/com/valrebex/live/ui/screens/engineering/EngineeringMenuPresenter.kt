/*
 * Reads and writes developer settings through the injected store and pushes them to the menu view.
 * refreshData loads the settings and hands them to the view on the main thread. A switch tap
 * writes the item's checked value into the loaded settings, saves them, and then calls
 * refreshData, so the list is rebuilt from stored state. All subscriptions collect in one
 * CompositeDisposable, which clear() empties when the view detaches.
 */
package com.valrebex.live.ui.screens.engineering

import app.dev.settings.DevSettingsStore
import app.live.action.ActionHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance

class EngineeringMenuPresenter(private val engineeringMenuView: EngineeringMenuView, kodeIn: DI) : DIAware by kodeIn {

    private val settingsStorage: DevSettingsStore by instance()
    private val logoutHandler: ActionHolder by instance()

    private val disposables = CompositeDisposable()

    /**
     * On completion this re-reads the settings instead of patching the list, and refreshData moves
     * the result to the main thread itself, whatever thread the save completes on.
     */
    private fun updateExampleBooleanSetting(item: BooleanSettingsItem) {
        disposables.add(
            settingsStorage.devSettings
                .flatMapCompletable {
                    // This changes the loaded settings object in place and then passes that same
                    // object to the save.
                    it.flag = item.checked
                    settingsStorage.saveDevSettings(it)
                }
                .subscribeBy(
                    onComplete = {
                        this.refreshData()
                    }
                )
        )
    }

    fun booleanSettingClicked(item: BooleanSettingsItem) {
        when (item.type) {
            SettingsType.EXAMPLE_BOOLEAN_SETTING -> updateExampleBooleanSetting(item)
            else -> { /* do nothing */
            }
        }
    }

    /**
     * clear() disposes the current subscriptions but leaves the container usable, so later
     * refreshData calls still work.
     */
    fun clear() {
        disposables.clear()
    }

    fun refreshData() {
        disposables.add(
            settingsStorage.devSettings
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        engineeringMenuView.refreshSettingsEntries(it)
                    }
                )
        )
    }

    /**
     * Only the LOGOUT_VIMEO type triggers an action, and the other two logout rows do nothing when
     * tapped.
     */
    fun settingClicked(item: SettingsItem) {
        when (item.type) {
            SettingsType.LOGOUT_VIMEO -> {
                logoutHandler.runAction()
            }
            else -> { /*do nothing */
            }
        }
    }
}
