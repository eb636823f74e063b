/*
 * Bundles five event subjects for one screen: two typed by SheetState, one by
 * SelectedCompositeData, and two carrying Unit signals.
 */
package app.events.delegates

import app.rx.subject.EventSubject
import com.valrebex.live.ui.screens.model_selector.SelectedCompositeData

class ModelSelectorEvents {
	val sheetStates = EventSubject<SheetState>()
	val sheetStateChanges = EventSubject<SheetState>()
	val selectionChanges = EventSubject<SelectedCompositeData>()
	val clickSignals = EventSubject<Unit>()
	val resetSignals = EventSubject<Unit>()
}
