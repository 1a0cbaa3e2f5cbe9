package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.elvivan.source.share.api.dto.ExpensesHeaderDTO;
import org.elvivan.source.share.api.dto.ExpensesRelDocDTO;
import org.elvivan.source.share.domain.entity.ExpensesHeader;

/**
 * <p>
 * 费用单头应用服务
 * </p>
 *
 */
public interface ExpensesHeaderService {

    /**
     * 所有寻源项目向导式创建费用单的列表
     *
     * @param pageRequest
     * @return
     */
    Page<ExpensesHeaderDTO> listAllSourceExpenses(PageRequest pageRequest, ExpensesHeader expensesHeader);


    /**
     * 所有寻源项目向导式创建费用单的供应商列表
     *
     * @param pageRequest
     * @return
     */
    Page<ExpensesRelDocDTO> sourceExpensesSuppliers(PageRequest pageRequest, ExpensesHeader expensesHeader);

    /**
     * 向导式创建/修改费用单
     *
     * @param expensesRelDocDTO 费用单关联业务单据
     */
    void createOrUpdateExpense(ExpensesRelDocDTO expensesRelDocDTO);

    /**
     * 新建/修改费用单头
     *
     * @param expensesRelDocDTO 费用单
     * @return
     */
    ExpensesHeader createOrUpdateExpensesHeader(ExpensesRelDocDTO expensesRelDocDTO);

    /**
     * 立项费用单查询
     *
     * @param requisitionNumber 寻源项目号
     * @param tenantId          租户ID
     * @return
     */
    ExpensesHeaderDTO selectExpensesSourceHeader(String requisitionNumber, Long tenantId);
}
