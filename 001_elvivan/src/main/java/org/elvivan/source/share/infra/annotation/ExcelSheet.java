/*
 * Class-level settings for one sheet of an Excel export or import, read by reflection at run time
 * alongside the ExcelColumn fields of the same class. The form block is the rectangle from
 * formStartRow/formStartColumn to formEndRow/formEndColumn, all defaulting to 1, and table data
 * begins at startRow/startColumn, which also default to 1. The remaining attributes style four
 * areas: form title, form content, table header and table content. Each area gets a font name, a
 * bold flag, a point size and a color stored as a short, and form titles and table headers also
 * get a background color. The sheet name comes in Chinese and English forms through zh and en.
 */
package org.elvivan.source.share.infra.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;


/**
 * Documented puts this annotation into the generated Javadoc of annotated classes, and the TYPE
 * target limits it to classes and interfaces. existDynamic, existGroup and existForm declare up
 * front whether the sheet holds dynamic columns, grouped headers or a form block. In meaning they
 * match the dynamicColumn, group and FORM settings of ExcelColumn, and all default to false.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ExcelSheet {

    /**
     * 表头开始行号
     *
     * @return formStartRow
     */
    int formStartRow() default 1;

    /**
     * 表头开始列号
     *
     * @return formStartColumn
     */
    int formStartColumn() default 1;

    /**
     * 表头结束行号
     *
     * @return formEndRow
     */
    int formEndRow() default 1;

    /**
     * 表头结束列号
     *
     * @return formEndColumn
     */
    int formEndColumn() default 1;

    /**
     * 表头标题背景颜色
     *
     * @return formTitleBgColor
     */
    short formTitleBgColor() default (short) 22;

    /**
     * 表单自定义行高
     *
     * @return 表单自定义行高
     */
    short formCustomizedRowHeight() default (short) 500;

    /**
     * 表头标题字体
     *
     * @return formTitleFontName
     */
    String formTitleFontName() default "微软雅黑";

    /**
     * 表头标题字色
     *
     * @return formTitleFontColor
     */
    short formTitleFontColor() default (short) 9;

    /**
     * 表头标题字重
     *
     * @return formTitleFontBold
     */
    boolean formTitleFontBold() default true;

    /**
     * 表头标题字号
     *
     * @return formTitleFontHeightInPoints
     */
    short formTitleFontHeightInPoints() default (short) 16;

    /**
     * 表单内容-字重
     *
     * @return formContentFontBold
     */
    boolean formContentFontBold() default true;

    /**
     * 表单内容-字体
     *
     * @return formContentFontName
     */
    String formContentFontName() default "微软雅黑";

    /**
     * 表单内容-字号
     *
     * @return formContentFontHeightInPoints
     */
    short formContentFontHeightInPoints() default (short) 11;

    /**
     * 表单内容-字色
     *
     * @return formContentFontColor
     */
    short formContentFontColor() default (short) 8;

    /**
     * sheet页名称 - 中文
     *
     * @return zhTitle
     */
    String zh() default "第一页";

    /**
     * sheet页名称 - 英文
     *
     * @return enTitle
     */
    String en() default "sheet1";

    /**
     * 数据起始行号
     *
     * @return startRow
     */
    int startRow() default 1;

    /**
     * 数据起始列号
     *
     * @return startColumn
     */
    int startColumn() default 1;

    /**
     * 是否存在动态列
     *
     * @return existDynamic
     */
    boolean existDynamic() default false;

    /**
     * 是否存在组头表头
     *
     * @return existGroup
     */
    boolean existGroup() default false;

    /**
     * 是否存在表单
     *
     * @return existForm
     */
    boolean existForm() default false;

    /**
     * 表格表头背景颜色
     *
     * @return tableHeaderBgColor
     */
    short tableHeaderBgColor() default (short) 22;

    /**
     * 内容-字重
     *
     * @return contentFontBold
     */
    boolean tableContentFontBold() default false;

    /**
     * 内容字体
     *
     * @return contentFontName
     */
    String tableContentFontName() default "DengXian";

    /**
     * 内容字号
     *
     * @return contentFontHeightInPoints
     */
    short tableContentFontHeightInPoints() default (short) 12;

    /**
     * 内容字色
     *
     * @return contentFontColor
     */
    short tableContentFontColor() default (short) 8;

    /**
     * 表头-字重
     *
     * @return headerFontBold
     */
    boolean tableHeaderFontBold() default false;

    /**
     * 表头字体
     *
     * @return headerFontName
     */
    String tableHeaderFontName() default "DengXian";

    /**
     * 表头字号
     *
     * @return headerFontHeightInPoints
     */
    short tableHeaderFontHeightInPoints() default (short) 12;

    /**
     * 表头字色
     *
     * @return headerFontColor
     */
    short tableHeaderFontColor() default (short) 8;
}
