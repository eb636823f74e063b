/*
 * Drives the login screen. initialize builds the interactor, checks for a stored account and fires
 * loginSuccess if one exists. loginWithEmail runs an email login and routes the result to
 * loginSuccess or errorMessage. initialize must run before loginWithEmail, and every subscription
 * is composed with untilClearedObservableWrapped.
 */
package app.auth.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.account.AccountApi
import app.auth.login.LoginInteractor
import app.auth.login.LoginInteractorImpl
import app.interactors.State
import app.interactors.subscribeByState
import app.interactors.subscribeToStateSuccess
import app.live.account.store.VimeoAccountStore
import app.livedata.ext.SingleLiveEvent
import app.livedata.ext.castAndSet
import com.valrebex.live.service.model.vimeo.VmAccount
import com.valrebex.live.ui.screens.common.BaseViewModel
import io.reactivex.Observable

class LoginViewModel : BaseViewModel() {

    /**
     * Calling loginWithEmail before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var loginInteractor: LoginInteractor

    /**
     * Triggered when the user successfully logged in
     * So Observers can updated the UI accordingly
     */
    val loginSuccess: LiveData<Unit> = MutableLiveData<Unit>()

    /**
     * Triggered when login flow fail due API Error
     */
    val errorMessage: LiveData<String> = SingleLiveEvent<String>()

    val toastMessage: LiveData<String> = MutableLiveData<String>()

    val snackbarMessage: LiveData<String> = MutableLiveData<String>()

    private val onSuccess: (VmAccount) -> Unit = { loginSuccess.castAndSet(Unit) }

    /**
     * When the exception has no message, its class name is used, so a bare IOException shows
     * "Error: IOException".
     */
    private val onError: (Throwable) -> Unit = { errorMessage.castAndSet("Error: ${it.message ?: it::class.simpleName}") }

    fun initialize(context: Context, vmStorage: VimeoAccountStore) {
        loginInteractor = LoginInteractorImpl(vmStorage, AccountApi(context))
        // Will notify if the just started screen has to finish
        // if user is already logged in
        loginInteractor.loggedInUser()
            .compose(untilClearedObservableWrapped())
            .subscribeToStateSuccess {
                // Only a present account fires loginSuccess; an empty Maybe leaves the screen
                // open, and a failed read is ignored because only success is observed.
                if (it.hasValue()) {
                    loginSuccess.castAndSet(Unit)
                }
            }
    }

    fun loginWithEmail(email: String, password: String) {
        subscribe { loginInteractor.loginWithEmail(email, password) }
    }

    private fun subscribe(observableProvider: () -> Observable<State<VmAccount>>) {
        observableProvider()
            .compose(untilClearedObservableWrapped())
            .subscribeByState(onSuccess = onSuccess, onFail = onError)
    }
}
