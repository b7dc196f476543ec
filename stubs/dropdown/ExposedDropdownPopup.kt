// Stand-in: Material's dropdown menu end icon delegate: its text view, whether its end icon shows
// the popup as open (setPopupShowing), and whether the popup was showing.
package dropdown

import android.widget.AutoCompleteTextView

class ExposedDropdownPopup(val autoCompleteTextView: AutoCompleteTextView) {
    var wasPopupShowing = false
    var endIconChecked = false
        private set

    fun setPopupShowing(showing: Boolean) {
        endIconChecked = showing
    }
}
