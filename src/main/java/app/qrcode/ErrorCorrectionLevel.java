package app.qrcode;

/**
 * QR error correction levels with their two-bit format values, so FORMAT_ORDER[bits] maps back:
 * bits 2 gives H.
 */
public enum ErrorCorrectionLevel {

    L(0x01),
    M(0x00),
    Q(0x03),
    H(0x02);

    public final int bits;

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    public int getBits() {
        return bits;
    }

    // Levels indexed by their format bits.
    public static final ErrorCorrectionLevel[] FORMAT_ORDER = {M,L,H,Q};

}
