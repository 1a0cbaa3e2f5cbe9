/*
 * Stand-in for the report service's rendering utility (report stand-in): renders XML data with an
 * XSL template through the FOProcessor stand-in, in memory.
 */
package org.hzero.report.infra.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import oracle.xdo.template.FOProcessor;

public final class XdoUtils {

    private XdoUtils() {
    }

    /**
     * @param outputType "PDF" for a PDF, anything else for the rendered text
     */
    public static ByteArrayOutputStream generateByRtf(InputStream xml, InputStream xsl, String outputType) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FOProcessor processor = new FOProcessor();
        processor.setData(xml);
        processor.setTemplate(xsl);
        processor.setOutput(out);
        processor.setOutputFormat("PDF".equalsIgnoreCase(outputType) ? FOProcessor.FORMAT_PDF : 0);
        try {
            processor.generate();
        } catch (Exception e) {
            throw new IllegalStateException("report rendering failed: " + e.getMessage(), e);
        }
        return out;
    }
}
