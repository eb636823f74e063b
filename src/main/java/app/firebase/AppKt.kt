package app.firebase

import com.google.firebase.FirebaseApp

/**
 * Returns the default [FirebaseApp] instance.
 */
val KtxPackaging.app: FirebaseApp
    get() = FirebaseApp.getInstance()
