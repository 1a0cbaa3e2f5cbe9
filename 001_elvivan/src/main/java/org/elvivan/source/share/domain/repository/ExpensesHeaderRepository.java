package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.ExpensesHeaderDTO;
import org.elvivan.source.share.api.dto.ExpensesRelDocDTO;
import org.elvivan.source.share.domain.entity.ExpensesHeader;

/**
 * 供应商费用扣减单头表(ExpensesHeader)资源库
 */
public interface ExpensesHeaderRepository extends BaseRepository<ExpensesHeader> {

    /**
     * 查询当前头下的所有扣款行数据
     *
     * @param pageRequest
     * @param expensesHeader
     * @return Page<ExpensesHeaderDTO>
     */
    Page<ExpensesHeaderDTO> listAllSourceExpenses(PageRequest pageRequest, ExpensesHeader expensesHeader);

    /**
     * 查询扣款行对应供应商数据
     *
     * @param pageRequest 分页
     * @param expensesHeader 查询条件
     * @return Page<ExpensesRelDocDTO> 扣款行对应供应商数据
     */
    Page<ExpensesRelDocDTO> sourceExpensesSuppliers(PageRequest pageRequest, ExpensesHeader expensesHeader);
}
