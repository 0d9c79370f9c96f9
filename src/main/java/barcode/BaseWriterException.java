/*
 * Abstract checked exception base whose fillInStackTrace override skips stack capture. IS_TEST_RUN
 * records whether the Surefire test class path property is set.
 */
package barcode;

public abstract class BaseWriterException extends Exception {

    public static final boolean IS_TEST_RUN = System.getProperty("surefire.test.class.path") != null;
    //CHECKSTYLE:OFF
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
    //CHECKSTYLE:ON

    // 스택 트레이스를 수집하지 않는다
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
