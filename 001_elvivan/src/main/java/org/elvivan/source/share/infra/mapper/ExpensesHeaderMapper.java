package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.share.api.dto.ExpensesHeaderDTO;
import org.elvivan.source.share.api.dto.ExpensesRelDocDTO;
import org.elvivan.source.share.domain.entity.ExpensesHeader;

/**
 * <p>
 * 营销协议评审(RFX)的拟定头 Mapper 接口
 * </p>
 *
 */
public interface ExpensesHeaderMapper extends BaseMapper<ExpensesHeader> {

    /**
     * 查询营销销售政策拟定单头
     *
     * @param expensesHeaderDTO
     * @return
     */
    List<ExpensesHeaderDTO> listAllSourceExpenses(ExpensesHeader expensesHeaderDTO);

    /**
     * 查询营销销售政策文件供应商
     *
     * @param expensesHeaderDTO
     * @return
     */
    List<ExpensesRelDocDTO> sourceExpensesSuppliers(ExpensesHeader expensesHeaderDTO);
}
