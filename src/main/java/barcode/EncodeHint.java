/*
 * Twelve keys naming encoding settings, such as error correction, character set, margin and QR
 * version.
 */
package barcode;

/**
 * Encode 설정 정보의 키.
 */
public enum EncodeHint {

    ERROR_CORRECTION,

    CHARACTER_SET,

    DATA_MATRIX_SHAPE,

    MIN_SIZE,

    MAX_SIZE,

    MARGIN,

    PDF417_COMPACT,

    PDF417_COMPACTION,

    PDF417_DIMENSIONS,

    AZTEC_LAYERS,

    QR_VERSION,

    GS1_FORMAT, ;
}
