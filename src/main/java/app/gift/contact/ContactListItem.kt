/*
 * Models a list mixing single-character section headers with contact rows.
 */
package app.gift.contact

import app.contact.Contact

sealed interface ContactListItem {
    data class Header(val label: Char) : ContactListItem
    data class Row(val contact: Contact) : ContactListItem
}
