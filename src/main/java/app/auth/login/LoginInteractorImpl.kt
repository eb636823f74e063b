/*
 * Signs the user in through AccountApi for each provider, then saves the returned account in
 * VimeoAccountStore before emitting it. Subscribers therefore see success only once the save has
 * finished. Logout and loggedInUser use only the store, with no network call. Each operation is
 * passed as a lambda to fromSingleProvider, which turns the Single into an Observable of State.
 */
package app.auth.login

import api.account.AccountApi
import app.interactors.State
import app.interactors.fromSingleProvider
import app.live.account.store.VimeoAccountStore
import app.util.Maybe
import com.valrebex.live.service.model.vimeo.VmAccount
import io.reactivex.Observable

class LoginInteractorImpl(private val storage: VimeoAccountStore,
                          private val authApiController: AccountApi) : LoginInteractor {

    override fun loginWithFacebook(token: String): Observable<State<VmAccount>> {
        return fromSingleProvider {
            authApiController.logInWithFacebook(
                token
            ).flatMap {
                // toSingle re-emits the same account after the save completes, so a failed save
                // turns the whole login into an error even when the server accepted it.
                storage.saveAccount(it).toSingle { it }
            }
        }
    }

    override fun logout(): Observable<State<Unit>> {
        return fromSingleProvider {
            // The store deletion yields no value, so Unit is emitted to signal completion.
            storage.deleteAccount().toSingle { Unit }
        }
    }

    override fun loginWithGoogle(token: String): Observable<State<VmAccount>> {
        return fromSingleProvider {
            authApiController.logInWithGoogle(
                token
            ).flatMap {
                storage.saveAccount(it).toSingle { it }
            }
        }
    }

    override fun loginWithEmail(email: String, password: String): Observable<State<VmAccount>> {
        return fromSingleProvider {
            authApiController
                .logIn(email, password)
                .flatMap {
                    storage.saveAccount(it).toSingle { it }
                }
        }
    }

    override fun loggedInUser(): Observable<State<Maybe<VmAccount>>> {
        return fromSingleProvider {
            // The account is read from local storage only, so the answer reflects the last saved
            // login.
            storage.readAccount()
        }
    }
}
