/*
 * At startup, and only when the application name is srm-source, copies four font files from the
 * classpath into a fonts directory under the working directory. It then writes font.cfg in that
 * directory, an XML file that maps each font family to the absolute path of its copied file.
 * afterPropertiesSet runs writeFontFile before writeConfigFile, so the config refers to files that
 * have just been written. fontList and fontPath are the shared state that both steps and
 * getFontXml read. A failure while copying fonts propagates out of afterPropertiesSet, while a
 * failure writing the config is only logged.
 */
package org.elvivan.source.share.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.elvivan.common.string.StringUtil;

/**
 *
 * pdf字体配置文件
 */
@Configuration
public class PdfFontInitializeConfig implements InitializingBean {
    private static Logger logger = LoggerFactory.getLogger(PdfFontInitializeConfig.class);


    /**
     * 字体列表
     */
    private List<Font> fontList = Arrays.asList(
            new Font("黑体", "simhei.ttf"),
            new Font("仿宋", "simfang.ttf"),
            new Font("楷体", "simkai.ttf"),
            new Font("宋体", "simsun.ttc") );

    /**
     * 字体路径
     */
    private String fontPath = System.getProperty("user.dir") + File.separator + "fonts";

    /**
     * 字体配置文件
     */
    private String fontConfig = "font.cfg";

    /**
     * This is the only switch: an empty value or any name other than srm-source skips all file
     * writing.
     */
    @Value("${spring.application.name}")
    private String serviceName;

    @Override
    public void afterPropertiesSet() throws Exception {
        // pdf字体配置仅ssrc使用
        if(StringUtil.isEmpty(serviceName) || !"srm-source".equals(serviceName)){
            return;
        }
        writeFontFile();
        writeConfigFile();
    }



    /**
     * 写入字体配置文件
     */
    private void writeConfigFile() {
        try {
            // The target is fonts/font.cfg under user.dir, and opening a FileOutputStream
            // truncates any existing file, so the config is fully regenerated on every start.
            File configFile = new File(fontPath + File.separator + fontConfig);
            if (!configFile.exists()) {
                configFile.createNewFile();
            }
            FileOutputStream configOutputStream = new FileOutputStream(configFile);

            String fontXml = getFontXml();
            // getBytes uses UTF-8, which decides how the non-ASCII family
            // names are encoded in the file.
            configOutputStream.write(fontXml.getBytes(StandardCharsets.UTF_8), 0, fontXml.getBytes(StandardCharsets.UTF_8).length);
            configOutputStream.flush();
            configOutputStream.close();

        } catch (Exception e) {
            // Only the exception message is logged, and startup continues with whatever config
            // file exists.
            logger.error(e.getMessage());
        }
    }

    /**
     * 写入字体文件
     */
    private void writeFontFile() throws Exception{
        File file = new File(fontPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (Font font : fontList) {
            // Each font is copied under its own file name into fontPath, and an existing copy is
            // overwritten because FileOutputStream truncates it.
            file = new File(fontPath + File.separator + font.getName());
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileOutputStream fontConfigInputStream = new FileOutputStream(file);
                 // If the resource is not found, getResourceAsStream returns null, so the read below
                 // throws and the exception leaves afterPropertiesSet.
                 InputStream fontInputStream = this.getClass().getClassLoader()
                         .getResourceAsStream("fonts" + File.separator + font.getName())) {

                int index;
                byte[] bytes = new byte[1024];

                // index is the number of bytes actually read, so the final partial chunk of the
                // 1024-byte buffer is written at its exact length.
                while ((index = fontInputStream.read(bytes)) != -1) {
                    fontConfigInputStream.write(bytes, 0, index);
                    fontConfigInputStream.flush();
                }
            } catch (Exception e) {
                file.delete();
                throw e;
            }
        }

    }

    /**
     * 获取字体配置
     */
    private String getFontXml() {
        // The root element and its namespace are fixed, the loop appends one font element per
        // fontList entry, and the closing tags are added last.
        String fontCfg = "<config version=\"1.0.0\"  xmlns=\"http://xmlns.oracle.com/oxp/config/\"> \n" +
                " <fonts>";
        for (Font font : fontList) {
            // The placeholders familyTmp and fontPath are replaced per font, so the first entry
            // gets family 黑体 and the truetype path user.dir/fonts/simhei.ttf.
            fontCfg += ("\n  <font family=\"familyTmp\" style=\"normal\" weight=\"normal\">\n" +
                    "         <truetype path=\"fontPath\"/>\n" +
                    "  </font>").replace("familyTmp", font.getFamily())
                    .replace("fontPath", fontPath + File.separator + font.getName());
        }
        fontCfg += "\n </fonts>\n</config>";
        return fontCfg;
    }

    /**
     * Pairs the family name written into font.cfg with the file name used both for the classpath
     * resource and for the copied file.
     */
    class Font {
        private String family;

        private String name;

        public Font(String family, String name) {
            this.family = family;
            this.name = name;
        }

        public String getFamily() {
            return family;
        }

        public void setFamily(String family) {
            this.family = family;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
