// Stand-in: Material's end icon delegate of a text field as its posted task uses it: refresh
// updates the icon (animated or not) through the field's own update.
package dropdown

class DropdownController(private val update: (Boolean) -> Unit) {
    fun refresh(animate: Boolean) = update(animate)
}
