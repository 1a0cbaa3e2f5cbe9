/*
 * Stand-in for the PDF library's logger: a plain logger over slf4j.
 */
package cfca.com.itextpdf.text.log;

public class Logger {

    private final org.slf4j.Logger delegate;

    Logger(org.slf4j.Logger delegate) {
        this.delegate = delegate;
    }

    public void error(String message) {
        delegate.error(message);
    }

    public void warn(String message) {
        delegate.warn(message);
    }

    public void info(String message) {
        delegate.info(message);
    }

    public void debug(String message) {
        delegate.debug(message);
    }
}
