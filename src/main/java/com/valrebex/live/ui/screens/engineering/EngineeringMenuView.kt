/*
 * Draws the engineering menu as a vertical list of setting rows and slides it in and out
 * horizontally. initWith builds the presenter and asks it for settings. The presenter answers
 * through refreshSettingsEntries, which rebuilds the adapter rows, and row taps go back to the
 * presenter through the two cell types. show and hide animate translationX between the view's
 * width and zero, and the animating flag plus visibility checks stop a second call while a slide
 * runs. When the build flag disables the menu, it stays gone.
 */
package com.valrebex.live.ui.screens.engineering

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.livermor.delegateadapter.delegate.CompositeDelegateAdapter
import app.config.BuildConfig
import app.config.ResourceIds
import e.i.a.q.g.state.FlagStore
import com.valrebex.live.ui.screens.engineering.cell.ActionSettingCell
import com.valrebex.live.ui.screens.engineering.cell.SwitchSettingCell
import org.kodein.di.DI

class EngineeringMenuView(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

    /**
     * Set when a slide starts and cleared when it ends, and both show and hide refuse to start
     * while it is true.
     */
    private var animating = false

    private val adapter: CompositeDelegateAdapter<SettingsItem>
    /**
     * This is assigned only in initWith, but the cell callbacks and onDetachedFromWindow read it,
     * so initWith must run before any tap or detach.
     */
    lateinit var presenter: EngineeringMenuPresenter

    init {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, ResourceIds.ColorIds.menuBackground))
        inflate(context, ResourceIds.LayoutIds.engineeringMenu, this)
        val list = findViewById<RecyclerView>(ResourceIds.ViewIds.recyclerView)
        list.layoutManager = LinearLayoutManager(context, VERTICAL, false)

        list.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        // The first cell that accepts an item draws it, and ActionSettingCell accepts every
        // SettingsItem, so the switch cell comes first for the BooleanSettingsItem rows.
        adapter = CompositeDelegateAdapter.Builder<SettingsItem>()
            .add(SwitchSettingCell { item ->
                presenter.booleanSettingClicked(item)
            })
            .add(ActionSettingCell { item ->
                presenter.settingClicked(item)
            })
            .build()
        list.adapter = adapter

        // With the menu disabled, the view starts gone, and since show and hide check the same
        // flag, it never appears.
        if (!BuildConfig.ENGINEERING_MENU_ENABLED) {
            this.visibility = GONE
        }
    }

    private fun animateHide() {
        // Slides from its resting place to one full width to the right, moving the menu off screen
        // over 100 ms.
        val hideAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f, width.toFloat())
        hideAnimator.interpolator = AccelerateDecelerateInterpolator()
        hideAnimator.duration = 100
        hideAnimator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animator: Animator) {
                animating = true
            }

            override fun onAnimationEnd(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        // Sets the view to GONE only after the slide ends, so the menu stays drawn while it moves
        // and then stops taking layout space.
        hideAnimator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                visibility = View.GONE
                animating = false
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        hideAnimator.start()
        hideAnimator.start()
    }

    private fun animateShow() {
        // Before the first layout, measuredWidth is 0, so the offset comes from the layout params;
        // for example, a layout width of 300 starts the slide 300 px to the right and gives it 300
        // ms.
        val startWidth = if (measuredWidth == 0) {
            layoutParams.width.toFloat()
        } else {
            width.toFloat()
        }
        val showAnimator = ObjectAnimator.ofFloat(
            this,
            "translationX",
            startWidth,
            0f
        )
        showAnimator.interpolator = AccelerateDecelerateInterpolator()

        // For the first show we are taking a little bit longer
        showAnimator.duration = if (measuredWidth == 0) 300 else 100

        showAnimator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animator: Animator) {
                // The menu becomes visible as the slide starts, at the off-screen offset, so it
                // enters from the edge instead of popping into place.
                visibility = View.VISIBLE
                animating = true
            }

            override fun onAnimationEnd(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        showAnimator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                animating = false
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        showAnimator.start()
    }

    fun hide() {
        // Skips the call when the menu is disabled, a slide is running, or the menu is already
        // gone.
        if (BuildConfig.ENGINEERING_MENU_ENABLED && !animating && visibility != View.GONE) {
            animateHide()
        }
    }

    fun initWith(kodein: DI) {
        // The presenter is stored after refreshData is called, and results reach the view through
        // an observeOn post to the main thread.
        val presenter = EngineeringMenuPresenter(this, kodein)
        presenter.refreshData()
        this.presenter = presenter
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any pending settings loads and saves so their results never reach a detached view.
        presenter.clear()
    }

    /**
     * Rebuilds every row from the stored settings each time, so the switch shows the saved flag,
     * while the three plain rows never change.
     */
    internal fun refreshSettingsEntries(devSettings: FlagStore) {
        adapter.setItems(
            mutableListOf(
                BooleanSettingsItem(
                    SettingsType.EXAMPLE_BOOLEAN_SETTING,
                    "Test boolean setting",
                    devSettings.flag
                ),
                SettingsItem(SettingsType.LOGOUT_VIMEO, "Logout"),
                SettingsItem(SettingsType.LOGOUT_FACEBOOK, "Logout Facebook"),
                SettingsItem(SettingsType.LOGOUT_YOUTUBE, "Logout YouTube")
            )
        )
    }

    fun show() {
        // Only show the menu if it is enabled and not animating.
        if (BuildConfig.ENGINEERING_MENU_ENABLED && !animating && visibility != View.VISIBLE) {
            animateShow()
        }
    }
}
