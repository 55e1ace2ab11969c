/*
 * Copies the trimmed text of the view held in binding to the system clipboard when clicked, then
 * confirms with a long Snackbar. Only copyButton and binding are kept as properties; the other
 * constructor arguments are not stored.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.GridLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar

import kotlin.jvm.internal.Ref

import org.evravex.linksaver.MainProgram
import org.evravex.linksaver.R

class CopyTextClickListener(
    private val copyButton: ImageButton,
    index: Int,
    text: String,
    private val binding: Ref.ObjectRef<*>,
    program: MainProgram,
    paths: List<*>,
    labels: List<*>,
    ownsFile: Ref.BooleanRef,
    row: GridLayout,
    position: Int,
    list: LinearLayout
) : View.OnClickListener {
    override fun onClick(view: View) {
        // binding.element must hold a TextView when the click arrives: a null element throws
        // NullPointerException through !!, and any other type throws ClassCastException.
        val cs = (binding.element as TextView?)!!.text.trim()
        val clipboard = copyButton.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            "",
            cs
        )
        clipboard.setPrimaryClip(clip)
        val message = view.context.getString(R.string.copied_to_clipboard)
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction("", null).show()
    }
}
