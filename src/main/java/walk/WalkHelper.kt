package walk

import android.content.Context

/** The app context that a web popup's walk page is handed by the object graph. */
class WalkHelper(val context: Context)
