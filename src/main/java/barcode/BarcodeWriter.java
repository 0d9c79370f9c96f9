package barcode;

import java.util.Map;

import common.EncodedBarcode;

/**
 * 바코드 contents를 encoding하기 위한 인터페이스.
 *
 */
public interface BarcodeWriter {

    /**
     * contents를 지정한 포맷의 바코드로 Encoding 합니다.
     *
     * @param contents 바코드에 담을 내용
     * @param format qrcode/datamatrix/barcode 등을 지정하는 BarcodeFormat
     * @param width 가로 크기
     * @param height 세로 크기
     * @param hints Encoding 설정
     * @return Encoding 결과
     */
    EncodedBarcode encode(String contents, BarcodeFormat format, int width, int height,
            Map hints) throws WriterException;
}
