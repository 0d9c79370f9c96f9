package widget.ui

import androidx.compose.runtime.Composable
import d5.s_2
import d5.t_2
import home.HomeState
import home.WidgetType
import w4.q_2

@Composable
fun widgetContent(state: HomeState, widgetType: WidgetType) {
    d5.b_2.a(
        y4.c_2.a(s_2.b(q_2)),
    ) {
        d5.c_2.a(
            w4.c_2.a(
                y4.p_2.a(s_2.c(q_2), w2.h_2.l(26f)),
                i5.c_2.b(p1.d2_2.b(0x99FFFFFF.toInt())),
            ),
        ) {
            TitleBar(state = state, widgetType = widgetType)

            when (state) {
                is HomeState.Empty -> UnauthenticatedContent()
                is HomeState.NoBrand -> NoBrandContent(settingUrl = state.settingUrl)
                is HomeState.Loaded -> loadedContent(loaded = state, widgetType = widgetType)
                else -> Unit
            }
        }
    }
}

@Composable
private fun loadedContent(loaded: HomeState.Loaded, widgetType: WidgetType) {
    // Each chain below starts again from q_2; none builds on another.
    val modifier = q_2

    d5.c_2.a(
        w4.c_2.a(
            modifier.a(
                when (widgetType) {
                    WidgetType.SMALL -> s_2.b(modifier)
                    else -> s_2.c(modifier)
                },
            ),
            i5.c_2.b(p1.d2_2.b(0xF7ECECEC.toInt())),
        ),
    ) {
        d5.c_2.a(
            d5.n_2.c(
                w4.c_2.a(
                    s_2.c(modifier)
                        .a(
                            when (widgetType) {
                                // this is the receiver of the enclosing content lambda, not of the
                                // call it sits in.
                                WidgetType.SMALL -> this.a(modifier)
                                else -> modifier
                            },
                        ),
                    i5.c_2.b(p1.d2_2.b(0xF7ECECEC.toInt())),
                ),
                w2.h_2.l(22f),
                0.0f,
                2,
                null,
            ),
            if (widgetType == WidgetType.SMALL) d5.a_2.c.c() else d5.a_2.c.e(),
        ) {
            // Non-SMALL makes this same call before and after the grid. SMALL makes neither.
            if (widgetType != WidgetType.SMALL) {
                t_2.a(
                    s_2.d(modifier, w2.h_2.l(13f)),
                )
            }
            BrandIconGrid.brandIconGrid(brands = loaded.brands)
            if (widgetType != WidgetType.SMALL) {
                t_2.a(
                    s_2.d(modifier, w2.h_2.l(13f)),
                )
            }
        }

        // Both branches show the banner with identical arguments. Only non-SMALL adds the quick
        // list.
        if (widgetType == WidgetType.SMALL) {
            EventBanner.eventBanner(loaded.banner, widgetType)
        } else {
            EventBanner.eventBanner(loaded.banner, widgetType)

            // An empty quickList skips the whole container, including both calls around the row.
            if (loaded.quickList.isNotEmpty()) {
                d5.c_2.a(
                    w4.c_2.a(
                        s_2.c(modifier),
                        i5.c_2.b(p1.d2_2.b(0xF7ECECEC.toInt())),
                    ),
                ) {
                    t_2.a(
                        s_2.d(modifier, w2.h_2.l(13f)),
                    )
                    QuickListRow.quickListRow(brands = loaded.quickList)
                    t_2.a(
                        s_2.d(modifier, w2.h_2.l(13f)),
                    )
                }
            }
        }
    }
}
