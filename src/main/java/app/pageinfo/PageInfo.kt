/*
 * PageInfo carries one page's screen settings as plain strings, and Builder gathers them before
 * creating the object. The caller sets any subset of fields through chainable setters, in any
 * order, then calls build, which hands every field to the constructor. Fields that were never set
 * stay as empty strings.
 */
package app.pageinfo

/**
 * url is the only var, so it is the only property that can change after build. leftBtnUrl and
 * hardKeyScript are private and cannot be read from outside the class. Even so, the data-class
 * equals, hashCode and toString still include them.
 */
data class PageInfo(
    var url: String,
    val title: String,
    val leftBtnType: String,
    private val leftBtnUrl: String,
    val leftBtnScript: String,
    val bottomNavi: String,
    val searchBtn: String,
    val directSearch: String,
    val basketBtn: String,
    val walkSetBtn: String,
    val rightLinkBtn: String,
    val rightLinkTitle: String,
    val rightLinkUrl: String,
    val naviColor: String,
    private val hardKeyScript: String,
    val leftBtnAfter: String,
    val sentGiftBtn: String,
    val sentGiftPageType: String,
    val postData: String,
) {
    /**
     * The companion has no body, so all it adds is a receiver for companion extension functions.
     */
    companion object

    /**
     * Builder holds mutable state. build can be called more than once, and each call makes a new
     * PageInfo from the values current at that moment.
     */
    class Builder {
        /**
         * Every field starts as an empty string, so build never meets a null and needs no required
         * setter.
         */
        private var url = ""
        private var title = ""
        private var leftBtnType = ""
        private var leftBtnUrl = ""
        private var leftBtnScript = ""
        private var bottomNavi = ""
        private var searchBtn = ""
        private var directSearch = ""
        private var basketBtn = ""
        private var walkSetBtn = ""
        private var rightLinkBtn = ""
        private var rightLinkTitle = ""
        private var rightLinkUrl = ""
        private var naviColor = ""
        private var hardKeyScript = ""
        private var leftBtnAfter = ""
        private var postData = ""
        private var sentGiftBtn = ""
        private var sentGiftPageType = ""

        /**
         * Each setter uses apply to return this same builder, which lets calls chain.
         */
        fun setSearchBtn(searchBtn: String) = apply {
            this.searchBtn = searchBtn
        }

        fun setTitle(title: String) = apply {
            this.title = title
        }

        fun setUrl(url: String) = apply {
            this.url = url
        }

        fun setLeftBtnScript(leftBtnScript: String) = apply {
            this.leftBtnScript = leftBtnScript
        }

        fun setLeftBtnType(leftBtnType: String) = apply {
            this.leftBtnType = leftBtnType
        }

        fun setLeftBtnUrl(leftBtnUrl: String) = apply {
            this.leftBtnUrl = leftBtnUrl
        }

        fun setBottomNavi(bottomNavi: String) = apply {
            this.bottomNavi = bottomNavi
        }

        fun setHardKeyScript(hardKeyScript: String) = apply {
            this.hardKeyScript = hardKeyScript
        }

        fun setDirectSearch(directSearch: String) = apply {
            this.directSearch = directSearch
        }

        fun setLeftBtnAfter(leftBtnAfter: String) = apply {
            this.leftBtnAfter = leftBtnAfter
        }

        fun setPostData(postData: String) = apply {
            this.postData = postData
        }

        fun setNaviColor(naviColor: String) = apply {
            this.naviColor = naviColor
        }

        fun setRightLinkUrl(rightLinkUrl: String) = apply {
            this.rightLinkUrl = rightLinkUrl
        }

        fun setRightLinkTitle(rightLinkTitle: String) = apply {
            this.rightLinkTitle = rightLinkTitle
        }

        fun setRightLinkBtn(rightLinkBtn: String) = apply {
            this.rightLinkBtn = rightLinkBtn
        }

        fun setWalkSetBtn(walkSetBtn: String) = apply {
            this.walkSetBtn = walkSetBtn
        }

        fun setBasketBtn(basketBtn: String) = apply {
            this.basketBtn = basketBtn
        }

        fun setSentGiftPageType(sentGiftPageType: String) = apply {
            this.sentGiftPageType = sentGiftPageType
        }

        fun setSentGiftBtn(sentGiftBtn: String) = apply {
            this.sentGiftBtn = sentGiftBtn
        }

        /**
         * The arguments are positional and must follow the constructor's order. postData goes last
         * here even though its field is declared before sentGiftBtn. A new property needs a field,
         * a setter and a slot here in matching order.
         */
        fun build() = PageInfo(
            url,
            title,
            leftBtnType,
            leftBtnUrl,
            leftBtnScript,
            bottomNavi,
            searchBtn,
            directSearch,
            basketBtn,
            walkSetBtn,
            rightLinkBtn,
            rightLinkTitle,
            rightLinkUrl,
            naviColor,
            hardKeyScript,
            leftBtnAfter,
            sentGiftBtn,
            sentGiftPageType,
            postData
        )

    }
}
