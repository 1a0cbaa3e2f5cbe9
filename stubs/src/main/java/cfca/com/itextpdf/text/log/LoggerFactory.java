/*
 * Stand-in for the PDF library's logger factory: loggers over slf4j.
 */
package cfca.com.itextpdf.text.log;

public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(Class<?> type) {
        return new Logger(org.slf4j.LoggerFactory.getLogger(type));
    }
}
