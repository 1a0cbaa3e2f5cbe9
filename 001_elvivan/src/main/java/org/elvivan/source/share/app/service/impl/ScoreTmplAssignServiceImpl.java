/*
 * Saves, removes and queries the links between score templates and scoring indicators for one
 * tenant. When a new link turns on detail, its first-level indicator and that indicator's
 * second-level children are copied and marked TEMPLATE_MANUAL, and the link is pointed at the copy
 * before it is inserted. Existing links only get their weight, default, minimum and maximum score
 * and enabled flag updated. Removal checks each id against the tenant first. The single-link
 * variant copies the parent indicator in the same way, then passes the submitted children to
 * ScoreIndicServiceImpl.twoIndicateSaveOrUpdate under the link's final indicator id.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.bid.infra.util.FieldResetUtil;
import org.elvivan.source.share.api.dto.ScoreIndicDTO;
import org.elvivan.source.share.api.dto.ScoreTmplAssignDTO;
import org.elvivan.source.share.app.service.ScoreTmplAssignService;
import org.elvivan.source.share.domain.entity.ScoreIndic;
import org.elvivan.source.share.domain.entity.ScoreTmplAssign;
import org.elvivan.source.share.domain.repository.ScoreIndicRepository;
import org.elvivan.source.share.domain.repository.ScoreTmplAssignRepository;
import org.elvivan.source.share.infra.mapper.ScoreTmplAssignMapper;

/**
 * (ScoreTmplAssign)应用服务
 */
@Service
public class ScoreTmplAssignServiceImpl implements ScoreTmplAssignService {

    @Autowired
    private ScoreTmplAssignMapper scoreTmplAssignMapper;
    @Autowired
    private ScoreTmplAssignRepository scoreTmplAssignRepository;
    /**
     * The concrete class is injected here and is used only to save second-level indicators in
     * insertOrUpdateScoreTmplAssignTwo.
     */
    @Autowired
    private ScoreIndicServiceImpl scoreIndicServiceImpl;

    @Autowired
    private ScoreIndicRepository scoreIndicRepository;

    @Override
    public Page<ScoreTmplAssign> queryScoreTmplAssignList(PageRequest pageRequest, ScoreTmplAssignDTO scoreTmplAssignDTO) {
        return scoreTmplAssignRepository.queryScoreTmplAssignList(pageRequest, scoreTmplAssignDTO);
    }

    /**
     * The whole method runs in one transaction that rolls back on any exception, so a failure on a
     * later row also undoes indicator copies already inserted for earlier rows.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchInsertOrUpdateScoreTmplAssign(Long tenantId, List<ScoreTmplAssign> scoreTmplAssignList) {
        // Rows are sorted into two lists during the loop and written in one batch each afterwards,
        // so every indicator copy is inserted before any link row.
        List<ScoreTmplAssign> scoreTmplAssignsForInsert = new ArrayList<>();
        List<ScoreTmplAssign> scoreTmplAssignsForUpdate = new ArrayList<>();
        scoreTmplAssignList.forEach(scoreTmplAssign -> {
            //参数校验
            scoreTmplAssign.validScore();
            // A null tmplAssignId marks a new row, and any other value is treated as an update.
            if (scoreTmplAssign.getTmplAssignId() == null) {
                scoreTmplAssign.setTenantId(tenantId);
                scoreTmplAssignsForInsert.add(scoreTmplAssign);
                // Only new rows with detail enabled get their indicator copied, and updates never
                // copy again.
                if (BaseConstants.Flag.YES.equals(scoreTmplAssign.getDetailEnabledFlag())) {
                    // 二级指标选中的时候将二级指复制一份存到到指标库中
                    if (scoreTmplAssign.getIndicateId() == null) {
                        // 参数错误
                        throw new CommonException("error.param");
                    }
                    // 根据指标ID查询指标数据
                    List<ScoreIndic> scoreIndicateDBList = scoreIndicRepository.queryScoreIndicateList(tenantId, new ScoreIndicDTO(scoreTmplAssign.getIndicateId()));
                    if (CollectionUtils.isEmpty(scoreIndicateDBList)) {
                        //数据不存在
                        throw new CommonException("error.data_not_exists");
                    }

                    // Only the first match is copied.
                    ScoreIndic scoreIndicateDB = scoreIndicateDBList.get(0);
                    FieldResetUtil.whoFiledResetNull(scoreIndicateDB);
                    //更改指标数据
                    scoreIndicateDB.setSourceType("TEMPLATE_MANUAL");
                    // The fetched object is inserted again as a new row, and the indicateId it
                    // carries after this insert becomes the children's parent and the link's
                    // reference.
                    scoreIndicRepository.insert(scoreIndicateDB);
                    // 查询二级指标
                    scoreIndicateDBList = scoreIndicRepository.queryScoreIndicateList(tenantId, new ScoreIndicDTO(scoreTmplAssign.getIndicateId(), "TWO", "TEMPLATE"));
                    if (CollectionUtils.isEmpty(scoreIndicateDBList)) {
                        // 找不到二级指标
                        throw new CommonException("error.not_exist_tow_level_indicate");
                    }
                    FieldResetUtil.whoFiledResetNull(scoreIndicateDBList);
                    scoreIndicateDBList.forEach(scoreIndicate -> {
                        scoreIndicate.setSourceType("TEMPLATE_MANUAL");
                        // Each child is reparented from the original indicator onto the copy
                        // before the batch insert.
                        scoreIndicate.setParentIndicateId(scoreIndicateDB.getIndicateId());
                    });
                    // 批量保存二级指标
                    scoreIndicRepository.batchInsert(scoreIndicateDBList);
                    // 然后替换引用，关联保存
                    scoreTmplAssign.setIndicateId(scoreIndicateDB.getIndicateId());
                }
            } else {
                scoreTmplAssign.setTenantId(tenantId);
                scoreTmplAssignsForUpdate.add(scoreTmplAssign);
            }
        });
        // 一次性更新
        if (CollectionUtils.isNotEmpty(scoreTmplAssignsForUpdate)) {
            // Only these five columns are written for existing rows, so a changed indicator id on
            // an update is not stored.
            scoreTmplAssignRepository.batchUpdateOptional(scoreTmplAssignsForUpdate, "weight", "defaultScore", "minScore",
                    "maxScore", "enabledFlag");
        }
        // 一次性插入
        if (CollectionUtils.isNotEmpty(scoreTmplAssignsForInsert)) {
            scoreTmplAssignRepository.batchInsert(scoreTmplAssignsForInsert);
        }
    }

    /**
     * This method has no transaction, and ids that don't exist or belong to another tenant are
     * skipped without error. For example, ids [5, 6] with 6 under another tenant delete only 5,
     * and if none match no delete call is made.
     */
    @Override
    public void batchRemoveScoreTmplAssign(Long tenantId, List<Long> scoreTmplAssignIdList) {
        List<ScoreTmplAssign> scoreTmplAssigns = new ArrayList<>();
        scoreTmplAssignIdList.forEach(scoreTmplAssignId -> {
            ScoreTmplAssign scoreTmplAssignDB = scoreTmplAssignRepository.selectByPrimaryKey(scoreTmplAssignId);
            if (scoreTmplAssignDB != null && Objects.equals(tenantId, scoreTmplAssignDB.getTenantId())) {
                // Deletion needs only the key, so a bare entity holding the id is built.
                scoreTmplAssigns.add(new ScoreTmplAssign(scoreTmplAssignId));
            }
        });
        if (CollectionUtils.isNotEmpty(scoreTmplAssigns)) {
            scoreTmplAssignRepository.batchDeleteByPrimaryKey(scoreTmplAssigns);
        }
    }

    @Override
    public List<ScoreTmplAssign> queryIds(Long tenantId, List<Long> scoreIndicIds) {
        return scoreTmplAssignMapper.queryIds(tenantId, scoreIndicIds);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void insertOrUpdateScoreTmplAssignTwo(Long tenantId, ScoreTmplAssign scoreTmplAssign) {
        List<ScoreIndic> scoreIndicateList = scoreTmplAssign.getScoreIndicateList();
        // This check fails before any write when no second-level indicators are submitted, and the
        // indicator name is passed as the message argument.
        if (CollectionUtils.isEmpty(scoreIndicateList)) {
            throw new CommonException("error.not_exist_tow_level_indicate", scoreTmplAssign.getIndicateName());
        }
        if (scoreTmplAssign.getTmplAssignId() == null) {
            scoreTmplAssign.setTenantId(tenantId);
            // 根据指标ID查询指标数据
            List<ScoreIndic> scoreIndicateListDB = scoreIndicRepository.queryScoreIndicateList(tenantId, new ScoreIndicDTO(scoreTmplAssign.getIndicateId()));
            if (CollectionUtils.isEmpty(scoreIndicateListDB)) {
                throw new CommonException("error.not_exist_tow_level_indicate", scoreTmplAssign.getIndicateName());
            }
            ScoreIndic newScoreIndicate = new ScoreIndic();
            // All fields are copied except the id, version and creation and update audit fields,
            // so the insert makes a new row and does not reuse the original's key.
            BeanUtils.copyProperties(scoreIndicateListDB.get(0), newScoreIndicate, "indicateId", "objectVersionNumber", "createdBy",
                    "creationDate", "lastUpdateDate", "createdBy");
            newScoreIndicate.setSourceType("TEMPLATE_MANUAL");
            // 保存复制的指标
            scoreIndicRepository.insert(newScoreIndicate);
            // The link is stored against the copy, not the original indicator.
            scoreTmplAssign.setIndicateId(newScoreIndicate.getIndicateId());
            // 保存关联 填入indicateId
            scoreTmplAssignRepository.insert(scoreTmplAssign);
            // The submitted children have their ids cleared before they are saved under the copy's
            // id.
            scoreIndicateList.forEach(scoreIndicate -> scoreIndicate.setIndicateId(null));
        } else {
            // For an existing link only the five score columns are updated, and the indicator id
            // stays as sent.
            scoreTmplAssignRepository.updateOptional(scoreTmplAssign, "weight", "defaultScore", "minScore",
                    "maxScore", "enabledFlag");
        }

        // This runs on both paths, and for a new link the id passed is the copy's id.
        scoreIndicServiceImpl.twoIndicateSaveOrUpdate(tenantId, scoreTmplAssign.getIndicateId(), "TEMPLATE_MANUAL", scoreTmplAssign.getScoreIndicateList());
    }
}
