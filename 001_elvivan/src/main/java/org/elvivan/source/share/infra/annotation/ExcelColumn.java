/*
 * Field-level metadata that places a field in an Excel sheet either as a table column or as a form
 * cell, chosen by type, which defaults to TABLE. A form cell's position comes from rowIndex and
 * columnIndex, its width in columns from mergeColumn (default 1, a single cell), and its separator
 * defaults to ':'. The later attributes cover header groups listed by children, a bound entity
 * class (Void.class unless set), dynamic columns ordered by order (default 1), and the SQL field
 * that backs a value.
 */
package org.elvivan.source.share.infra.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention lets code read these attributes by reflection while the program runs; with a
 * shorter retention the lookup would find nothing. The FIELD target allows the annotation only on
 * fields, not on classes or methods.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ExcelColumn {

    /**
     * 表格表头
     */
    String TABLE = "TABLE";

    /**
     * 表格表单
     */
    String FORM = "FORM";

    /**
     * 当前类型: 表单、表格
     *
     * @return type
     */
    String type() default TABLE;

    /**
     * 行号, 只针对表单类型有用
     *
     * @return rowIndex
     */
    int rowIndex() default 0;

    /**
     * 列号, 只针对表单类型有用
     *
     * @return 列号
     */
    int columnIndex() default 0;

    /**
     * 符号, 只针对表单类型有用
     *
     * @return separator
     */
    String separator() default ":";

    /**
     * 合并列号, 只针对表单类型有用, 默认为1
     *
     * @return mergeColumn
     */
    int mergeColumn() default 1;

    /**
     * 表单中文标题
     *
     * @return formTitleZh
     */
    String formTitleZh() default "";

    /**
     * 表单英文标题
     *
     * @return formTitleEn
     */
    String formTitleEn() default "";

    // ======================================== 下面针对导入校验 ========================================

    /**
     * 当前是组头
     *
     * @return 是否组头
     */
    boolean group() default false;

    /**
     * 子列表
     *
     * @return children
     */
    String[] children() default {};

    /**
     * 中文字义
     *
     * @return fieldZh
     */
    String zh() default "";

    /**
     * 英文字义
     *
     * @return fieldEn
     */
    String en() default "";

    /**
     * 实体名称
     *
     * @return objName
     */
    Class<?> entity() default Void.class;

    /**
     * 是否动态列
     *
     * @return isDynamic
     */
    boolean dynamicColumn() default false;

    /**
     * 标题
     *
     * @return titleType
     */
    boolean title() default false;

    /**
     * 当前值对应SQL的查询字段
     *
     * @return valueField
     */
    String valueField() default "";

    /**
     * 是否自定义合并列号
     *
     * @return customMergeColumn
     */
    boolean customMergeColumn() default false;

    /**
     * 动态列排序
     *
     * @return 排序
     */
    int order() default 1;
}
