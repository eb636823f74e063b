package app.firebase

/**
 * Namespace for convenience accessors to Firebase library instances, for example:
 *
 * ```
 * val app = KtxPackaging.app
 * ```
 */
object KtxPackaging
