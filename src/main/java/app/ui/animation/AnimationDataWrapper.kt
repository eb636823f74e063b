package app.ui.animation

/**
 * Class used for keeping data of an animation in the asset directory
 *
 * @property path path to the animation file in the assets
 * @property repeatCount how many times animation will be repeated,
 * [LottieDrawable.INFINITE] can be used to play in infinite loop
 */
data class AnimationDataWrapper(val path: String, val repeatCount: Int = 0)
