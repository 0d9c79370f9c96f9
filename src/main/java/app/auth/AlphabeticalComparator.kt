/*
 * Orders contacts by name initial alone, so contacts sharing an initial compare equal.
 */
package app.auth

import app.contact.Contact

/**
 * Alphabetical: orders by nameInitial.
 */
class AlphabeticalComparator : Comparator<Contact> {
    override fun compare(a: Contact, b: Contact): Int {
        val ai = a.nameInitial
        val bi = b.nameInitial
        return compareValues(ai, bi)
    }
}
