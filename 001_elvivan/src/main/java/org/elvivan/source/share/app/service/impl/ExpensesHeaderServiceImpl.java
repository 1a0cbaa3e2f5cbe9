/*
 * Manages deposit expense records that link a buyer company to a supplier company: one header per
 * company pair, tenant pair and type "DEPOSIT", with document-level rows and statement rows under
 * it. createOrUpdateExpense first validates the DTO, then calls createOrUpdateExpensesHeader to
 * adjust the header totals, then saves the document row and appends a statement entry. The header
 * must be adjusted before the document row is written, because the PAY and NO_PAY adjustments read
 * the previously stored document amount. The class also offers paged queries and builds display
 * data for a bid or RFX source.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.Date;

import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.ObjectUtils;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.share.api.dto.ExpensesHeaderDTO;
import org.elvivan.source.share.api.dto.ExpensesRelDocDTO;
import org.elvivan.source.share.app.service.ExpensesHeaderService;
import org.elvivan.source.share.domain.entity.ExpensesHeader;
import org.elvivan.source.share.domain.entity.ExpensesRelDoc;
import org.elvivan.source.share.domain.entity.ExpensesStatement;
import org.elvivan.source.share.domain.repository.ExpensesHeaderRepository;
import org.elvivan.source.share.domain.repository.ExpensesRelDocRepository;
import org.elvivan.source.share.domain.repository.ExpensesStatementRepository;

@Service
public class ExpensesHeaderServiceImpl implements ExpensesHeaderService {

    @Autowired
    private ExpensesHeaderRepository expensesHeaderRepository;

    @Autowired
    private BidHeaderRepository bidHeaderRepository;

    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;

    @Autowired
    private ExpensesStatementRepository expensesStatementRepository;

    @Autowired
    private ExpensesRelDocRepository expensesRelDocRepository;

    @Autowired
    private CodeRuleBuilder codeRuleBuilder;

    @Override
    public Page<ExpensesHeaderDTO> listAllSourceExpenses(PageRequest pageRequest, ExpensesHeader condition) {
        return expensesHeaderRepository.listAllSourceExpenses(pageRequest, condition);
    }

    @Override
    public Page<ExpensesRelDocDTO> sourceExpensesSuppliers(PageRequest pageRequest, ExpensesHeader expensesHeader) {
        // Forces the type filter to "DEPOSIT" on the caller's condition object before querying, so
        // this lookup only ever lists deposit rows.
        expensesHeader.setExpensesType("DEPOSIT");
        return expensesHeaderRepository.sourceExpensesSuppliers(pageRequest, expensesHeader);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void createOrUpdateExpense(ExpensesRelDocDTO expensesRelDocDTO) {
        // Validation runs against the bid and RFX repositories before any expense row is read or
        // written.
        expensesRelDocDTO.checkForSaveOrUpdateBefore(bidHeaderRepository, rfxHeaderRepository);
        // Adjusts or creates the header while the document row in the database still holds its old
        // amount. Moving this after the update or insert below would make the PAY difference use
        // the new amount.
        ExpensesHeader expensesHeader = this.createOrUpdateExpensesHeader(expensesRelDocDTO);

        ExpensesRelDoc expensesRelDoc = new ExpensesRelDoc();
        // Copies same-named properties from the DTO, so the entity carries the DTO's id, header
        // id, amounts and status.
        BeanUtils.copyProperties(expensesRelDocDTO, expensesRelDoc);
        // 无需缴费时，保存单据来源-无需缴费的状态，并删除当前数据
        if ("NO_PAY".equals(expensesRelDocDTO.getExpenseStatus())) {
            // The header has already subtracted the stored amount for NO_PAY. Deleting the row
            // here keeps the header total and the surviving rows in step, and no statement entry
            // is written.
            if (null != expensesRelDocDTO.getExpensesRelDocId()) {
                expensesRelDocRepository.deleteByPrimaryKey(expensesRelDocDTO.getExpensesRelDocId());
            }
            return;
        }

        // A null document id means a new row, so it is tied to the header returned above.
        // Otherwise only the listed payment columns are updated, and the header id copied from the
        // DTO stays as it is.
        if (null == expensesRelDocDTO.getExpensesRelDocId()) {
            expensesRelDoc.setExpensesHeaderId(expensesHeader.getExpensesHeaderId());
            expensesRelDocRepository.insertSelective(expensesRelDoc);
        } else {
            expensesRelDocRepository.updateOptional(expensesRelDoc, "expectAmount", "expensesAmount", "paymentName", "paymentAccount", "paymentBank", "expenseStatus", "remark");
        }
        // Appends one statement entry for every save that is not NO_PAY. It records the header id,
        // tenant, amount, status, document id, the current time and the current user's id.
        expensesStatementRepository.insertSelective(new ExpensesStatement(expensesRelDoc.getExpensesHeaderId(), expensesRelDoc.getTenantId(), expensesRelDoc.getExpensesAmount(), expensesRelDoc.getExpenseStatus(), expensesRelDoc.getExpensesRelDocId(), new Date(), DetailsHelper.getUserDetails().getUserId()));
    }

    /**
     * 根据单据关系表信息进行表头的新增、更新, 新增表头时已缴费则直接维护历史费用为当前费用
     *
     * @param expensesRelDocDTO expensesRelDocDTO
     * @return expensesHeader
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ExpensesHeader createOrUpdateExpensesHeader(ExpensesRelDocDTO expensesRelDocDTO) {
        // Looks up the single header for this company pair, tenant pair and type "DEPOSIT". That
        // combination is the key that all later amount changes accumulate on.
        ExpensesHeader expensesHeader = expensesHeaderRepository.selectOne(new ExpensesHeader(expensesRelDocDTO.getCompanyId(), expensesRelDocDTO.getSupplierCompanyId(), expensesRelDocDTO.getTenantId(), expensesRelDocDTO.getSupplierTenantId(), "DEPOSIT"));
        // ObjectUtils.isEmpty is true for null, so both a missing row and a row without an id take
        // the insert branch.
        if (!ObjectUtils.isEmpty(expensesHeader) && null != expensesHeader.getExpensesHeaderId()) {
            // Switching on a null status throws NullPointerException, and any status not listed
            // here ends in CommonException("error.expenses_pay_status").
            switch (expensesRelDocDTO.getExpenseStatus()) {
                case "PAY":
                    // A new paid document adds its amount to the history total. An edited one
                    // swaps the stored amount for the new amount, where a null new amount counts
                    // as zero. For example, a total of 1000 with a stored 200 and a new 300 gives
                    // 1000 - 200 + 300 = 1100.
                    if (null == expensesRelDocDTO.getExpensesRelDocId()) {
                        expensesHeader.setExpensesAmount(expensesHeader.getExpensesAmount().add(expensesRelDocDTO.getExpensesAmount()));
                    } else {
                        ExpensesRelDoc dbExpensesRelDoc = expensesRelDocRepository.selectByPrimaryKey(expensesRelDocDTO.getExpensesRelDocId());
                        expensesHeader.setExpensesAmount(expensesHeader.getExpensesAmount()
                                .subtract(dbExpensesRelDoc.getExpensesAmount())
                                .add(null == expensesRelDocDTO.getExpensesAmount() ? BigDecimal.ZERO : expensesRelDocDTO.getExpensesAmount()));
                    }
                    break;
                case "RETURN":
                    // RETURN takes the amount off both totals. For example, a history of 1000 and
                    // a balance of 500, with 200 returned, become 800 and 300.
                    expensesHeader.setExpensesAmount(expensesHeader.getExpensesAmount().subtract(expensesRelDocDTO.getExpensesAmount()));
                    expensesHeader.setExpensesBalanceAmount(expensesHeader.getExpensesBalanceAmount().subtract(expensesRelDocDTO.getExpensesAmount()));
                    break;
                case "CONFISCATE":
                    // CONFISCATE changes the totals exactly as RETURN does, reducing both history
                    // and balance by the document amount.
                    expensesHeader.setExpensesAmount(expensesHeader.getExpensesAmount().subtract(expensesRelDocDTO.getExpensesAmount()));
                    expensesHeader.setExpensesBalanceAmount(expensesHeader.getExpensesBalanceAmount().subtract(expensesRelDocDTO.getExpensesAmount()));
                    break;
                case "CARRY_OVER":
                    // 结转时，历史费用不变，结余费用加对应金额
                    expensesHeader.setExpensesBalanceAmount(expensesHeader.getExpensesBalanceAmount().add(expensesRelDocDTO.getExpensesAmount()));
                    break;
                case "NO_PAY":
                    // Only an already saved document has an amount in the history total to remove.
                    // A NO_PAY document that was never saved leaves the header unchanged.
                    if (null != expensesRelDocDTO.getExpensesRelDocId()) {
                        ExpensesRelDoc dbExpensesRelDoc = expensesRelDocRepository.selectByPrimaryKey(expensesRelDocDTO.getExpensesRelDocId());
                        expensesHeader.setExpensesAmount(expensesHeader.getExpensesAmount()
                                .subtract(dbExpensesRelDoc.getExpensesAmount()));
                    }
                    break;
                default:
                    throw new CommonException("error.expenses_pay_status");
            }
            // Writes only the two amount columns, so the other header fields are left as they are
            // in the database.
            expensesHeaderRepository.updateOptional(expensesHeader,
                    "expensesAmount", "expensesBalanceAmount");
            return expensesHeader;
        } else {
            // 首次保存时新建表头：为已缴费(PAY)时直接赋值历史费用（即当前历史费用），其余状态为零；结余费用为零
            ExpensesHeader insertExpensesHeader = new ExpensesHeader(expensesRelDocDTO.getCompanyId(), expensesRelDocDTO.getSupplierCompanyId(), expensesRelDocDTO.getTenantId(), expensesRelDocDTO.getSupplierTenantId(), "DEPOSIT",
                    "PAY".equals(expensesRelDocDTO.getExpenseStatus()) ? expensesRelDocDTO.getExpensesAmount() : null);
            // 生成保证金单号
            insertExpensesHeader.setExpensesNum(codeRuleBuilder.generateCode("SSRC.EXPENSES_NUM", null));
            expensesHeaderRepository.insertSelective(insertExpensesHeader);
            return insertExpensesHeader;
        }
    }

    @Override
    public ExpensesHeaderDTO selectExpensesSourceHeader(String sourceFrom, Long sourceId) {
        // The DTO starts empty and is returned as it is when sourceFrom is neither "BID" nor
        // "RFX".
        ExpensesHeaderDTO expensesHeaderDTO = new ExpensesHeaderDTO();
        if ("BID".equals(sourceFrom)) {
            // 通过竞价获得来源方式和编号等信息
            BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(sourceId);
            // A missing bid makes Assert.notNull throw IllegalArgumentException with
            // "error.data_not_exists".
            Assert.notNull(bidHeader, "error.data_not_exists");
            expensesHeaderDTO.initDisplayPare(bidHeader, null);
        }

        // 询价在此处扩展
        if ("RFX".equals(sourceFrom)) {
            RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(sourceId);
            Assert.notNull(rfxHeader, "error.data_not_exists");
            // The RFX header goes in the second slot and the first is left null, the mirror of the
            // bid branch.
            expensesHeaderDTO.initDisplayPare(null, rfxHeader);
        }

        return expensesHeaderDTO;
    }

}
