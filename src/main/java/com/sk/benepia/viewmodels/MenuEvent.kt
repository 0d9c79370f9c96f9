package com.sk.benepia.viewmodels

/**
 * Sealed, so a when over MenuEvent needs no else branch.
 */
sealed class MenuEvent {
    // 왼쪽 사이드 메뉴 실행
    data class LeftSlideMenu(val url: String) : MenuEvent()
}
