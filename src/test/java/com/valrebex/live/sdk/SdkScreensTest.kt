/*
 * Drives the live SDK's screens inside the launched app: each test shows a screen through host,
 * types and taps on it, lets the main loop settle, then reads back what the screen stored in the
 * dependency container, the account store or the window. One AppHost per test instance is launched
 * with capture allowed as the instance is built, so every test begins on the launched activity.
 * signIn collects the grants that the login screen sends and is closed after each test. Login,
 * RTMP destinations, the privacy lists and the photo wrapper are covered, as is an API error built
 * from a body that is not JSON.
 */
package com.valrebex.live.sdk

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import api.error.VimeoApiException
import app.destination.RtmpDestination
import app.live.account.store.SecureVimeoAccountStore
import app.rx.subject.EventSubject
import app.stream.destinations.SelectedDestinations
import app.stream.privacy.DefaultPrivacyStore
import com.valrebex.live.R
import com.valrebex.live.host.AppHost
import com.valrebex.live.host.allowCapture
import com.valrebex.live.host.RtmpDestinationsFragment
import com.valrebex.live.host.SignInStandIn
import com.valrebex.live.host.sdkDialog
import com.valrebex.live.host.sdkScreen
import com.valrebex.live.host.showScreen
import com.valrebex.live.service.model.facebook.FbPrivacy
import com.valrebex.live.service.model.facebook.FbPrivacyType
import com.valrebex.live.service.model.vimeo.VmPrivacyType
import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.service.model.youtube.YtPrivacy
import com.valrebex.live.ui.screens.live.LiveTabType
import com.valrebex.live.ui.screens.main.MainActivity
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** The live SDK's screens, shown by the host as the app shows its download screen. */
@RunWith(RobolectricTestRunner::class)
class SdkScreensTest {

    /**
     * The login tests read the grants collected here; the tearDown close runs after each test, a
     * failing one included.
     */
    private val signIn = SignInStandIn()
    /**
     * JUnit builds a new instance for each test method, so each test gets a freshly launched host.
     */
    private val host = AppHost().allowCapture().launch() // the permission panel would take every touch
    /**
     * A getter, so each use reads the container of host.app at the time of the call.
     */
    private val di get() = (host.app as DIAware).di.direct

    @After
    fun tearDown() = signIn.close()

    /**
     * Shows the login screen, types both fields by view id and taps login; the 1500 ms settle
     * leaves time for the sign-in call and the activity restart before the caller checks anything.
     */
    private fun logIn(email: String, password: String) {
        host.showScreen(sdkScreen("VmLoginFragment"))
        host.act("type:emailEt=$email")
        host.act("type:passwordEt=$password")
        host.act("tap:loginBtn")
        host.settle(1500)
    }

    @Test
    fun loginWithEmailAndPasswordStoresTheAccountAndRestartsTheApp() {
        // Kept so the test can check after login that this activity is finishing and a different
        // MainActivity has taken its place.
        val first = host.activity
        logIn("sam@example.com", "s3cret")
        val grant = signIn.grants.single()
        // A password grant must carry the typed email and password as its username and password
        // fields.
        assertEquals(listOf("sam@example.com", "s3cret", "password"), listOf(grant["username"], grant["password"], grant["grant_type"]))
        val account = SecureVimeoAccountStore.readAccount().blockingGet().value!!
        assertTrue(account.accessToken.startsWith("token-"))
        assertEquals("sam", account.user.name)
        assertTrue(first!!.isFinishing)
        assertTrue(host.activity is MainActivity && host.activity !== first)
    }

    @Test
    fun loginWithAnEmptyPasswordShowsTheCodesErrorAndCallsNoService() {
        logIn("sam@example.com", "")
        host.findText("Error: Email and password must be set.")
        // The empty password is refused before any request: no grant reaches signIn and the
        // account store stays without a value.
        assertTrue(signIn.grants.isEmpty())
        assertFalse(SecureVimeoAccountStore.readAccount().blockingGet().hasValue())
    }

    /** A gateway's error page is no JSON: the API error still carries the HTTP status. */
    @Test
    fun apiErrorWithAnHtmlBodyKeepsItsHttpStatus() {
        // The response has status 502 and an HTML body, so the status has to come from the
        // response and not from parsing the body.
        val error = VimeoApiException(Response.error<Any>(502, "<html><body>502 Bad Gateway</body></html>".toResponseBody()))
        assertEquals(502, error.statusCode)
    }

    private fun fillRtmp(title: String, url: String, key: String) {
        // Reuses the open SDK dialog's screen when there is one, so repeated calls edit the same
        // form; otherwise it shows the RTMP destination screen. The settle lets the field
        // listeners update the action button.
        val screen = host.sdkDialog()?.screen()?.requireView() ?: host.showScreen(sdkScreen("RtmpDestinationFragment")).requireView()
        screen.findViewById<EditText>(R.id.titleTextView).setText(title)
        screen.findViewById<EditText>(R.id.urlTextView).setText(url)
        screen.findViewById<EditText>(R.id.keyTextView).setText(key)
        host.settle(100)
    }

    @Test
    fun rtmpDestinationWithValidUrlIsSavedAndListed() {
        fillRtmp("My server", "rtmp://live.example.com/app", "key-123")
        // Saving puts the destination into SelectedDestinations, where it must be the only entry.
        host.act("tap:actionView")
        host.settle(1000)
        val selected = di.instance<SelectedDestinations>().selectedDestinations
        val saved = selected.blockingGet().single() as RtmpDestination
        assertEquals(listOf("My server", "rtmp://live.example.com/app", "key-123"), listOf(saved.title, saved.url, saved.key))
        host.showScreen(RtmpDestinationsFragment())
        host.settle(500)
        // A tap on the listed row unselects it (removed from the selected ones), the next selects it again.
        val row = host.findText("My server").parent.parent as View
        // Each click toggles the row's selection: the first empties the selected list, the second
        // brings the destination back as active.
        row.performClick()
        host.settle(500)
        assertTrue(selected.blockingGet().isEmpty())
        row.performClick()
        host.settle(500)
        assertTrue((selected.blockingGet().single() as RtmpDestination).isActive)
    }

    @Test
    fun rtmpDestinationWithInvalidUrlIsRefused() {
        // Blank fields keep the action off.
        fillRtmp("My server", "http://live.example.com/app", " ")
        // The key here is a single space, so the action stays disabled although the title and URL
        // are filled.
        assertFalse(host.find("actionView").isEnabled)
        // With every field filled the action is enabled, but the http scheme makes the save fail
        // with the message below, and nothing is selected.
        fillRtmp("My server", "http://live.example.com/app", "key-123")
        host.act("tap:actionView")
        host.findText("This destination cannot be used for streaming.")
        assertTrue(di.instance<SelectedDestinations>().selectedDestinations.blockingGet().isEmpty())
    }

    /** With nothing saved, the destination list shows its empty state: the title over the message. */
    @Test
    fun emptyDestinationListShowsItsTitleOverItsMessage() {
        host.showScreen(RtmpDestinationsFragment())
        host.settle(500)
        val title = host.findText("Nothing here yet")
        val frame = title.parent as ViewGroup
        // The empty state's title must be child 0 and its message child 1 of the same parent.
        assertEquals(listOf(title, host.findText("There are no items to show.")), listOf(frame.getChildAt(0), frame.getChildAt(1)))
    }

    /**
     * Shows the named privacy list, looks up its heading and each expected option by text, then
     * taps the chosen option.
     */
    private fun choosePrivacy(screen: String, options: List<String>, choice: String) {
        host.showScreen(sdkScreen(screen))
        host.findText("Privacy")
        options.forEach { host.findText(it) }
        host.act("tap:\"$choice\"")
    }

    private fun leavePrivacy() {
        // Dismissing the dialog is what the privacy tests treat as leaving; the settle lets the
        // dismiss handling store or roll back the choice.
        host.sdkDialog()!!.dismiss()
        host.settle(300)
    }

    /**
     * blockingFirst waits until the subject has a video, so a caller must select one first, as the
     * destinations tap does.
     */
    private fun selectedVideoPrivacy() = di.instance<EventSubject<VmVideo>>().observable.blockingFirst().privacy.type

    @Test
    fun vimeoPrivacyListShowsItsOptionsAndStoresTheChoiceInTheSelectedVideo() {
        // The destinations button (on the capture screen, under the download screen) selects the video whose privacy the list edits.
        host.act("tap:exit")
        // This tap selects the video whose privacy the list then edits.
        host.act("tap:buttonDestinations")
        choosePrivacy("VmPrivacyListFragment",
            listOf("Anyone", "Only me", "Private link", "Hidden", "Password protected", "People I follow"), "Only me")
        leavePrivacy()
        assertEquals(VmPrivacyType.ONLY_ME, selectedVideoPrivacy())
    }

    @Test
    fun vimeoPasswordPrivacyLeftWithoutPasswordIsRolledBack() {
        host.act("tap:exit")
        host.act("tap:buttonDestinations")
        // Kept so that the value after leaving can be compared with the one from before the list
        // was opened.
        val before = selectedVideoPrivacy()
        choosePrivacy("VmPrivacyListFragment", listOf("Password protected"), "Password protected")
        // The choice applies at once; only leaving without a password undoes it.
        assertEquals(VmPrivacyType.PASSWORD_PROTECTED, selectedVideoPrivacy())
        leavePrivacy()
        assertEquals(before, selectedVideoPrivacy())
        // Leaving puts the window back into resizing for the keyboard.
        val adjust = host.activity!!.window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST
        // The mask keeps only the adjust bits of softInputMode, so other flags on the window do
        // not affect the check.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, adjust)
    }

    @Test
    fun facebookPrivacyListShowsItsOptionsAndStoresTheChoice() {
        choosePrivacy("FbPrivacyListFragment", listOf("Public", "Friends", "Only me"), "Friends")
        leavePrivacy()
        // FbPrivacy is compared by value with the stored one.
        assertEquals(FbPrivacy(FbPrivacyType.FRIENDS), di.instance<DefaultPrivacyStore>().facebookPrivacy.blockingGet())
    }

    @Test
    fun youtubePrivacyListShowsItsOptionsAndStoresTheChoice() {
        choosePrivacy("YtPrivacyListFragment", listOf("Public", "Unlisted", "Private"), "Unlisted")
        leavePrivacy()
        assertEquals(YtPrivacy.UNLISTED, di.instance<DefaultPrivacyStore>().youtubePrivacy.blockingGet())
    }

    @Test
    fun uploadWrapperTapReachesTheLiveTabsAndSelectsThePhotoTab() {
        val pager = host.find("viewPager") as ViewPager
        // Starting on RECORD makes the switch to PHOTO show as a change of currentItem.
        pager.currentItem = LiveTabType.RECORD.position
        host.showScreen(sdkScreen("PhotoWrapperFragment"))
        host.act("tap:\"Stub upload fragment\"")
        assertEquals(LiveTabType.PHOTO.position, pager.currentItem)
    }
}
