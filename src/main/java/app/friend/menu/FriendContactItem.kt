package app.friend.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalDensity
import app.model.FriendContactUi
import com.sk.benepia.R

// 친구 요청할 연락처 전용 컴포저블
@Composable
fun FriendContactItem(
    contact: FriendContactUi,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // 상수선언 ==============================================================
    val borderColor = Color(0xFF1B1B1B) // 요청하기 테두리 색깔 변수
    // 11.5dp is half the 23dp button height, so both ends of the border are fully rounded.
    val borderShape = RoundedCornerShape(11.5.dp) // 요청하기 테두리 둥근 모서리 사각형 (border)
    //==================================================================

    //동사형의 is가 붙으면trueFalse를 반환하는 변수로 볼수있다
    val isRequested = contact.type == "FR_REQ" // 친구요청을 보낸 상태("FR_REQ")면 요청완료로 표시

    // Fixed parts take 199dp of the width (28 + 40 + 18 + 8 + 77 + 28). The weighted name gets
    // whatever is left and is cut with an ellipsis.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(horizontal = 28.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Start, // 시작점 정렬
        verticalAlignment = Alignment.CenterVertically // 수직 가운데 정렬
    ) {
        // 1. 프로필 이미지
        Image(
            painter = painterResource(R.drawable.friend_menu_profile_back), // 프로필 이미지 리소스
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
        )

        Spacer(modifier = Modifier.width(18.dp)) // 프로필 이미지와 텍스트 간격

        // 2. 이름 텍스트
        Text(
            text = contact.name, // 표시할 이름
            color = Color.Black,
            fontSize = with(LocalDensity.current) { 15.dp.toSp() }, // 글씨 한번에 크기 조정할때 채택
            maxLines = 1,
            overflow = TextOverflow.Ellipsis, // 길면 말줄임
            modifier = Modifier.weight(1f) // weight 해서 버튼을 뺀 나머지 크기를 받는다
            //fill = true(기본) “남은 공간 전부를 내가 차지한다
        )

        // Keeps at least 8dp between an ellipsized name and the button.
        Spacer(modifier = Modifier.width(8.dp))

        // 친구요청하면 원래 테두리에 연한색에 글씨도 연해지게
        Box(
            modifier = Modifier
                .width(77.dp)
                .height(23.dp)
                .then(     // 이 조건문을 통해서 친구요청을 한사람이면 연해지도록
                    if (isRequested) Modifier.alpha(0.5f) //dp가아니라 f 가붙는다 alpha 0.0~1.0 사이의 비율
                    else Modifier.alpha(1.0f)
                )
                .border(
                    width = 1.dp,
                    color = borderColor,
                    shape = borderShape
                )
                .clickable(
                    enabled = !isRequested,     // !isRequested = 요청한 사람이 아니면 클릭가능
                    onClick = onButtonClick
                ),
            contentAlignment = Alignment.Center
        ) {
            // Only type "FR_REQ" shows 요청완료 and turns off the click. Any other type, including an
            // unknown one, shows 친구요청 and stays clickable. The label shares the border color, so
            // the Box alpha dims both together.
            Text(
                text = if (isRequested) "요청완료" else "친구요청", // 위에 is변수는 이런데도 활용됌
                color = borderColor,
                fontSize = with(LocalDensity.current) { 13.dp.toSp() },
            )
        }
    }
}
