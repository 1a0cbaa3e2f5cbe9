/*
 * Declares two forms of source result import: a list form that returns ItfBaseBO results, and a
 * single-record form that returns the SourceResultVO after it is written.
 */
package org.elvivan.source.rfx.app.service;

import java.util.List;

import org.elvivan.source.rfx.api.dto.common.ItfBaseBO;
import org.elvivan.source.rfx.domain.vo.SourceResultVO;

public interface SourceResultImportService {

    /** 数据导入
     * @param sourceResultVOList 待导入数据列表
     * @return 导入结果
     */
    List<ItfBaseBO> save(List<SourceResultVO> sourceResultVOList);

    /** 导入数据到数据库
     * @param rfxResultVO 待导入数据
     * @return 导入结果
     */
    SourceResultVO save(SourceResultVO rfxResultVO);

}
