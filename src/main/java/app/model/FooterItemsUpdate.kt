package app.model

import com.sk.benepia.data.model.BottomList
import com.sk.benepia.data.model.BrggBottomList

/** A footer refresh: the tab items, the payment shortcut items and whether the GNB shows. */
data class FooterItemsUpdate(
    val isNaviGnbFlag: Boolean = false,
    val bottomList: List<BottomList>? = null,
    val items: List<BrggBottomList>? = null
)
