package app.model

import com.sk.benepia.data.model.BottomList
import com.sk.benepia.data.model.BrggBottomList

/**
 * New footer content: the main footer's menu list, the payment footer's items and whether the
 * navigation bar shows.
 */
data class FooterItemsUpdate(
    val isNaviGnbFlag: Boolean,
    val bottomList: List<BottomList>?,
    val items: List<BrggBottomList>?
)
