/*
 * Shares one exception, given an empty stack trace at class load, except during test runs, where
 * getInstance builds a new one per call.
 */
package barcode;

public final class CachedWriterException extends BaseWriterException {

    public static final CachedWriterException INSTANCE = new CachedWriterException();
    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    // 테스트 실행 중에는 매번 새 인스턴스를 만든다
    public static CachedWriterException getInstance() {
        return IS_TEST_RUN ? new CachedWriterException() : INSTANCE;
    }
}
