/*
 * Renders one row of a lazy notes list by looking up the note at the given index and passing it to
 * NoteItem with a delete callback bound to notesState. Composer change flags decide whether the
 * row body runs or is skipped. The delete callback is remembered in the composer, so the same
 * instance is reused while the note stays unchanged.
 */
package com.lanmevia.smarttools

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class NoteItemContent(
    private val items: List<String>,
    private val notesState: MutableState<List<String>>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
        // Only when the caller left the scope flags unset, this records 4 if the composer reports
        // scope as changed, else 2; index below uses 32 or 16 the same way.
        if (changed and 6 == 0) dirty =
            dirty or if (composer.changed(scope)) 4 else 2
        if (changed and 48 == 0) dirty =
            dirty or if (composer.changed(index)) 32 else 16
        // The body runs unless the masked flags equal 146 while the composer is skipping; with
        // changed 0 and nothing changed, dirty is 18, so the body still runs.
        if (dirty and 147 != 146 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(
                -632812321,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
            )
            // Throws IndexOutOfBoundsException if index is outside items.
            val note = items[index]
            composer.startReplaceGroup(-2136481667)
            sourceInformation(composer, "C*3914@163187L39,3912@163097L155:MainActivity.kt#8u3it9")
            sourceInformationMarkerStart(
                composer,
                1593651986,
                "CC(remember):MainActivity.kt#9igjgp"
            )
            val invalid = composer.changed(note)
            var it: Any? = composer.rememberedValue()
            // Builds a new delete action when the note changed or nothing is remembered yet.
            if (invalid || it == Composer.Empty) {
                it = NoteDeleteAction(notesState, note)
                composer.updateRememberedValue(it)
            }
            sourceInformationMarkerEnd(composer)
            NoteItem(note, it as () -> Unit, composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) traceEventEnd()
        } else composer.skipToGroupEnd()
    }
}
