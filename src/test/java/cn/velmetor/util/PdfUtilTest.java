/*
 * Tests PdfUtil.containsJavaScript through both its File and byte[] forms on PDFs generated in
 * memory with the com.lowagie writer, covering a document with and without JavaScript, bytes that
 * are not a PDF, and a path that cannot be read.
 */
package cn.velmetor.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PdfUtilTest {

    /**
     * Builds a one-paragraph PDF; a non-null script is attached as document-level JavaScript
     * between open and close.
     */
    private static byte[] pdf(String javaScript) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, out);
        document.open();
        if (javaScript != null) {
            writer.addJavaScript(javaScript);
        }
        document.add(new Paragraph("hello"));
        document.close();
        return out.toByteArray();
    }

    @Test
    void findsDocumentJavaScript(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("js.pdf");
        Files.write(file, pdf("app.alert('hi');"));
        assertTrue(PdfUtil.containsJavaScript(file.toFile()));
        assertFalse(PdfUtil.containsJavaScript(pdf(null)));
    }

    @Test
    void unparsableBytesCountAsJavaScriptButUnreadableFileDoesNot() {
        // Unparsable bytes are reported as containing JavaScript, while an unreadable file, here a
        // relative path expected not to exist, yields false.
        assertTrue(PdfUtil.containsJavaScript("not a pdf".getBytes()));
        assertFalse(PdfUtil.containsJavaScript(new File("missing.pdf")));
    }
}
