/*
 * Supplies a title string for whatever shows it.
 */
package app.display

interface TitleProvider {
    fun provideTitle(): String
}
