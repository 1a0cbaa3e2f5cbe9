/*
 * Export renderer that prints Date values as yyyy-MM-dd and passes every other value through.
 */
package org.elvivan.source.rfx.infra.util;

import java.util.Date;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.hzero.export.render.ValueRenderer;

/**
 * 导出时将日期渲染为 yyyy-MM-dd
 *
 */
public class DateTimeRenderer implements ValueRenderer {

    @Override
    public Object render(Object dataFieldValue, Object rowData) {
        // Non-dates, including null, come back unchanged, and the time part of a date is dropped.
        if (dataFieldValue instanceof Date) {
            Date date = (Date) dataFieldValue;
            return  DateFormatUtils.format(date, "yyyy-MM-dd");
        }
        return dataFieldValue;
    }
}
