package common;

import com.google.zxing.common.BitMatrix;

/**
 * Encoding 결과: 모듈(검은 칸) 행렬. true is a dark module.
 */
public final class EncodedBarcode {

    private final BitMatrix matrix;

    public EncodedBarcode(BitMatrix matrix) {
        this.matrix = matrix;
    }

    public int getWidth() {
        return matrix.getWidth();
    }

    public int getHeight() {
        return matrix.getHeight();
    }

    public boolean get(int x, int y) {
        return matrix.get(x, y);
    }
}
