package app.auth

import app.contact.Contact

/**
 * Orders by [primary], then by name when [primary] ties.
 */
class ChainedComparator(
    private val primary: Comparator<Contact>
) : Comparator<Contact> {
    override fun compare(a: Contact, b: Contact): Int {
        val p = primary.compare(a, b)
        // The name is compared only when the primary comparator reports a tie.
        if (p != 0) return p
        // tie-breaker within same initial
        return compareValues(a.name, b.name)
    }
}
