package databinding

/** Held by BrandDetailScreen as a field; no member of it is called yet. */
class CountdownBinding
