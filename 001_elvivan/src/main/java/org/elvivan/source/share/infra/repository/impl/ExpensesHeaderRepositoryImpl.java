/*
 * Reads expense application headers and their related suppliers in pages, delegating the SQL to
 * ExpensesHeaderMapper while basic CRUD on ExpensesHeader comes from BaseRepositoryImpl.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ExpensesHeaderDTO;
import org.elvivan.source.share.api.dto.ExpensesRelDocDTO;
import org.elvivan.source.share.domain.entity.ExpensesHeader;
import org.elvivan.source.share.domain.repository.ExpensesHeaderRepository;
import org.elvivan.source.share.infra.mapper.ExpensesHeaderMapper;

/**
 * 费用申请头资源库实现
 *
 */
@Component
public class ExpensesHeaderRepositoryImpl extends BaseRepositoryImpl<ExpensesHeader> implements ExpensesHeaderRepository {

    @Autowired
    private ExpensesHeaderMapper expensesHeaderMapper;

    /**
     * PageHelper.doPageAndSort applies the page number, size and sort from pageRequest to the
     * mapper query run inside the lambda and wraps the rows with their total count; the query must
     * run inside that lambda for paging to take effect, and sourceExpensesSuppliers below works
     * the same way.
     */
    @Override
    public Page<ExpensesHeaderDTO> listAllSourceExpenses(PageRequest pageRequest, ExpensesHeader expensesHeader) {
        return PageHelper.doPageAndSort(pageRequest, () -> expensesHeaderMapper.listAllSourceExpenses(expensesHeader));
    }

    @Override
    public Page<ExpensesRelDocDTO> sourceExpensesSuppliers(PageRequest pageRequest, ExpensesHeader expensesHeader) {
        return PageHelper.doPageAndSort(pageRequest, () -> expensesHeaderMapper.sourceExpensesSuppliers(expensesHeader));
    }
}
