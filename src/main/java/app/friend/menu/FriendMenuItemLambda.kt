/*
 * Shows a loading row for a lazy list: a full-width box that centres a small orange circular
 * progress indicator, with no text or click handling.
 */
package app.friend.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object FriendMenuItemLambda {
    @Composable
    fun Content(item: LazyItemScope){//LazyColumn의 item {} 블록 안에서 호출됨
        // The 20dp top and bottom padding around the 36dp indicator makes the row 76dp tall (20 +
        // 36 + 20), and zero horizontal padding keeps the full width.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 20.dp),
            contentAlignment = Alignment.Center
        ) {//화면 가로꽉차게 수직 수평가운데 정렬해서 UI 그림
            // No progress value is passed, so the indicator spins indefinitely.
            CircularProgressIndicator( // 로딩 표시
                modifier = Modifier.size(36.dp),
                color = Color(0xFFF88800),
                strokeWidth = 3.dp
            )
        }
    }
}
