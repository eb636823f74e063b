/*
 * Supplies the pages and titles for the live screen's tab pager. Every page is an empty
 * TransparentFragment, so the pager only provides swiping and titles. Titles come from each tab's
 * string resource through a StringResolver taken from the DI container. When
 * BuildConfig.IS_FREE_VERSION is true, only position 0, the PHOTO tab, is offered.
 */
package com.valrebex.live.ui.screens.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.config.BuildConfig
import com.valrebex.live.R
import app.display.StringResolver
import org.kodein.di.DI
import org.kodein.di.instance
import java.util.Locale

/**
 * Pager adapter for tabs.
 */
internal class LiveTabsAdapter(
    kodein: DI,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, 1) {

    /**
     * Kodein resolves this on first access, so the container only needs to provide it by the time
     * a title is requested.
     */
    private val stringProvider: StringResolver by kodein.instance()

    override fun getCount(): Int {
        return if (BuildConfig.IS_FREE_VERSION) 1 else 2
    }

    override fun getItem(position: Int): Fragment {
        // A position other than 0 or 1 makes findTabByPosition throw, since first with no match
        // throws; getCount keeps positions within range.
        return when (findTabByPosition(position)) {
            LiveTabType.PHOTO -> TransparentFragment()
            LiveTabType.RECORD -> TransparentFragment()
        }
    }

    override fun getPageTitle(position: Int): String {
        val type = findTabByPosition(position)
        // Titles are uppercased in the device's default locale, so a resolved title abc becomes
        // ABC.
        return stringProvider.getString(type.nameRes).uppercase(Locale.getDefault())
    }

    /**
     * Used to show that the side tab is empty
     */
    class TransparentFragment : Fragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // attachToRoot is false because the pager adds the fragment's view to the container
            // itself.
            return inflater.inflate(R.layout.fragment_transparent, container, false)
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }
}
