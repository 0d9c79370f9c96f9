/*
 * Adapts a ZXing Writer to the app's BarcodeWriter. encode copies the app's hints into a ZXing
 * hint map and maps the app's format to the ZXing format of the same name. The delegate then
 * encodes, and its BitMatrix is wrapped in an EncodedBarcode.
 */
package common;

import java.util.EnumMap;
import java.util.Map;

import barcode.BarcodeFormat;
import barcode.BarcodeWriter;
import barcode.EncodeHint;
import barcode.WriterException;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

/**
 * 포맷별 writer의 공통 부분: encoding 자체는 ZXing의 writer가 합니다.
 */
public abstract class ZxingBarcodeWriter implements BarcodeWriter {

    private final Writer delegate;

    protected ZxingBarcodeWriter(Writer delegate) {
        this.delegate = delegate;
    }

    @Override
    public EncodedBarcode encode(String contents, BarcodeFormat format, int width, int height,
            Map hints) throws WriterException {
        // Hints are matched by constant name, so each EncodeHint needs an EncodeHintType with the
        // same name or valueOf throws IllegalArgumentException; the format conversion works the
        // same way. Null hints give an empty map.
        Map<EncodeHintType, Object> zxingHints = new EnumMap<>(EncodeHintType.class);
        if (hints != null) {
            for (Object entry : hints.entrySet()) {
                Map.Entry<?, ?> hint = (Map.Entry<?, ?>) entry;
                zxingHints.put(EncodeHintType.valueOf(((EncodeHint) hint.getKey()).name()), hint.getValue());
            }
        }
        try {
            return new EncodedBarcode(delegate.encode(contents,
                    com.google.zxing.BarcodeFormat.valueOf(format.name()), width, height, zxingHints));
        } catch (com.google.zxing.WriterException e) {
            // ZXing's checked exception is wrapped in barcode.WriterException, the type this
            // encode declares.
            throw new WriterException(e);
        }
    }
}
