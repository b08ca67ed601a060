/*
 * Checks PDF content for embedded JavaScript using PdfReader. The File overload reads the whole
 * file into memory and hands the bytes to the byte-array overload, which parses them, tests the
 * extracted script and closes the reader.
 */
package cn.velmetor.util;

import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Description: PDF工具类</p>
 *
 */
public class PdfUtil {

    private static final Logger log = LoggerFactory.getLogger(PdfUtil.class);

    /**
     * 解析PDF包含恶意JS代码
     *
     * @param file PDF文件
     * @return boolean
     */
    public static boolean containsJavaScript(File file) {
        try {
            // If the file cannot be read, the error is logged and false is returned, whereas a
            // parse failure in the byte overload returns true.
            return containsJavaScript(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            log.error("PDF文档解析失败: {}", e.getMessage());
        }
        return false;
    }

    /**
     * 解析PDF包含恶意JS代码
     *
     * @param filebyte PDF文件字节码
     * @return boolean
     */
    public static boolean containsJavaScript(byte[] filebyte) {
        try {
            PdfReader reader = new PdfReader(filebyte);
            try {
                String javaScript = reader.getJavaScript();
                // Any non-empty script string counts as a match.
                if (StringUtil.isNotEmpty(javaScript)) {
                    return true;
                }

            } finally {
                if (reader != null) {
                    // Closing in finally releases the reader on both the true and false paths.
                    reader.close();
                }
            }
        } catch (Exception e) {
            log.error("PDF文档解析失败: {}", e.getMessage());
            // Unparseable input is treated as containing JavaScript.
            return true;
        }
        return false;
    }

}
