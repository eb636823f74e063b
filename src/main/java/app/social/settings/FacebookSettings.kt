/*
 * Value holding a user ID, persisted by SettingsRepository under its own key.
 */
package app.social.settings

class FacebookSettings(val userId: String)
