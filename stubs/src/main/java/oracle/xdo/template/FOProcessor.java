/*
 * Stand-in for the vendor's document renderer (report stand-in, not the real renderer): applies the
 * XSL template to the XML data with the JDK's XSLT engine and writes the resulting text as a plain
 * PDF (one font, text lines, no layout) or, for other output formats, as the text itself. Font
 * configuration and locale are accepted and not used.
 */
package oracle.xdo.template;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class FOProcessor {

    public static final byte FORMAT_PDF = 1;

    private static final int LINES_PER_PAGE = 48;
    private static final int CHARS_PER_LINE = 70;

    private InputStream data;
    private InputStream template;
    private OutputStream output;
    private String outputPath;
    private byte outputFormat = FORMAT_PDF;

    public void setData(InputStream data) {
        this.data = data;
    }

    public void setTemplate(InputStream template) {
        this.template = template;
    }

    public void setOutput(OutputStream output) {
        this.output = output;
    }

    public void setOutput(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setOutputFormat(byte outputFormat) {
        this.outputFormat = outputFormat;
    }

    public void setLocale(Locale locale) {
        // one font for all locales
    }

    public void setConfig(String configPath) {
        // fonts are not configurable in the stand-in
    }

    public void setConfig(Properties config) {
        // fonts are not configurable in the stand-in
    }

    public void generate() throws IOException, TransformerException {
        String text = transform();
        // Every format besides PDF is written as the bare transformed text in UTF-8, whereas the
        // real renderer builds RTF, HTML, Excel and other documents from the formatting objects.
        byte[] bytes = outputFormat == FORMAT_PDF ? pdf(text) : text.getBytes(StandardCharsets.UTF_8);
        if (output != null) {
            output.write(bytes);
            output.flush();
        } else if (outputPath != null) {
            try (OutputStream out = new FileOutputStream(outputPath)) {
                out.write(bytes);
            }
        }
    }

    private String transform() throws TransformerException {
        StringWriter text = new StringWriter();
        TransformerFactory factory = TransformerFactory.newInstance();
        Transformer transformer = template == null ? factory.newTransformer() : factory.newTransformer(new StreamSource(template));
        transformer.transform(new StreamSource(data), new StreamResult(text));
        return text.toString();
    }

    /**
     * A PDF of the text lines, in the standard Chinese font (UCS-2 encoded, so any BMP character shows).
     */
    static byte[] pdf(String text) throws IOException {
        List<String> lines = new ArrayList<>();
        // Lines are cut every 70 characters with no regard to words or glyph widths, where the
        // real renderer lays out the XSL-FO result; a 150-character line becomes three lines of
        // 70, 70 and 10.
        for (String line : text.replace("\r", "").split("\n", -1)) {
            do {
                lines.add(line.length() > CHARS_PER_LINE ? line.substring(0, CHARS_PER_LINE) : line);
                line = line.length() > CHARS_PER_LINE ? line.substring(CHARS_PER_LINE) : "";
            } while (!line.isEmpty());
        }
        int pages = Math.max(1, (lines.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) {
            kids.append(5 + 2 * p).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [4 0 R] >>");
        objects.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /DW 1000 >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder content = new StringBuilder("BT /F1 11 Tf 14 TL 40 800 Td\n");
            for (int l = p * LINES_PER_PAGE; l < Math.min(lines.size(), (p + 1) * LINES_PER_PAGE); l++) {
                content.append('<');
                for (char c : lines.get(l).toCharArray()) {
                    content.append(String.format("%04X", (int) c));
                }
                content.append("> Tj T*\n");
            }
            content.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (6 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            out.write(((i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n").getBytes(StandardCharsets.US_ASCII));
        }
        int xref = out.size();
        StringBuilder trailer = new StringBuilder("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (Integer offset : offsets) {
            trailer.append(String.format("%010d 00000 n \n", offset));
        }
        trailer.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.write(trailer.toString().getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }
}
