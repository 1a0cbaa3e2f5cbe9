/*
 * Declares storage access for suppliers invited to an inquiry (RfxLineSupplier), adding supplier
 * lists for listing, bargaining, checking and feedback to BaseRepository's CRUD.
 * listRfxBargainSuppliers exists in a paged form and a list form over the same filter entity.
 * Several lookups are keyed by rfxHeaderId together with tenantId or companyId. querySuppliers
 * also takes a round number, and selectByItemCategoryIdBySupplierId returns bare supplier ids
 * rather than entities.
 */
package org.elvivan.source.rfx.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHeaderDTO;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;

/**
 * 询价用户信息资源库
 */
public interface RfxLineSupplierRepository extends BaseRepository<RfxLineSupplier> {

    /**
     * 查询询价供应商列表
     *
     * @param pageRequest
     * @param rfxLineSupplier
     * @return
     */
    Page<RfxLineSupplierDTO> listRfxLineSupplier(PageRequest pageRequest, RfxLineSupplier rfxLineSupplier);

    /**
     * 查询询价供应商列表
     *
     * @param rfxHeaderId
     * @return
     */
    List<RfxLineSupplier> listRfxSupplierByHeaderId(Long rfxHeaderId);

    /**
     * 供应商隐藏 公司id
     * @param companyId
     * @return
     */
    RfxLineSupplier selectByCompanyId(Long companyId);

    /**
     * 分页查询议价供应商列表
     * @param pageRequest
     * @param rfxLineSupplier
     * @return
     */
    Page<RfxLineSupplierDTO> listRfxBargainSuppliers(PageRequest pageRequest, RfxLineSupplier rfxLineSupplier);

    /**
     * 查询议价供应商列表
     * @param rfxLineSupplier
     * @return
     */
    List<RfxLineSupplierDTO> listRfxBargainSuppliers(RfxLineSupplier rfxLineSupplier);

    /**
     * 查询至少报价一行的供应商
     * @param pageRequest
     * @param rfxLineSupplier
     * @return
     */
    Page<RfxLineSupplierDTO> listRfxCheckSuppliers(PageRequest pageRequest, RfxLineSupplier rfxLineSupplier);

    /**
     * 供应商报价反馈查询
     * @param rfxLineSupplier
     * @return
     */
    List<RfxLineSupplierDTO> selectQuotationFeedback(RfxLineSupplier rfxLineSupplier);

    /**
     * Fetches a single supplier keyed by header, tenant and company together; the single return
     * value allows for at most one matching row.
     */
    RfxLineSupplier selectSupplierByUniqueCondition(Long rfxHeaderId, Long tenantId, Long companyId);

    /**
     * Removes the suppliers of one inquiry header by its id and returns nothing, so callers cannot
     * tell from the result how many rows were removed.
     */
    void deleteSupplierByHeaderId(Long rfxHeaderId);

    /**
     * 查询供应商名称
     * @param tenantId
     * @param companyName
     * @param rfxHeaderId
     * @return
     */
    RfxLineSupplier selectByCompanyName(Long tenantId, String companyName, Long rfxHeaderId);

    /**
     * 议价授权和切换界面无条件查询全表的供应商
     * @param rfxLineSupplier
     * @return
     */
    List<RfxLineSupplierDTO> listAllRfxCheckSuppliers(RfxLineSupplier rfxLineSupplier);


    /**
     * 根据询价单查询对应供应商
     * @param rfxLineSupplier
     * @return
     */
    List<RfxLineSupplier> querySuppliers(RfxLineSupplier rfxLineSupplier, Long roundNumber);

    /**
     * 根据品类ID查询供应商ID
     * @param itemCategoryId
     * @return
     */
    List<Long> selectByItemCategoryIdBySupplierId(Long itemCategoryId,
                                                  Long tenantId,
                                                  Long rfxHeaderId);

    /**
     * 查询寻源建议供应商
     * @param rfxLineSupplier 询价供应商相关信息
     * @return
     */
    List<RfxLineSupplier> selectSuggestedSuppliers(RfxLineSupplier rfxLineSupplier);

    /**
     * Takes a quotation header DTO, not an RfxLineSupplier, as the source of the values for the
     * sent-flag update.
     */
    void updateSentFlag(RfxQuotationHeaderDTO rfxQuotationHeaderDTO);
}
