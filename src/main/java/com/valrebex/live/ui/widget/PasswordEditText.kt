/*
 * Wraps an inflated text input layout and its password editor in a frame and switches them between
 * a default look and an error look. The init block inflates the children first, reads the label
 * and default colors from styled attributes, copies the frame's minimum width to the editor and
 * then applies the default look. resetState and setErrorState both go through applyColors, passing
 * the default or the error color pair. Most accessors look up the inner views by id on each call,
 * while passwordEditText is looked up once on first use.
 */
package com.valrebex.live.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.config.ResourceIds
import app.common.core.ui.util.WidgetUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class PasswordEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Field initializers run before init, so these four values exist before the styled attributes
     * replace the default pair; requireNotNull throws if a color lookup returns null.
     */
    var errorColor = requireNotNull(WidgetUtils.getColorStateList(context, ResourceIds.ColorIds.password_error))

    var errorTextColor = requireNotNull(WidgetUtils.getColorStateList(context, ResourceIds.ColorIds.password_error))

    /**
     * Read again on each resetState call, so a change here shows on the next reset.
     */
    var defaultColor = requireNotNull(WidgetUtils.getColorStateList(context, ResourceIds.ColorIds.password_default))

    var defaultTextColor = requireNotNull(WidgetUtils.getColorStateList(context, ResourceIds.ColorIds.password_default_text))

    /**
     * Resolved on first access, which happens in resetState after the layout has been inflated.
     */
    val passwordEditText: TextInputEditText by lazy { findViewById<TextInputEditText>(ResourceIds.ViewIds.view_password_input_editor) }

    /**
     * Backed by the layout's hint, so the getter returns null when no hint is set.
     */
    var label: String?
        get() = findViewById<TextInputLayout>(ResourceIds.ViewIds.view_password_input_layout).hint?.toString()
        set(value) {
            findViewById<TextInputLayout>(ResourceIds.ViewIds.view_password_input_layout).hint = value
        }

    init {
        // Must come first, because the label setter and every lookup below need the inflated
        // children; attachToRoot true adds them directly to this frame.
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.view_password_input, this, true)

        val a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.PasswordEditText, 0, 0)
        // An absent attribute gives null, which sets an empty hint.
        label = a.getString(ResourceIds.StyleableIds.PasswordEditText_label)
        defaultColor = a.getColorOrDefault(ResourceIds.StyleableIds.PasswordEditText_defaultColor, defaultColor)
        defaultTextColor = a.getColorOrDefault(ResourceIds.StyleableIds.PasswordEditText_defaultTextColor, defaultTextColor)
        a.recycle()

        // Passes the frame's android:minWidth on to the editor.
        findViewById<TextInputEditText>(ResourceIds.ViewIds.view_password_input_editor).apply {
            minWidth = this@PasswordEditText.minimumWidth
        }

        resetState()
    }

    // A color of 0 means the attribute was not set, so the given default is kept.
    private fun TypedArray.getColorOrDefault(res: Int, default: ColorStateList): ColorStateList {
        // Any explicitly transparent color is treated as unset too, while opaque red becomes a
        // single-color list used for every state.
        val color = getColor(res, Color.TRANSPARENT)
        return if (color != Color.TRANSPARENT) {
            ColorStateList.valueOf(color)
        } else {
            default
        }
    }

    /**
     * The first color tints the hint, helper text, visibility toggle and editor background, and
     * the second colors the error text and the typed text.
     */
    @SuppressLint("RestrictedApi")
    private fun applyColors(color: ColorStateList, textColor: ColorStateList) {
        findViewById<TextInputLayout>(ResourceIds.ViewIds.view_password_input_layout).apply {
            defaultHintTextColor = color
            setHelperTextColor(color)
            setErrorTextColor(textColor)
            setPasswordVisibilityToggleTintList(color)
        }

        findViewById<TextInputEditText>(ResourceIds.ViewIds.view_password_input_editor).apply {
            supportBackgroundTintList = color
            setTextColor(textColor)
        }
    }

    /**
     * Each call adds another watcher, and earlier listeners keep firing.
     */
    fun setPasswordChangedListener(listener: (String) -> Unit) {
        findViewById<TextInputEditText>(ResourceIds.ViewIds.view_password_input_editor).apply {
            addTextChangedListener(WidgetUtils.TextChangeWatcher(this, listener))
        }
    }

    /**
     * Restores the default colors, clears any error and re-enables the visibility toggle.
     */
    fun resetState() {
        applyColors(defaultColor, defaultTextColor)

        findViewById<TextInputLayout>(ResourceIds.ViewIds.view_password_input_layout).apply {
            error = null
            isPasswordVisibilityToggleEnabled = true
        }

        // A zero in each of the four positions removes that compound drawable.
        passwordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    var password: String?
        get() = findViewById<TextInputEditText>(ResourceIds.ViewIds.view_password_input_editor)?.text?.toString()
        set(value) {
            // A non-null value replaces the text, and null clears it.
            value?.apply {
                findViewById<TextInputEditText>(ResourceIds.ViewIds.view_password_input_editor)?.apply {
                    setText(SpannableStringBuilder(value))
                }

                // Moves the cursor to the end, for example to index 3 for "abc"; blank values
                // leave the cursor where setText put it.
                if (!value.isBlank()) {
                    findViewById<TextInputEditText>(ResourceIds.ViewIds.view_password_input_editor).setSelection(value.length)
                }
            } ?: findViewById<TextInputEditText>(ResourceIds.ViewIds.view_password_input_editor)?.setText(null)
        }

    /**
     * Sends focus on to the inner editor so that focusing the wrapper puts the cursor in the text
     * field.
     */
    public override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        findViewById<TextInputEditText>(ResourceIds.ViewIds.view_password_input_editor).requestFocus()
    }

    /**
     * A null message removes the error text but keeps the error colors until resetState is called.
     */
    fun setErrorState(message: String?) {
        applyColors(errorColor, errorTextColor)

        findViewById<TextInputLayout>(ResourceIds.ViewIds.view_password_input_layout).apply {
            this.error = message
        }

        findViewById<TextInputEditText>(ResourceIds.ViewIds.view_password_input_editor).apply { invalidate() }
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        findViewById<TextInputEditText>(ResourceIds.ViewIds.view_password_input_editor).apply {
            this.setOnEditorActionListener(listener)
        }
    }
}
