/*
 * Maintains scoring indicators on two levels: first-level indicators that carry a detail flag, and
 * second-level children linked to them by parentIndicateId. Batch saves split incoming rows into
 * inserts (no indicateId) and updates, check the detail-flag rules against children loaded from
 * the repository, delete children when detail is switched off, and disable template assignments
 * for ids gathered by the entity's checkFlag. insertOrUpdateTwo saves one parent with its
 * children, then reloads both for the response. Paged queries, import duplicate checks,
 * name-unique creation from evaluation indicators and count-checked deletion round it out, all
 * scoped by tenantId.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.imported.domain.entity.ImportData;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.message.MessageAccessor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.elvivan.source.share.api.dto.ScoreIndicDTO;
import org.elvivan.source.share.app.service.ScoreIndicService;
import org.elvivan.source.share.app.service.ScoreTmplAssignService;
import org.elvivan.source.share.domain.entity.EvaluateIndic;
import org.elvivan.source.share.domain.entity.ScoreIndic;
import org.elvivan.source.share.domain.entity.ScoreTmplAssign;
import org.elvivan.source.share.domain.repository.ScoreIndicRepository;
import org.elvivan.source.share.domain.repository.ScoreTmplAssignRepository;

@Service
public class ScoreIndicServiceImpl implements ScoreIndicService {
    @Autowired
    private ScoreIndicRepository scoreIndicRepository;
    @Autowired
    private ScoreTmplAssignService scoreTmplAssignService;
    @Autowired
    private ScoreTmplAssignRepository scoreTmplAssignRepository;

    /**
     * Fills defaults on the passed DTO in place before querying: a blank source type becomes
     * TEMPLATE and a blank level becomes ONE, so a request with neither set lists template
     * first-level indicators.
     */
    @Override
    public Page<ScoreIndic> queryScoreIndic(PageRequest pageRequest, Long tenantId, ScoreIndicDTO scoreIndic) {
        //设置默认值
        if(StringUtils.isEmpty(scoreIndic.getSourceType())){
            scoreIndic.setSourceType("TEMPLATE");
        }
        if(StringUtils.isEmpty(scoreIndic.getIndicateLevel())){
            scoreIndic.setIndicateLevel("ONE");
        }
        //二级指标查询未指定父指标时直接返回null
        if("TWO".equals(scoreIndic.getIndicateLevel()) && scoreIndic.getParentIndicateId() == null){
            // A level TWO query without a parent id returns null rather than an empty page, so
            // callers must handle null.
            return null;
        }
        // When lovChangeFlag equals the YES flag, the source type is forced to TEMPLATE even if
        // the caller asked for another one.
        if(BaseConstants.Flag.YES.equals(scoreIndic.getLovChangeFlag())){
            scoreIndic.setSourceType("TEMPLATE");
        }
        return scoreIndicRepository.queryScoreIndic(pageRequest, tenantId, scoreIndic);
    }


    /**
     * 新增或修改评分指标
     * */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ScoreIndic> insertOrUpdate(Long tenantId, List<ScoreIndic> scoreIndics) {
        // Splits the batch by id: rows without indicateId become inserts, all others become
        // updates. checkFlag receives the shared id list, and that is the only place scoreIndicIds
        // gets filled.
        List<ScoreIndic> insertScoreIndic = new ArrayList<>();
        List<ScoreIndic> updateScoreIndic = new ArrayList<>();
        List<Long> scoreIndicIds = new ArrayList<>();
        scoreIndics.forEach(scoreIndic -> {
            scoreIndic.checkFlag(scoreIndicIds);
            if (scoreIndic.getIndicateId() == null) {
                insertScoreIndic.add(scoreIndic);
            } else {
                // The code is nulled on update rows so the selective update keeps the stored code;
                // a code is only written on insert.
                scoreIndic.setIndicateCode(null);
                updateScoreIndic.add(scoreIndic);
            }
        });
        // 参数校验， 明细、子指标添加或删除
        this.paramValid(tenantId, insertScoreIndic, updateScoreIndic);
        // Every assignment found for the ids collected by checkFlag is set to enabledFlag 0, and
        // only that column is written back.
        if (CollectionUtils.isNotEmpty(scoreIndicIds)) {
            // 取消启用或者业务属性修改时,业务属性刚好选择了 管理指标 , 关联关系 取消启用
            List<ScoreTmplAssign> scoreTmplAssigns = scoreTmplAssignService.queryIds(tenantId, scoreIndicIds);
            scoreTmplAssigns.forEach(scoreTmplAssign -> {
                scoreTmplAssign.setEnabledFlag(BigDecimal.ZERO.intValue());
            });
            scoreTmplAssignRepository.batchUpdateOptional(scoreTmplAssigns,"enabledFlag");
        }
        //导入校验编码
        this.checkDate(tenantId,insertScoreIndic);

        // Writes run only after all validation, so any CommonException thrown above leaves the
        // batch unsaved; the transaction also rolls back on any later exception.
        scoreIndicRepository.batchInsertSelective(insertScoreIndic);
        scoreIndicRepository.batchUpdateByPrimaryKeySelective(updateScoreIndic);

        // Returns the caller's own list, not rows reloaded from the repository.
        return scoreIndics;
    }

    /**
     * Enforces the detail rule: detailEnabledFlag 1 needs existing children and is never allowed
     * on PASS indicators, while flag 0 on an update removes existing children. A new row cannot
     * have children yet, so any new row with flag 1 fails, PASS rows with the pass error and
     * others with the missing-child error. The first offending row throws.
     */
    public void paramValid(Long tenantId, List<ScoreIndic> insertScoreIndicList, List<ScoreIndic> updateScoreIndicList){
        // 新增的指标还没有子指标， 不能启用明细
        if(CollectionUtils.isNotEmpty(insertScoreIndicList)){
            insertScoreIndicList.forEach(scoreIndicate -> {
                if(BaseConstants.Flag.YES.equals(scoreIndicate.getDetailEnabledFlag())){
                    if("PASS".equals(scoreIndicate.getIndicateType())){
                        throw new CommonException("error.pass_not_enabled_detail", scoreIndicate.getIndicateName());
                    } else {
                        throw new CommonException("error.not_exist_tow_level_indicate", scoreIndicate.getIndicateName());
                    }
                }
            });
        }
        if(CollectionUtils.isEmpty(updateScoreIndicList)){
            return;
        }
        // One repository query keyed by all update ids supplies the rows searched for children, so
        // children are matched in memory by parentIndicateId instead of being queried once per
        // indicator.
        List<Long> scoreIndicateIdList = updateScoreIndicList.stream().map(ScoreIndic::getIndicateId).collect(Collectors.toList());
        List<ScoreIndic> scoreIndicateListDB = scoreIndicRepository.queryScoreIndicateList(tenantId,
                new ScoreIndicDTO(null, scoreIndicateIdList));
        List<ScoreIndic> batchDeleteList = new ArrayList<>();
        updateScoreIndicList.forEach(scoreIndicate -> {
            List<ScoreIndic> childScoreIndicListTemp = scoreIndicateListDB.stream().filter(childItem ->
                    scoreIndicate.getIndicateId().equals(childItem.getParentIndicateId())).collect(Collectors.toList());
            // 1启用细节
            if(BaseConstants.Flag.YES.equals(scoreIndicate.getDetailEnabledFlag())){
                if("PASS".equals(scoreIndicate.getIndicateType())){
                    throw new CommonException("error.pass_not_enabled_detail", scoreIndicate.getIndicateName());
                }
                if(CollectionUtils.isEmpty(childScoreIndicListTemp)){
                    throw new CommonException("error.not_exist_tow_level_indicate", scoreIndicate.getIndicateName());
                }
                // 关闭细节
            } else if(BaseConstants.Flag.NO.equals(scoreIndicate.getDetailEnabledFlag())){
                // Switching detail off queues the existing children for deletion; a null flag
                // takes neither branch and leaves the children untouched.
                if(CollectionUtils.isNotEmpty(childScoreIndicListTemp)){
                    batchDeleteList.addAll(childScoreIndicListTemp);
                }
            }
        });
        // Deletion runs only after every update row has been checked, so an error on a later row
        // stops all child deletion.
        scoreIndicRepository.batchDelete(batchDeleteList);
    }

    /**
     * 保存评估指标，新增指标的id回写到评估指标上
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void createScoreIndics(List<EvaluateIndic> evaluateIndics, Long tenantId) {
        //查询已存在的评估指标
        List<String> scoreIndicsName = scoreIndicRepository.selectIndicsByTenantId(tenantId);
        // Names already stored for the tenant seed the set, and add returns false for a name that
        // is already present. A new row therefore clashes with stored names and with an earlier
        // new row in the same batch: two new rows both named X fail on the second one. Rows that
        // already have an id are skipped.
        Set<String> stringSet = scoreIndicsName.stream().collect(Collectors.toSet());
        evaluateIndics.forEach(evaluateIndic -> {
            if (evaluateIndic.getIndicateId() == null) {
                if(!stringSet.add(evaluateIndic.getIndicateName())) {
                    //评估指标存在，无法添加
                    throw new CommonException("error.evaluate_indicate_existed", evaluateIndic.getIndicateName());
                }
            }
        });
        // Inserts run in a second pass so that no row is saved when any name clashes; after each
        // insert, the scoreIndic's indicateId is copied back onto the evaluation indicator.
        evaluateIndics.forEach(evaluateIndic -> {
            if (evaluateIndic.getIndicateId() == null) {
                ScoreIndic scoreIndic = new ScoreIndic(evaluateIndic);
                scoreIndicRepository.insert(scoreIndic);
                evaluateIndic.setIndicateId(scoreIndic.getIndicateId());
            }
        });
    }

    @Override
    public boolean checkExist(Long tenantId, ScoreIndic scoreIndic, ImportData context) {
        // Looks up indicators by the imported code. Any match adds an error to the import context,
        // naming the first match's code, and returns false; no match returns true.
        List<ScoreIndic> scoreIndics = scoreIndicRepository.queryScoreIndicateList(tenantId, new ScoreIndicDTO(scoreIndic.getIndicateCode()));
        if(CollectionUtils.isNotEmpty(scoreIndics)){
            // 评分指标编码不可重复导入
            context.addErrorMsg(scoreIndics.get(0).getIndicateCode() + MessageAccessor.getMessage("score_indicate_code_duplicate.error").desc());
            return false;
        }
        return true;
    }

    /**
     * 新增或修改2级指标
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ScoreIndic insertOrUpdateTwo(Long tenantId, ScoreIndic scoreIndicate) {
        // 参数校验
        this.twoScoreIndicateParamValid(scoreIndicate);
        // A new parent is stored for the tenant as level ONE under TEMPLATE. An update writes only
        // name, remark, enabled flag and detail flag, so changes to code or type are ignored.
        if(scoreIndicate.getIndicateId() == null){
            scoreIndicate.setTenantId(tenantId);
            scoreIndicate.setIndicateLevel("ONE");
            scoreIndicate.setSourceType("TEMPLATE");
            scoreIndicRepository.insert(scoreIndicate);
        } else {
            scoreIndicRepository.updateOptional(scoreIndicate,
                    "indicateName","remark","enabledFlag","detailEnabledFlag");
            // Disabling the parent also disables every template assignment selected by tenant and
            // indicator id.
            if(BaseConstants.Flag.NO.equals(scoreIndicate.getEnabledFlag())){
                List<ScoreTmplAssign> scoreTmplAssigns = scoreTmplAssignRepository.select(new ScoreTmplAssign(tenantId,scoreIndicate.getIndicateId()));
                scoreTmplAssigns.forEach(scoreTmplAssign ->{
                    scoreTmplAssign.setEnabledFlag(BigDecimal.ZERO.intValue());
                });
                scoreTmplAssignRepository.batchUpdateOptional(scoreTmplAssigns,"enabledFlag");
            }
        }
        // Children are saved after the parent so that they receive the parent's indicateId as
        // their parentIndicateId.
        this.twoIndicateSaveOrUpdate(tenantId, scoreIndicate.getIndicateId(), "TEMPLATE", scoreIndicate.getScoreIndicList());
        //查询1级指标
        List<ScoreIndic> oneScoreIndicateListDB = scoreIndicRepository.queryScoreIndicateList(tenantId,
                new ScoreIndicDTO(scoreIndicate.getIndicateId()));
        // Parent and children are re-read from the repository for the response; if the parent
        // lookup finds nothing, the method returns null.
        if(CollectionUtils.isEmpty(oneScoreIndicateListDB)){
            return null;
        }
        ScoreIndic oneScoreIndicateDB = oneScoreIndicateListDB.get(0);
        //查询2级指标
        List<ScoreIndic> towScoreIndicateListDB = scoreIndicRepository.queryScoreIndicateList(tenantId,
                new ScoreIndicDTO(oneScoreIndicateDB.getIndicateId(), "TWO",
                        "TEMPLATE"));
        oneScoreIndicateDB.setScoreIndicList(towScoreIndicateListDB);
        return oneScoreIndicateDB;
    }

    /**
     * 添加或更新2级指标
     * */
    public void twoIndicateSaveOrUpdate(Long tenantId, Long parentIndicateId, String sourceType, List<ScoreIndic> twoScoreIndicateList){
        // A null or empty list saves nothing.
        if(CollectionUtils.isEmpty(twoScoreIndicateList)){
            return ;
        }
        List<ScoreIndic> insertScoreIndicateList = new ArrayList<>();
        List<ScoreIndic> updateScoreIndicateList = new ArrayList<>();
        // New children get fixed values: level TWO, type SCORE, detail off, the given parent and
        // source type, and enabledFlag 1 when the caller left it null. Existing children keep
        // their stored level, parent and type.
        twoScoreIndicateList.forEach(item ->{
            if(item.getIndicateId() == null){
                item.setIndicateLevel("TWO");
                item.setTenantId(tenantId);
                item.setSourceType(sourceType);
                item.setDetailEnabledFlag(BigDecimal.ZERO.intValue());
                item.setParentIndicateId(parentIndicateId);
                item.setIndicateType("SCORE");
                if(item.getEnabledFlag() == null) {
                    item.setEnabledFlag(BigDecimal.ONE.intValue());
                }
                insertScoreIndicateList.add(item);
            } else {
                updateScoreIndicateList.add(item);
            }
        });
        scoreIndicRepository.batchInsert(insertScoreIndicateList);

        // Updates write only these columns, so this path cannot change a child's parent, level or
        // type.
        String[] updateFields = {"indicateName","indicateCode","remark","weight","minScore","maxScore","defaultScore","enabledFlag"};
        scoreIndicRepository.batchUpdateOptional(updateScoreIndicateList,updateFields);
    }

    /**
     * 删除评分指标
     */
    @Override
    @Transactional
    public void deleteScoreIndicate(Long tenantId, List<Long> scoreIndicateIdList) {
        // Every id must match a stored row for the tenant. If the query returns a different count
        // than the ids passed, error.param is thrown and nothing is deleted; duplicate ids in the
        // input can also make the counts differ.
        List<ScoreIndic> scoreIndicListDB = scoreIndicRepository.queryScoreIndicateList(tenantId, new ScoreIndicDTO(scoreIndicateIdList,null));

        if(scoreIndicListDB.size() != scoreIndicateIdList.size()){
            throw new CommonException("error.param");
        }

        scoreIndicRepository.batchDeleteByPrimaryKey(scoreIndicListDB);
    }

    /**
     * Requires a code, name and type on the parent, at least one child, and a code and name on
     * every child. Any gap throws before anything is saved.
     */
    public void twoScoreIndicateParamValid(ScoreIndic scoreIndicate) {
        if(scoreIndicate.getIndicateCode() == null
                || scoreIndicate.getIndicateName() == null
                || scoreIndicate.getIndicateType() == null){
            throw new CommonException("error.necessary");
        }
        List<ScoreIndic> towScoreIndicateList = scoreIndicate.getScoreIndicList();
        if(CollectionUtils.isEmpty(towScoreIndicateList)){
            throw new CommonException("error.not_exist_tow_level_indicate", scoreIndicate.getIndicateName());
        }
        towScoreIndicateList.forEach(twoScoreIndic -> {
            if(twoScoreIndic.getIndicateCode() == null || twoScoreIndic.getIndicateName() == null){
                throw new CommonException("error.necessary");
            }
        });
    }

    /**
     * Asks the repository for clashes among the new rows for the tenant, and any returned value
     * aborts the save with error.score_code_duplication. An empty list skips the query.
     */
    public void checkDate(Long tenantId,List<ScoreIndic> scoreIndicIds){
        if (CollectionUtils.isEmpty(scoreIndicIds)) {
            return;
        }
        List<String> company = scoreIndicRepository.queryDate(tenantId,scoreIndicIds);
        if(CollectionUtils.isNotEmpty(company)){
            throw new CommonException("error.score_code_duplication");
        }
    }

}
