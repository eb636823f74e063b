/*
 * Lists two privacy sources, LOCAL and REMOTE, and nothing else.
 */
package app.live.privacy2

enum class PrivacySource { LOCAL, REMOTE }
