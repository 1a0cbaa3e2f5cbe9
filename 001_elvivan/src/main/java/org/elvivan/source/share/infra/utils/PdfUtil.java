/*
 * Renders PDFs from RTF templates stored in the report service. Data arrives as a Node tree
 * serialized to XML, and generateXSL finds the template by code and current language and fetches
 * its XSL form. From there, report runs FOProcessor in generatePDF and uploads the bytes through
 * FileClient, returning the file URL, while getReportBytes returns the bytes directly via
 * XdoUtils.
 */
package org.elvivan.source.share.infra.utils;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

import oracle.xdo.template.FOProcessor;
import oracle.xdo.template.RTFProcessor;

import org.hzero.boot.file.FileClient;
import org.hzero.core.helper.LanguageHelper;
import org.hzero.core.util.UUIDUtils;
import org.hzero.report.domain.entity.Template;
import org.hzero.report.domain.entity.TemplateDtl;
import org.hzero.report.domain.repository.TemplateDtlRepository;
import org.hzero.report.domain.repository.TemplateRepository;
import org.hzero.report.domain.service.IDocumentReportService;
import org.hzero.report.infra.util.XdoUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.Node;

/**
 * <p>
 * PDF 打印实现  支持RTF模板
 * oracle.xdo.template.FOProcessor;
 * pdf打印所需的rtf模板通过报表服务的模板及模板明细获取，转换为xsl后与数据xml一起生成PDF
 * </p>
 */
@Component
public class PdfUtil {

    /**
     * Passed to XdoUtils as the output format and by the short report overload as the file type.
     */
    public static final String PDF = "PDF";

    @Autowired
    private IDocumentReportService documentReportService;
    @Autowired
    private FileClient fileClient;
    @Autowired
    private TemplateRepository templateRepository;
    @Autowired
    private TemplateDtlRepository templateDtlRepository;
    /**
     * 字体路径
     */
    private String fontPath = System.getProperty("user.dir") + "/fonts";

    /**
     * 样例
     */
    public String demo() {
        try {
            // Builds a classRoom group holding three student groups, each with name and age nodes,
            // and reports it with the SSRC.PDF_DEMO template. Any failure is rethrown as a
            // CommonException carrying only the message.
            Node root = Node.getDefault();
            Node classRoom = root.addNodeGroup("classRoom");
            for (int i = 0; i < 3; i++) {
                Node student = classRoom.addNodeGroup("student");
                student.addNode("name", "我是学生" + (i + 1));
                student.addNode("age", (18 + i) + "岁");
            }
            return report("SSRC.PDF_DEMO", root);
        } catch (Exception e) {
            throw new CommonException(e.getMessage());
        }
    }

    /**
     * 打印
     *
     * @param templateCode 模板编码
     * @param node         数据节点
     */
    public String report(String templateCode, Node node) {
        // The tenant comes from the current user's details, so this overload needs an
        // authenticated context. A random UUID becomes the uploaded file name.
        Long tenantId = DetailsHelper.getUserDetails().getTenantId();
        return report(tenantId, UUIDUtils.generateUUID(), PDF, templateCode, node);
    }

    /**
     * 获取PDF文件
     *
     * @param templateCode 模板编码
     * @param node         数据节点
     */
    public byte[] getReportBytes(String templateCode, Node node) {
        byte[] bytes;
        // 获取xml
        java.io.InputStream xml = generateXML(node.asXML());
        // 获取模板的xsl
        java.io.InputStream xsl = generateXSL(templateCode);
        OutputStream pdf = XdoUtils.generateByRtf(xml, xsl, PDF);
        // The cast needs generateByRtf to return a ByteArrayOutputStream. Unlike report, nothing
        // is uploaded here.
        bytes = ((ByteArrayOutputStream) pdf).toByteArray();
        return bytes;
    }

    /**
     * 打印
     *
     * @param organizationId 租户ID
     * @param fileName       文件名
     * @param fileType       文件类型
     * @param templateCode   模板编码
     * @param node           数据节点
     */
    public String report(Long organizationId, String fileName, String fileType, String templateCode, Node node) {
        String url;
        // 获取xml
        java.io.InputStream xml = generateXML(node.asXML());
        // 获取模板的xsl
        java.io.InputStream xsl = generateXSL(templateCode);
        url = generatePDF(organizationId, fileName, xsl, xml);
        return url;
    }

    /**
     * 获取xml
     *
     * @param data xml数据
     * @return xml输入流
     */
    public java.io.InputStream generateXML(String data) {
        java.io.InputStream xmlInputStream;
        try {
            ByteArrayOutputStream xmlByteArrayOutputStream = new ByteArrayOutputStream();
            xmlByteArrayOutputStream.write(data.getBytes(StandardCharsets.UTF_8));
            xmlInputStream = new ByteArrayInputStream(xmlByteArrayOutputStream.toByteArray());
        } catch (IOException e) {
            throw new CommonException("error.generate_xml_file【" + e.getMessage() + "】");
        }
        return xmlInputStream;
    }

    /**
     * 获取模板的xsl
     */
    public java.io.InputStream generateXSL(String rtfTemplateCode) {
        java.io.InputStream xslInputStream;
        try {
            // The template is found by code alone, then its detail by template ID plus current
            // language, so each language in use needs a detail row. A missing row raises an
            // exception that the catch turns into error.rtf_template.
            Template template = templateRepository.selectOne(new Template().setTemplateCode(rtfTemplateCode));
            TemplateDtl templateDtl = templateDtlRepository.selectOne(new TemplateDtl().setTemplateId(template.getTemplateId()).setLang(LanguageHelper.language()));
            //需要是rtf模板下载RTF转为xsl
            xslInputStream = documentReportService.getReportTemplateXslFile(null, templateDtl.getTemplateUrl());
        } catch (Exception e) {
            throw new CommonException("error.rtf_template", e.getMessage());
        }
        return xslInputStream;
    }

    /**
     * 获取xml,xsl生成PDF文件
     *
     * @param organizationId 租户ID
     * @param fileName       文件名
     * @param xsl            模板xsl输入流
     * @param xml            数据xml输入流
     * @return 文件地址
     */
    public String generatePDF(Long organizationId, String fileName, java.io.InputStream xsl, java.io.InputStream xml) {
        String fileUrl;
        try {
            OutputStream pdfOut = new ByteArrayOutputStream();
            FOProcessor processor = new FOProcessor();
            processor.setData(xml);
            processor.setTemplate(xsl);
            processor.setOutput(pdfOut);
            processor.setOutputFormat((byte) 1);
            processor.setLocale(Locale.CHINA);
            //设置配置文件（主要用来配置字体）
            processor.setConfig(fontPath + File.separator + "font.cfg");
            processor.generate();
            // The PDF is built fully in memory, then uploaded as one byte array with "public" and
            // "/test" as the storage arguments. The method returns the URL the file client
            // reports.
            fileUrl = fileClient.uploadFile(organizationId, "public", "/test", fileName, ((ByteArrayOutputStream) pdfOut).toByteArray());
        } catch (Exception e) {
            // Any failure, from generation or from the upload, is wrapped with its message inside
            // the error.pdf_export code.
            throw new CommonException("error.pdf_export【" + e.getMessage() + "】");
        }
        return fileUrl;
    }

    /**
     * 本地测试方法
     *
     * @param node 数据节点
     */
    public void localTest(Node node) {
        // Converts a local RTF file to XSL in memory with RTFProcessor, then renders the node's
        // XML against it to a local PDF file. Unlike generatePDF, fonts come from getProperties
        // instead of font.cfg, and nothing is uploaded.
        InputStream xslIn = null;
        try {
            ByteArrayOutputStream xslBo = new ByteArrayOutputStream();
            RTFProcessor processor = new RTFProcessor("D://test.rtf");
            processor.setOutput(xslBo);
            processor.process();
            xslIn = new ByteArrayInputStream(xslBo.toByteArray());
            InputStream xml = generateXML(node.asXML());

            FOProcessor processorRTF = new FOProcessor();
            processorRTF.setData(xml);
            processorRTF.setTemplate(xslIn);
            processorRTF.setOutputFormat((byte) 1);
            processorRTF.setOutput("D://test.pdf");
            processorRTF.setLocale(Locale.CHINA);
            //处理有乱码的时候设置配置 （必须设置）
            processorRTF.setConfig(getProperties());

            processorRTF.generate();

        } catch (Exception e) {
            throw new CommonException(e.getMessage());
        }
    }

    public Properties getProperties() {
        Properties prop = new Properties();
        setFontProperties(prop);
        return prop;
    }

    public void setFontProperties(Properties prop) {
        // Each key maps a font name at normal style and weight to a TrueType file under fontPath,
        // written as the "truetype." prefix followed by the file path.
        prop.put("font.黑体.normal.normal", "truetype." + fontPath + "/simhei.ttf");
        prop.put("font.仿宋.normal.normal", "truetype." + fontPath + "/simfang.ttf");
        prop.put("font.楷体.normal.normal", "truetype." + fontPath + "/simkai.ttf");
        prop.put("font.宋体.normal.normal", "truetype." + fontPath + "/simsun.ttc");
    }


}
