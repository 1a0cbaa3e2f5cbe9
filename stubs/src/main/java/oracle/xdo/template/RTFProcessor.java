/*
 * Stand-in for the vendor's RTF template converter (report stand-in, not the real converter): takes
 * the plain text of an RTF template and turns its form fields into an XSL stylesheet with text
 * output: <?name?> becomes the value of the first "name" element below the current one,
 * <?for-each:group?> ... <?end for-each?> repeats for each "group" element; other text is kept.
 */
package oracle.xdo.template;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RTFProcessor {

    private static final Pattern FIELD = Pattern.compile("<\\?\\s*([^?]*?)\\s*\\?>");

    private final String rtfPath;
    private final InputStream rtfInput;
    private OutputStream output;

    public RTFProcessor(String rtfPath) {
        this.rtfPath = rtfPath;
        this.rtfInput = null;
    }

    public RTFProcessor(InputStream rtfInput) {
        this.rtfPath = null;
        this.rtfInput = rtfInput;
    }

    public void setOutput(OutputStream output) {
        this.output = output;
    }

    public void process() throws IOException {
        byte[] rtf;
        try (InputStream in = rtfInput != null ? rtfInput : new FileInputStream(rtfPath)) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            rtf = buffer.toByteArray();
        }
        output.write(toXsl(plainText(new String(rtf, StandardCharsets.ISO_8859_1))).getBytes(StandardCharsets.UTF_8));
        output.flush();
    }

    static String toXsl(String text) {
        StringBuilder body = new StringBuilder();
        Matcher matcher = FIELD.matcher(text);
        int last = 0;
        while (matcher.find()) {
            body.append(textNode(text.substring(last, matcher.start())));
            String field = matcher.group(1);
            if (field.startsWith("for-each:")) {
                // The select path gets a .// prefix, so the group is matched at any depth below
                // the current node, whereas BI Publisher reads a for-each path as XPath relative
                // to the current node and so matches children only.
                body.append("<xsl:for-each select=\".//").append(escape(field.substring("for-each:".length()).trim())).append("\">");
            } else if (field.startsWith("end for-each")) {
                body.append("</xsl:for-each>");
            } else if (field.matches("[A-Za-z_][\\w.-]*")) {
                body.append("<xsl:value-of select=\".//").append(field).append("\"/>");
            }
            last = matcher.end();
        }
        body.append(textNode(text.substring(last)));
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">\n"
                + "<xsl:output method=\"text\" encoding=\"UTF-8\"/>\n"
                + "<xsl:template match=\"/\">" + body + "</xsl:template>\n"
                + "</xsl:stylesheet>\n";
    }

    private static String textNode(String text) {
        return text.isEmpty() ? "" : "<xsl:text>" + escape(text) + "</xsl:text>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Text of an RTF document: destinations ({\*...}, font/colour/style tables, info) dropped, \par and
     * \line as new lines, \'hh bytes (GBK) and \\uN characters decoded.
     */
    static String plainText(String rtf) {
        StringBuilder text = new StringBuilder();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Charset gbk = Charset.forName("GBK");
        int skipDepth = -1;
        int depth = 0;
        int i = 0;
        while (i < rtf.length()) {
            char c = rtf.charAt(i);
            if (c != '\\' || i + 1 >= rtf.length() || rtf.charAt(i + 1) != '\'') {
                flush(bytes, text, gbk, skipDepth < 0);
            }
            if (c == '{') {
                depth++;
                i++;
            } else if (c == '}') {
                if (depth == skipDepth) {
                    skipDepth = -1;
                }
                depth--;
                i++;
            } else if (c == '\\') {
                int j = i + 1;
                if (j < rtf.length() && rtf.charAt(j) == '\'') {
                    if (skipDepth < 0 && j + 2 < rtf.length()) {
                        // Each \'hh byte is decoded as GBK whatever code page the document's
                        // \ansicpg names, so text saved in another code page comes out wrong.
                        bytes.write(Integer.parseInt(rtf.substring(j + 1, j + 3), 16));
                    }
                    i = j + 3;
                    continue;
                }
                if (j < rtf.length() && !Character.isLetter(rtf.charAt(j))) {
                    char symbol = rtf.charAt(j);
                    if (symbol == '*' && skipDepth < 0) {
                        skipDepth = depth;
                    } else if (skipDepth < 0 && (symbol == '\\' || symbol == '{' || symbol == '}')) {
                        text.append(symbol);
                    }
                    i = j + 1;
                    continue;
                }
                int k = j;
                while (k < rtf.length() && Character.isLetter(rtf.charAt(k))) {
                    k++;
                }
                String word = rtf.substring(j, k);
                int n = k;
                while (n < rtf.length() && (rtf.charAt(n) == '-' || Character.isDigit(rtf.charAt(n)))) {
                    n++;
                }
                String param = rtf.substring(k, n);
                if (n < rtf.length() && rtf.charAt(n) == ' ') {
                    n++;
                }
                if (skipDepth < 0) {
                    if ("fonttbl".equals(word) || "colortbl".equals(word) || "stylesheet".equals(word) || "info".equals(word)
                            || "pict".equals(word)) {
                        skipDepth = depth;
                    } else if ("par".equals(word) || "line".equals(word)) {
                        text.append('\n');
                    } else if ("tab".equals(word) || "cell".equals(word)) {
                        text.append('\t');
                    } else if ("u".equals(word) && !param.isEmpty()) {
                        text.append((char) Integer.parseInt(param));
                        if (n < rtf.length() && rtf.charAt(n) == '?') {
                            n++;
                        }
                    }
                }
                i = n;
            } else {
                if (skipDepth < 0 && c != '\r' && c != '\n') {
                    text.append(c);
                }
                i++;
            }
        }
        flush(bytes, text, gbk, skipDepth < 0);
        return text.toString();
    }

    private static void flush(ByteArrayOutputStream bytes, StringBuilder text, Charset charset, boolean keep) {
        if (bytes.size() > 0) {
            if (keep) {
                text.append(new String(bytes.toByteArray(), charset));
            }
            bytes.reset();
        }
    }
}
