/*
 * Declares login, logout and session lookup, each returning an Observable of State; loggedInUser
 * wraps the account in Maybe so a missing session is a value, not an error.
 */
package app.auth.login

import app.interactors.State
import app.util.Maybe
import com.valrebex.live.service.model.vimeo.VmAccount
import io.reactivex.Observable

interface LoginInteractor {

    fun loginWithGoogle(token: String): Observable<State<VmAccount>>

    fun logout(): Observable<State<Unit>>

    fun loginWithFacebook(token: String): Observable<State<VmAccount>>

    fun loginWithEmail(email: String, password: String): Observable<State<VmAccount>>

    fun loggedInUser(): Observable<State<Maybe<VmAccount>>>
}
