package app.firebase.analytics

/**
 * Receiver of the [setConsent] block.
 */

class ConsentBuilder()
