/*
 * Maintains which invited supplier line may quote which item line of an RFx
 * (ssrc_rfx_item_sup_assign): one row per invited item and supplier, carrying the optional price
 * limits of that supplier for that item. Rows are created when items or suppliers are added,
 * rewritten from the supplier filter of the maintenance screen and removed with their item or
 * supplier line.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.exception.CommonException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.rfx.api.dto.RfxSelectSupplierDTO;
import org.elvivan.source.rfx.app.service.RfxItemSupAssignService;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxItemSupAssign;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxItemSupAssignRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineSupplierRepository;
import org.elvivan.source.rfx.domain.vo.QuerySupplierParam;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;

/**
 * 询价单明细供应商分配表应用服务默认实现
 */
@Service
public class RfxItemSupAssignServiceImpl implements RfxItemSupAssignService {

    @Autowired
    private RfxItemSupAssignRepository rfxItemSupAssignRepository;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;
    @Autowired
    private RfxLineSupplierRepository rfxLineSupplierRepository;
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;

    /**
     * The assignment of item line itemId to supplier line inviteId, or null.
     */
    @Override
    public RfxItemSupAssign selectByItemIdAndSupplierId(Long tenantId, Long itemId, Long inviteId) {
        // The non-null fields of this probe (tenant, item line and supplier line) are the
        // conditions of the select that follows.
        RfxItemSupAssign query = new RfxItemSupAssign();
        query.setTenantId(tenantId);
        query.setRfxLineItemId(itemId);
        query.setRfxLineSupplierId(inviteId);
        List<RfxItemSupAssign> assigns = rfxItemSupAssignRepository.select(query);
        // Only the first row is used when several match the pair.
        return CollectionUtils.isEmpty(assigns) ? null : assigns.get(0);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RfxItemSupAssign insertRelation(RfxLineItem rfxLineItem, Long inviteId) {
        // The tenant and header come from the item line. Unlike the list overload, this method
        // does not look for an existing row for the pair before inserting.
        RfxItemSupAssign assign = new RfxItemSupAssign(rfxLineItem.getTenantId(), rfxLineItem.getRfxHeaderId(),
                rfxLineItem.getRfxLineItemId(), inviteId);
        rfxItemSupAssignRepository.insertSelective(assign);
        return assign;
    }

    /**
     * Every item line with every supplier line; pairs already assigned are left as they are.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxItemSupAssign> insertRelation(List<RfxLineItem> rfxLineItems, List<RfxLineSupplier> rfxLineSuppliers) {
        // With no items or no suppliers there is nothing to pair, so nothing is read or written
        // and an empty list comes back.
        if (CollectionUtils.isEmpty(rfxLineItems) || CollectionUtils.isEmpty(rfxLineSuppliers)) {
            return Collections.emptyList();
        }
        // The tenant and header of the first item line stand for the whole call, so all given item
        // lines are expected to belong to that one header.
        RfxLineItem first = rfxLineItems.get(0);
        Set<String> existing = listByHeader(first.getTenantId(), first.getRfxHeaderId()).stream()
                .map(e -> e.getRfxLineItemId() + "-" + e.getRfxLineSupplierId()).collect(Collectors.toSet());
        List<RfxItemSupAssign> assigns = new ArrayList<>();
        for (RfxLineItem rfxLineItem : rfxLineItems) {
            for (RfxLineSupplier rfxLineSupplier : rfxLineSuppliers) {
                // Set.add returns false for a key already present. That skips pairs stored earlier
                // and repeats within the given lists: a supplier line given twice still yields one
                // row per item.
                if (existing.add(rfxLineItem.getRfxLineItemId() + "-" + rfxLineSupplier.getRfxLineSupplierId())) {
                    assigns.add(new RfxItemSupAssign(rfxLineItem.getTenantId(), rfxLineItem.getRfxHeaderId(),
                            rfxLineItem.getRfxLineItemId(), rfxLineSupplier.getRfxLineSupplierId()));
                }
            }
        }
        // The batch insert is called only when at least one new pair was found.
        if (CollectionUtils.isNotEmpty(assigns)) {
            rfxItemSupAssignRepository.batchInsertSelective(assigns);
        }
        // Only the newly created rows are returned, not the ones that already existed.
        return assigns;
    }

    /**
     * Called when a supplier line (supplierId is its rfxLineSupplierId) is added to the header:
     * the item gets an invited assignment for it, unless it already has one.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RfxItemSupAssign saveRelation(RfxLineItem rfxLineItem, Long supplierId, Long rfxHeaderId) {
        RfxItemSupAssign assign = this.selectByItemIdAndSupplierId(rfxLineItem.getTenantId(), rfxLineItem.getRfxLineItemId(), supplierId);
        if (assign != null) {
            // An existing row whose flag is N or null is switched back to Y. Only the flag column
            // is written, so its price limits stay as they were.
            if (!BaseConstants.Flag.YES.equals(assign.getInviteFlag())) {
                assign.setInviteFlag(BaseConstants.Flag.YES);
                rfxItemSupAssignRepository.updateOptional(assign, RfxItemSupAssign.FIELD_INVITE_FLAG);
            }
            return assign;
        }
        // Here the header id is taken from the argument, not from the item line.
        assign = new RfxItemSupAssign(rfxLineItem.getTenantId(), rfxHeaderId, rfxLineItem.getRfxLineItemId(), supplierId);
        rfxItemSupAssignRepository.insertSelective(assign);
        return assign;
    }

    /**
     * Writes the invite flag and the price limits of one assignment; the row count is returned.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateRelation(RfxItemSupAssign rfxItemSupAssign) {
        // The limits are checked before anything is written. A minimum above the maximum throws,
        // and a null on either side passes.
        validLimitPrice(rfxItemSupAssign);
        // Only the invite flag and the two limit columns are written. The row is addressed by the
        // key of the given entity.
        return rfxItemSupAssignRepository.updateOptional(rfxItemSupAssign, RfxItemSupAssign.FIELD_INVITE_FLAG,
                RfxItemSupAssign.FIELD_MAX_LIMIT_PRICE, RfxItemSupAssign.FIELD_MIN_LIMIT_PRICE);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void unInviteAllSupplier(Long tenantId, Long rfxHeaderId, Long itemId) {
        RfxItemSupAssign query = new RfxItemSupAssign(tenantId, rfxHeaderId, itemId, null);
        // The flag is cleared so that it does not narrow the select. Every assignment of the item
        // on this header is then matched, whatever its current flag.
        query.setInviteFlag(null);
        List<RfxItemSupAssign> assigns = rfxItemSupAssignRepository.select(query);
        if (CollectionUtils.isEmpty(assigns)) {
            return;
        }
        // The rows are kept but flagged N, so a later saveRelation for the same pair can switch
        // them back to Y.
        assigns.forEach(assign -> assign.setInviteFlag(BaseConstants.Flag.NO));
        rfxItemSupAssignRepository.batchUpdateOptional(assigns, RfxItemSupAssign.FIELD_INVITE_FLAG);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteItemSupplierRelationByHeaderIdAndItemId(Long rfxHeaderId, Long itemId) {
        // If either id is missing, nothing is deleted.
        if (rfxHeaderId == null || itemId == null) {
            return;
        }
        rfxItemSupAssignRepository.delete(new RfxItemSupAssign(rfxHeaderId, itemId));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteItemSupplierRelationByHeaderIdAndSupplierId(Long rfxHeaderId, Long inviteId) {
        if (rfxHeaderId == null || inviteId == null) {
            return;
        }
        // No tenant is set on this probe, so only the header and the supplier line restrict the
        // delete.
        RfxItemSupAssign query = new RfxItemSupAssign();
        query.setRfxHeaderId(rfxHeaderId);
        query.setRfxLineSupplierId(inviteId);
        rfxItemSupAssignRepository.delete(query);
    }

    /**
     * The suppliers of the header for the item lines whose ids are comma-separated in inviteId.
     * A supplier counts as invited when every one of these items is assigned to it; the price
     * limits are shown when all of these assignments agree on them. Without item ids, invited
     * means assigned to at least one item of the header.
     */
    @Override
    public List<RfxSelectSupplierDTO> selectItemSupplierRelation(Long rfxHeaderId, String inviteId) {
        // A null header id and an unknown header both throw header.not.presence.
        RfxHeader rfxHeader = getRfxHeader(rfxHeaderId);
        // A header with no supplier lines returns an empty list before any assignment is read.
        List<RfxLineSupplier> suppliers = rfxLineSupplierRepository.select(new RfxLineSupplier(rfxHeaderId));
        if (CollectionUtils.isEmpty(suppliers)) {
            return Collections.emptyList();
        }
        // A blank or null inviteId gives an empty set, which switches the checks below to "any
        // item of the header".
        Set<Long> itemIds = parseIds(inviteId);
        // Only rows flagged Y count, limited to the requested item lines, and they are grouped by
        // supplier line id. A supplier with no such rows is absent from the map and gets the empty
        // list below.
        Map<Long, List<RfxItemSupAssign>> assignMap = listByHeader(rfxHeader.getTenantId(), rfxHeaderId).stream()
                .filter(e -> BaseConstants.Flag.YES.equals(e.getInviteFlag()))
                .filter(e -> itemIds.isEmpty() || itemIds.contains(e.getRfxLineItemId()))
                .collect(Collectors.groupingBy(RfxItemSupAssign::getRfxLineSupplierId));
        List<RfxSelectSupplierDTO> result = new ArrayList<>();
        for (RfxLineSupplier supplier : suppliers) {
            List<RfxItemSupAssign> assigns = assignMap.getOrDefault(supplier.getRfxLineSupplierId(), Collections.emptyList());
            Set<Long> assignedItems = assigns.stream().map(RfxItemSupAssign::getRfxLineItemId).collect(Collectors.toSet());
            // Example: with items {1,2} requested and the supplier assigned only item 1, invited
            // is N. With no items requested, that same assignment makes it Y.
            boolean invited = itemIds.isEmpty() ? !assignedItems.isEmpty() : assignedItems.containsAll(itemIds);
            // The limits are taken from the matched assignments even when the supplier does not
            // cover every requested item. For example, minimum limits 10 and 10.00 show 10, while
            // 10 and 12 show null.
            RfxSelectSupplierDTO dto = new RfxSelectSupplierDTO(supplier.getRfxLineSupplierId(), supplier.getSupplierCompanyId(),
                    null, supplier.getSupplierCompanyName(),
                    sameValue(assigns, RfxItemSupAssign::getMinLimitPrice), sameValue(assigns, RfxItemSupAssign::getMaxLimitPrice),
                    invited ? BaseConstants.Flag.YES : BaseConstants.Flag.NO);
            result.add(dto);
        }
        return result;
    }

    /**
     * Applies the supplier filter of the maintenance screen to the item lines of the request:
     * an invited supplier gets (or keeps) an assignment with the given price limits for each
     * item, the others lose theirs. RfxItemSupAssignController passes the tenant of the path as
     * second argument; the header comes from the request body.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxSelectSupplierDTO> saveItemSupplierRelation(QuerySupplierParam inviteItemVO, Long tenantId) {
        // A missing body or header id throws before the header is loaded.
        if (inviteItemVO == null || inviteItemVO.getRfxHeaderId() == null) {
            throw new CommonException("error.no_rfx_header_Id");
        }
        Long rfxHeaderId = inviteItemVO.getRfxHeaderId();
        RfxHeader rfxHeader = getRfxHeader(rfxHeaderId);
        // A header that belongs to another tenant is reported with the same code as a missing
        // header. A null tenant skips this check.
        if (tenantId != null && !tenantId.equals(rfxHeader.getTenantId())) {
            throw new CommonException("header.not.presence");
        }
        List<Long> itemIds = inviteItemVO.getRfxLineItemIds();
        List<RfxSelectSupplierDTO> supplierList = inviteItemVO.getSupplierList();
        // With no items or no supplier entries nothing is written, and the current state is
        // returned. joinIds of a null or empty list gives null or "", which parseIds treats as
        // "all items of the header".
        if (CollectionUtils.isEmpty(itemIds) || CollectionUtils.isEmpty(supplierList)) {
            return this.selectItemSupplierRelation(rfxHeaderId, joinIds(itemIds));
        }
        // The merge function keeps the first row when one pair has several rows, because toMap
        // would otherwise throw on the duplicate key. Rows flagged N are included, so they are
        // updated rather than inserted again.
        Map<String, RfxItemSupAssign> existing = listByHeader(rfxHeader.getTenantId(), rfxHeaderId).stream()
                .collect(Collectors.toMap(e -> e.getRfxLineItemId() + "-" + e.getRfxLineSupplierId(), e -> e, (a, b) -> a));
        List<RfxItemSupAssign> addList = new ArrayList<>();
        List<RfxItemSupAssign> updateList = new ArrayList<>();
        List<RfxItemSupAssign> deleteList = new ArrayList<>();
        for (RfxSelectSupplierDTO supplier : supplierList) {
            // Only Y counts as invited; N, null or any other value removes the supplier from the
            // listed items.
            boolean invited = BaseConstants.Flag.YES.equals(supplier.getInviteFlag());
            for (Long itemId : itemIds) {
                RfxItemSupAssign assign = existing.get(itemId + "-" + supplier.getRfxLineSupplierId());
                // An uninvited pair loses its row entirely, which differs from
                // unInviteAllSupplier, where rows are only flagged N.
                if (!invited) {
                    if (assign != null) {
                        deleteList.add(assign);
                    }
                    continue;
                }
                if (assign == null) {
                    assign = new RfxItemSupAssign(rfxHeader.getTenantId(), rfxHeaderId, itemId, supplier.getRfxLineSupplierId());
                    addList.add(assign);
                } else {
                    assign.setInviteFlag(BaseConstants.Flag.YES);
                    updateList.add(assign);
                }
                // The limits are copied from the supplier entry as given, null included, onto both
                // new and existing rows.
                assign.setMinLimitPrice(supplier.getMinLimitPrice());
                assign.setMaxLimitPrice(supplier.getMaxLimitPrice());
                // Every pair is validated before any batch runs, so one bad pair throws before the
                // repository is written to.
                validLimitPrice(assign);
            }
        }
        if (CollectionUtils.isNotEmpty(deleteList)) {
            rfxItemSupAssignRepository.batchDeleteByPrimaryKey(deleteList);
        }
        if (CollectionUtils.isNotEmpty(addList)) {
            rfxItemSupAssignRepository.batchInsertSelective(addList);
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            rfxItemSupAssignRepository.batchUpdateOptional(updateList, RfxItemSupAssign.FIELD_INVITE_FLAG,
                    RfxItemSupAssign.FIELD_MAX_LIMIT_PRICE, RfxItemSupAssign.FIELD_MIN_LIMIT_PRICE);
        }
        // The result is read back from storage, so it reflects the rows after the batches.
        return this.selectItemSupplierRelation(rfxHeaderId, joinIds(itemIds));
    }

    /**
     * For an INVITE header every item line is assigned to every supplier line that it is not yet
     * assigned to (only to suppliers serving the item's category when the template restricts by
     * category); other source methods invite no supplier by item, so nothing is written.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void initItemSupAssignByRfxHeader(RfxHeader rfxHeader, Long tenantId) {
        // A null header, a header without an id, or any source method other than INVITE writes
        // nothing.
        if (rfxHeader == null || rfxHeader.getRfxHeaderId() == null || !"INVITE".equals(rfxHeader.getSourceMethod())) {
            return;
        }
        // Item lines and supplier lines are both read within the given tenant.
        List<RfxLineItem> rfxLineItems = rfxLineItemRepository.select(new RfxLineItem(tenantId, rfxHeader.getRfxHeaderId()));
        RfxLineSupplier supplierQuery = new RfxLineSupplier(rfxHeader.getRfxHeaderId());
        supplierQuery.setTenantId(tenantId);
        List<RfxLineSupplier> rfxLineSuppliers = rfxLineSupplierRepository.select(supplierQuery);
        // A header without a template, or a template whose match-restrict flag is not Y, gets the
        // full cross product. insertRelation skips pairs that already exist.
        SourceTemplate sourceTemplate = rfxHeader.getTemplateId() == null ? null : sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
        if (sourceTemplate == null || !BaseConstants.Flag.YES.equals(sourceTemplate.getMatchRestrictFlag())) {
            this.insertRelation(rfxLineItems, rfxLineSuppliers);
            return;
        }
        // 品类匹配限制：供应商只分配其供货品类下的物料
        for (RfxLineSupplier rfxLineSupplier : rfxLineSuppliers) {
            // The categories are looked up by the supplier company and its tenant within the given
            // tenant. A supplier with none gets no assignment at all.
            List<Long> categoryIds = rfxLineSupplierRepository.selectByItemCategoryIdBySupplierId(rfxLineSupplier.getSupplierCompanyId(),
                    rfxLineSupplier.getSupplierTenantId(), tenantId);
            if (CollectionUtils.isEmpty(categoryIds)) {
                continue;
            }
            // Only items whose category is in the supplier's list are kept. When none match,
            // insertRelation returns without writing.
            List<RfxLineItem> matchedItems = rfxLineItems.stream()
                    .filter(item -> categoryIds.contains(item.getItemCategoryId())).collect(Collectors.toList());
            // Each supplier is handled in its own call, and each call reads the header's
            // assignments again before inserting.
            this.insertRelation(matchedItems, Collections.singletonList(rfxLineSupplier));
        }
    }

    private RfxHeader getRfxHeader(Long rfxHeaderId) {
        RfxHeader rfxHeader = rfxHeaderId == null ? null : rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        if (rfxHeader == null) {
            throw new CommonException("header.not.presence");
        }
        return rfxHeader;
    }

    /**
     * Every assignment of the header is returned, whatever its invite flag. The selectors and
     * savers above filter this list themselves.
     */
    private List<RfxItemSupAssign> listByHeader(Long tenantId, Long rfxHeaderId) {
        RfxItemSupAssign query = new RfxItemSupAssign();
        query.setTenantId(tenantId);
        query.setRfxHeaderId(rfxHeaderId);
        return rfxItemSupAssignRepository.select(query);
    }

    /**
     * Equal limits pass; for example, a minimum of 5 with a maximum of 3 throws
     * error.min_limit_price_more_than_max.
     */
    private void validLimitPrice(RfxItemSupAssign assign) {
        if (assign.getMinLimitPrice() != null && assign.getMaxLimitPrice() != null
                && assign.getMinLimitPrice().compareTo(assign.getMaxLimitPrice()) > 0) {
            throw new CommonException("error.min_limit_price_more_than_max");
        }
    }

    /**
     * The result is null for an empty list, when the values differ, or when all of them are null.
     * Otherwise it is the first value.
     */
    private static BigDecimal sameValue(List<RfxItemSupAssign> assigns, Function<RfxItemSupAssign, BigDecimal> getter) {
        if (CollectionUtils.isEmpty(assigns)) {
            return null;
        }
        BigDecimal first = getter.apply(assigns.get(0));
        for (RfxItemSupAssign assign : assigns) {
            BigDecimal value = getter.apply(assign);
            // A null first value matches only nulls. A non-null first value fails on a null or on
            // any value that compareTo finds different, so the scale is ignored.
            if (first == null ? value != null : value == null || first.compareTo(value) != 0) {
                return null;
            }
        }
        return first;
    }

    /**
     * For example, " 3, ,5,3" gives {3,5]: parts are trimmed, empty parts dropped and repeats
     * collapsed. A part like "x" throws error.data_invalid.
     */
    private static Set<Long> parseIds(String ids) {
        if (StringUtils.isBlank(ids)) {
            return Collections.emptySet();
        }
        Set<Long> result = new HashSet<>();
        Arrays.stream(ids.split(",")).map(String::trim).filter(StringUtils::isNotEmpty).forEach(id -> {
            try {
                result.add(Long.valueOf(id));
            } catch (NumberFormatException e) {
                throw new CommonException("error.data_invalid");
            }
        });
        return result;
    }

    /**
     * A null list gives null and null elements are skipped; for example, [3,null,5] gives "3,5"
     * and an empty list gives "".
     */
    private static String joinIds(List<Long> ids) {
        return ids == null ? null : ids.stream().filter(Objects::nonNull).map(String::valueOf).collect(Collectors.joining(","));
    }
}
