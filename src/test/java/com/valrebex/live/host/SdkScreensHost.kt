package com.valrebex.live.host

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.destination.FacebookDestination
import app.destination.YtDestinationEntity
import app.destinations.mapping.RtmpDestinationRepository
import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpServer
import com.valrebex.live.R
import com.valrebex.live.demo.screens.login.VmLoginFragment
import com.valrebex.live.service.model.facebook.FbPrivacy
import com.valrebex.live.service.model.facebook.FbPrivacyType
import com.valrebex.live.service.model.facebook.FbUser
import com.valrebex.live.service.model.youtube.YtAccount
import com.valrebex.live.service.model.youtube.YtPrivacy
import com.valrebex.live.service.model.youtube.YtSnippet
import com.valrebex.live.ui.screens.common.dialog.RouterDialogFragment
import com.valrebex.live.ui.screens.common.fragment.RouterDialogChildFragment
import com.valrebex.live.ui.screens.destinations.common.BaseDestinationViewModel
import com.valrebex.live.ui.screens.destinations.common.BaseDestinationsFragment
import com.valrebex.live.ui.screens.destinations.privacy.facebook.FbPrivacyListFragment
import com.valrebex.live.ui.screens.destinations.privacy.vimeo.VmPrivacyListFragment
import com.valrebex.live.ui.screens.destinations.privacy.youtube.YtPrivacyListFragment
import com.valrebex.live.ui.screens.destinations.rtmp.RtmpDestinationFragment
import com.valrebex.live.ui.screens.destinations.rtmp.RtmpStreamDestination
import com.valrebex.live.ui.screens.upload.PhotoWrapperFragment
import org.kodein.di.direct
import org.kodein.di.instance
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.reflect.KClass

/**
 * The host app's side of the live SDK's screens (login, streaming destinations, RTMP destination,
 * privacy lists, upload wrapper): nothing in the app navigates to them, so the host shows them the
 * way the app shows its download screen, and gives the sign-in service a local stand-in.
 */

/** Tag of the dialog in which the host shows the SDK's dialog screens. */
const val SDK_DIALOG_TAG = "SDK_SCREEN"

/**
 * Shows [screen]: a screen that belongs in the SDK's router dialog (RouterDialogChildFragment)
 * as the root of a [SdkScreenDialog], any other in MainActivity's root_layout, as
 * MainActivity.navigateToLoadFragment does. Returns the fragment on the screen.
 */
fun AppHost.showScreen(screen: Fragment): Fragment {
    val manager = (activity as FragmentActivity).supportFragmentManager
    if (screen is RouterDialogChildFragment<*, *>) {
        SdkScreenDialog().apply {
            arguments = bundleOf(SdkScreenDialog.ROOT to screen.javaClass.name, SdkScreenDialog.ROOT_ARGS to screen.arguments)
        }.show(manager, SDK_DIALOG_TAG)
    } else {
        manager.beginTransaction().replace(R.id.root_layout, screen).addToBackStack(null).commit()
    }
    settle(500)
    return if (screen is RouterDialogChildFragment<*, *>) sdkDialog()!!.screen() else screen
}

/** The SDK's router dialog that the host shows, if any. */
fun AppHost.sdkDialog(): SdkScreenDialog? =
    (activity as FragmentActivity).supportFragmentManager.findFragmentByTag(SDK_DIALOG_TAG) as? SdkScreenDialog

/**
 * The SDK's screens by the simple class name that `screen:<name>` names. The Facebook and YouTube
 * privacy lists are opened for the user's own timeline / channel (the code builds these
 * destinations from the accounts that their services return).
 */
fun sdkScreen(name: String): Fragment = when (name) {
    "VmLoginFragment" -> VmLoginFragment()
    "RtmpDestinationFragment" -> RtmpDestinationFragment.createInstance()
    "RtmpDestinationsFragment" -> RtmpDestinationsFragment()
    "VmPrivacyListFragment" -> VmPrivacyListFragment()
    "FbPrivacyListFragment" -> FbPrivacyListFragment.newInstance(facebookTimeline)
    "YtPrivacyListFragment" -> YtPrivacyListFragment.newInstance(youtubeChannel)
    "PhotoWrapperFragment" -> PhotoWrapperFragment()
    else -> error("no SDK screen named $name")
}

val facebookTimeline = FacebookDestination(FbUser("10001", "Sam Doe"), FbPrivacy(FbPrivacyType.EVERYONE))
val youtubeChannel = YtDestinationEntity(YtAccount("UC10001", YtSnippet("Sam Doe")), YtPrivacy.PUBLIC)

/**
 * The SDK's router dialog (RouterDialogFragment) with the screen named in its arguments as root;
 * the screen gets the arguments that its factory (createInstance / newInstance) gave it.
 */
class SdkScreenDialog : RouterDialogFragment<Fragment>() {

    @Suppress("UNCHECKED_CAST")
    override val rootFragmentClass: Class<Fragment>
        get() = Class.forName(requireArguments().getString(ROOT)!!) as Class<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                if (f.javaClass == rootFragmentClass && f.arguments == null) f.arguments = requireArguments().getBundle(ROOT_ARGS)
            }
        }, false)
        super.onCreate(savedInstanceState)
    }

    /** The screen that the dialog shows now. */
    fun screen(): Fragment = childFragmentManager.findFragmentById(R.id.fragmentContainer)!!

    companion object {
        const val ROOT = "root"
        const val ROOT_ARGS = "rootArgs"
    }
}

/**
 * The host's streaming destinations screen for RTMP targets: the SDK's BaseDestinationsFragment
 * (abstract; the SDK has no screen of its own for it) over the RTMP destination repository.
 */
class RtmpDestinationsFragment : BaseDestinationsFragment<RtmpStreamDestination, RtmpDestinationsViewModel>() {
    override val viewModelClass: KClass<RtmpDestinationsViewModel> = RtmpDestinationsViewModel::class

    override val viewModel: RtmpDestinationsViewModel by lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RtmpDestinationsViewModel(direct.instance(), direct.instance<RtmpDestinationRepository>()) as T
        }).get(RtmpDestinationsViewModel::class.java)
    }

    override fun provideTitle(): String = getString(R.string.platformRtmp)
}

class RtmpDestinationsViewModel(messageProvider: app.display.ErrorMessageFormatter, repository: RtmpDestinationRepository) :
    BaseDestinationViewModel<RtmpStreamDestination>(messageProvider, repository)

/**
 * The sign-in service (a plain stand-in): answers the password grant (POST oauth/authorize/password)
 * with an account and a token for any non-empty username and password, 400 otherwise. The code's
 * base address (https://api.valrebex.com) is pointed at it through the setting valrebex.api.url.
 */
class SignInStandIn : AutoCloseable {
    /** The form fields of each password grant received. */
    val grants = ArrayList<Map<String, String>>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/oauth/authorize/password") { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString().split('&').filter { it.isNotEmpty() }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            synchronized(grants) { grants += form }
            val user = form["username"].orEmpty()
            val granted = exchange.requestMethod == "POST" && user.isNotEmpty() && form["password"].orEmpty().isNotEmpty()
            val body = ObjectMapper().writeValueAsBytes(
                if (granted) mapOf(
                    "access_token" to "token-" + Integer.toHexString((user + form["password"]).hashCode()),
                    "token_type" to "bearer",
                    "scope" to form["scope"].orEmpty(),
                    "user" to mapOf(
                        "name" to user.substringBefore('@'),
                        "uri" to "/users/" + Integer.toUnsignedString(user.hashCode()),
                        "membership" to mapOf("type" to "basic"),
                        "live_quota" to mapOf("status" to "available")
                    )
                ) else mapOf("error" to "invalid_grant", "error_code" to 2218)
            )
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (granted) 200 else 400, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    init {
        System.setProperty(API_URL_SETTING, "http://localhost:${server.address.port}")
    }

    override fun close() {
        System.clearProperty(API_URL_SETTING)
        server.stop(0)
    }

    companion object {
        const val API_URL_SETTING = "valrebex.api.url"
    }
}
