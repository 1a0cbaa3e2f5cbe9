/*
 * Stand-in for the report service's document templates (report stand-in): the XSL form of a
 * template file, read from the classpath ("classpath:..." URLs) or from FileClient's files; an RTF
 * file is converted with RTFProcessor, any other file is taken as XSL already.
 */
package org.hzero.report.domain.service;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import oracle.xdo.template.RTFProcessor;
import org.hzero.boot.file.FileClient;
import org.springframework.core.io.ClassPathResource;
import org.springframework.util.StreamUtils;

public class IDocumentReportService {

    private static final String CLASSPATH = "classpath:";

    private final FileClient fileClient;

    public IDocumentReportService(FileClient fileClient) {
        this.fileClient = fileClient;
    }

    public InputStream getReportTemplateXslFile(Long tenantId, String templateUrl) {
        try {
            byte[] template;
            if (templateUrl.startsWith(CLASSPATH)) {
                try (InputStream in = new ClassPathResource(templateUrl.substring(CLASSPATH.length())).getInputStream()) {
                    template = StreamUtils.copyToByteArray(in);
                }
            } else {
                template = fileClient.readFile(templateUrl);
            }
            if (new String(template, 0, Math.min(5, template.length), StandardCharsets.ISO_8859_1).startsWith("{\\rtf")) {
                ByteArrayOutputStream xsl = new ByteArrayOutputStream();
                RTFProcessor processor = new RTFProcessor(new ByteArrayInputStream(template));
                processor.setOutput(xsl);
                processor.process();
                template = xsl.toByteArray();
            }
            return new ByteArrayInputStream(template);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
