/*
 * Logs the PDF path it is given under the "PDF" tag and returns it unchanged.
 */
package com.symera.innomaint.utils.pdf_library.util;

import com.symera.innomaint.utils.DebugLog;

/**
 * PDF路径辅助类
 */
public class PdfPathHelper {

    /**
     * 获取PDF路径
     * @return PDF路径
     */
    public static String resolvePdfPath(String path) {
        DebugLog.logInfo("PDF", "-->"+path);
        return path;
    }
}
