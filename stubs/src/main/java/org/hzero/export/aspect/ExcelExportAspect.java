/*
 * Stand-in for the export framework: when a method marked @ExcelExport is called in a request with
 * parameter exportType (DATA: the rows the method returns, also inside a ResponseEntity or page;
 * TEMPLATE: titles only), the answer is an .xlsx file (POI) with one column per @ExcelColumn field
 * of the row class (title zh, or en for English requests, else the field name; order, date pattern
 * and renderers applied, value-list meanings filled by LovValueHandle); child columns go to a
 * sheet of their own.
 */
package org.hzero.export.aspect;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.hzero.boot.platform.lov.handler.LovValueHandle;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelExport;
import org.hzero.export.annotation.ExcelSheet;
import org.hzero.export.render.ValueRenderer;
import org.springframework.beans.BeanUtils;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpEntity;
import org.springframework.util.ReflectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
@Order(0)
public class ExcelExportAspect {

    private static final String TEMPLATE = "TEMPLATE";

    private final LovValueHandle lovValueHandle;

    public ExcelExportAspect(LovValueHandle lovValueHandle) {
        this.lovValueHandle = lovValueHandle;
    }

    @Around("@annotation(excelExport)")
    public Object around(ProceedingJoinPoint joinPoint, ExcelExport excelExport) throws Throwable {
        if (!(RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes)) {
            return joinPoint.proceed();
        }
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = attributes.getRequest();
        HttpServletResponse response = attributes.getResponse();
        String exportType = request.getParameter("exportType");
        if (!StringUtils.hasText(exportType) || response == null) {
            return joinPoint.proceed();
        }
        List<?> rows = TEMPLATE.equalsIgnoreCase(exportType) ? Collections.emptyList() : rowsOf(joinPoint.proceed());
        lovValueHandle.process(null, rows);
        boolean english = request.getLocale() != null && Locale.ENGLISH.getLanguage().equals(request.getLocale().getLanguage());
        String fileName = StringUtils.hasText(request.getParameter("fileName")) ? request.getParameter("fileName")
                : sheetTitle(excelExport.value(), english);
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            writeSheet(workbook, excelExport.value(), rows, english);
            response.reset();
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            response.setHeader("Content-Disposition", "attachment; filename*=UTF-8''"
                    + URLEncoder.encode(fileName + ".xlsx", "UTF-8").replace("+", "%20"));
            OutputStream out = response.getOutputStream();
            workbook.write(out);
            out.flush();
        }
        return null;
    }

    private List<?> rowsOf(Object result) {
        Object body = result instanceof HttpEntity ? ((HttpEntity<?>) result).getBody() : result;
        if (body == null) {
            return Collections.emptyList();
        }
        if (body instanceof Collection) {
            return new ArrayList<>((Collection<?>) body);
        }
        Method getContent = ReflectionUtils.findMethod(body.getClass(), "getContent");
        if (getContent != null && Collection.class.isAssignableFrom(getContent.getReturnType())) {
            Object content = ReflectionUtils.invokeMethod(getContent, body);
            return content == null ? Collections.emptyList() : new ArrayList<>((Collection<?>) content);
        }
        return Collections.singletonList(body);
    }

    private void writeSheet(XSSFWorkbook workbook, Class<?> rowClass, List<?> rows, boolean english) throws Exception {
        List<Field> columns = new ArrayList<>();
        List<Field> children = new ArrayList<>();
        for (Field field : columnsOf(rowClass)) {
            (field.getAnnotation(ExcelColumn.class).child() ? children : columns).add(field);
        }
        String name = sheetTitle(rowClass, english);
        Sheet sheet = workbook.createSheet(uniqueSheetName(workbook, name));
        Row title = sheet.createRow(0);
        for (int c = 0; c < columns.size(); c++) {
            title.createCell(c).setCellValue(columnTitle(columns.get(c), english));
        }
        Map<Field, List<Object>> childRows = new LinkedHashMap<>();
        for (int r = 0; r < rows.size(); r++) {
            Object data = rows.get(r);
            Row row = sheet.createRow(r + 1);
            for (int c = 0; c < columns.size(); c++) {
                setCell(row.createCell(c), value(columns.get(c), data));
            }
            for (Field child : children) {
                ReflectionUtils.makeAccessible(child);
                Object value = data == null ? null : child.get(data);
                if (value instanceof Collection) {
                    childRows.computeIfAbsent(child, k -> new ArrayList<>()).addAll((Collection<?>) value);
                }
            }
        }
        for (Field child : children) {
            Class<?> childClass = elementType(child);
            if (childClass != null) {
                writeSheet(workbook, childClass, childRows.getOrDefault(child, Collections.emptyList()), english);
            }
        }
    }

    private static List<Field> columnsOf(Class<?> type) {
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(ExcelColumn.class) != null) {
                    fields.add(field);
                }
            }
        }
        fields.sort(Comparator.comparingInt(f -> f.getAnnotation(ExcelColumn.class).order()));
        return fields;
    }

    private static Class<?> elementType(Field field) {
        if (field.getGenericType() instanceof java.lang.reflect.ParameterizedType) {
            java.lang.reflect.Type arg = ((java.lang.reflect.ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            return arg instanceof Class ? (Class<?>) arg : null;
        }
        return null;
    }

    private static Object value(Field field, Object data) throws Exception {
        if (data == null) {
            return null;
        }
        // rows of another class (e.g. the entity the export class mirrors) are read by field name
        Field source = field.getDeclaringClass().isInstance(data) ? field : ReflectionUtils.findField(data.getClass(), field.getName());
        if (source == null) {
            return null;
        }
        ReflectionUtils.makeAccessible(source);
        Object value = source.get(data);
        ExcelColumn column = field.getAnnotation(ExcelColumn.class);
        for (Class<? extends ValueRenderer> renderer : column.renderers()) {
            value = BeanUtils.instantiateClass(renderer).render(value, data);
        }
        if (value instanceof Date && StringUtils.hasText(column.pattern())) {
            value = new SimpleDateFormat(column.pattern()).format((Date) value);
        }
        return value;
    }

    private static void setCell(Cell cell, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Number) {
            cell.setCellValue(((Number) value).doubleValue());
        } else if (value instanceof Date) {
            cell.setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value));
        } else {
            cell.setCellValue(String.valueOf(value));
        }
    }

    private static String columnTitle(Field field, boolean english) {
        ExcelColumn column = field.getAnnotation(ExcelColumn.class);
        String first = english ? column.en() : column.zh();
        String second = english ? column.zh() : column.en();
        return StringUtils.hasText(first) ? first : StringUtils.hasText(second) ? second : field.getName();
    }

    private static String sheetTitle(Class<?> type, boolean english) {
        ExcelSheet sheet = type.getAnnotation(ExcelSheet.class);
        if (sheet == null) {
            return type.getSimpleName();
        }
        String first = english ? sheet.en() : sheet.zh();
        String second = english ? sheet.zh() : sheet.en();
        return StringUtils.hasText(first) ? first : StringUtils.hasText(second) ? second : type.getSimpleName();
    }

    private static String uniqueSheetName(XSSFWorkbook workbook, String name) {
        String base = name.replaceAll("[\\\\/?*\\[\\]:]", "_");
        base = base.length() > 28 ? base.substring(0, 28) : base;
        String candidate = base;
        for (int i = 2; workbook.getSheet(candidate) != null; i++) {
            candidate = base + "_" + i;
        }
        return candidate;
    }
}
