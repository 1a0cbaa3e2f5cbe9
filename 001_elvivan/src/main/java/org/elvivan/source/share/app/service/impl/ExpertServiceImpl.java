/*
 * Gathers expert profiles for reading, saving and export by delegating to repositories and domain
 * services. The two detail queries first load the expert row, return null when it is absent, and
 * then fetch its fields, education, career, attachments and achievements by expert id into one
 * ExpertDetailDto. Saving writes the expert row first and then hands the same DTO to five domain
 * services, one per child collection. The paging queries pass straight to the repository, while
 * the export reuses the regular page query, converts rows to sheet DTOs and translates their LOV
 * values itself.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.boot.platform.lov.handler.LovValueHandle;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.share.api.dto.ExpertDetailDto;
import org.elvivan.source.share.api.dto.ExpertReqDTO;
import org.elvivan.source.share.api.dto.ExpertSheetDto;
import org.elvivan.source.share.app.service.ExpertAttachmentService;
import org.elvivan.source.share.app.service.ExpertService;
import org.elvivan.source.share.domain.entity.Expert;
import org.elvivan.source.share.domain.entity.ExpertAchievement;
import org.elvivan.source.share.domain.entity.ExpertAttachment;
import org.elvivan.source.share.domain.entity.ExpertCareer;
import org.elvivan.source.share.domain.entity.ExpertEducation;
import org.elvivan.source.share.domain.entity.ExpertField;
import org.elvivan.source.share.domain.repository.ExpertAchievementRepository;
import org.elvivan.source.share.domain.repository.ExpertAttachmentRepository;
import org.elvivan.source.share.domain.repository.ExpertCareerRepository;
import org.elvivan.source.share.domain.repository.ExpertEducationRepository;
import org.elvivan.source.share.domain.repository.ExpertFieldRepository;
import org.elvivan.source.share.domain.repository.ExpertRepository;
import org.elvivan.source.share.domain.service.IExpertAchvService;
import org.elvivan.source.share.domain.service.IExpertAttachmentService;
import org.elvivan.source.share.domain.service.IExpertCareerService;
import org.elvivan.source.share.domain.service.IExpertEducationService;
import org.elvivan.source.share.domain.service.IExpertFieldService;
import org.elvivan.source.share.infra.convertor.CommonConvertor;

/**
 * 专家应用服务
 */
@Service
public class ExpertServiceImpl implements ExpertService {

    @Autowired
    private ExpertRepository expertRepository;

    @Autowired
    private ExpertFieldRepository expertFieldRepository;
    @Autowired
    private ExpertEducationRepository expertEducationRepository;
    @Autowired
    private ExpertCareerRepository expertCareerRepository;
    @Autowired
    private ExpertAttachmentRepository expertAttachmentRepository;
    @Autowired
    private ExpertAchievementRepository expertAchievementRepository;

    /**
     * Attachments are read through this application service in both detail queries, while saving
     * goes through iExpertAttachmentService.
     */
    @Autowired
    private ExpertAttachmentService expertAttachmentService;

    /**
     * Domain services that each persist one child collection from an ExpertDetailDto during
     * saveExpertDetail.
     */
    @Autowired
    IExpertAchvService iExpertAchvService;
    @Autowired
    IExpertAttachmentService iExpertAttachmentService;
    @Autowired
    IExpertCareerService iExpertCareerService;
    @Autowired
    IExpertEducationService iExpertEducationService;
    @Autowired
    IExpertFieldService iExpertFieldService;

    /**
     * Used by excel to translate LOV values on each sheet row, because that method carries no
     * ProcessLovValue annotation.
     */
    @Autowired
    private LovValueHandle lovValueHandle;

    @Override
    public ExpertDetailDto queryMaintainsDetail(Long tenantId, Long expertId) {
        // tenantId is used only for this lookup; the child queries below filter by expertId alone.
        Expert expert = expertRepository.queryMaintainsDetail(tenantId, expertId);
        // An unknown expert yields null rather than a DTO with empty lists.
        if (expert==null){
            return null;
        }
        // Each child query passes a probe entity with only expertId set as its filter, so expertId
        // 42 selects the rows that belong to expert 42.
        ExpertField expertField = new ExpertField();
        expertField.setExpertId(expertId);
        List<ExpertField> expertFields = expertFieldRepository.selectById(expertField);

        ExpertEducation expertEducation = new ExpertEducation();
        expertEducation.setExpertId(expertId);
        List<ExpertEducation> expertEducations = expertEducationRepository.select(expertEducation);

        ExpertCareer expertCareer = new ExpertCareer();
        expertCareer.setExpertId(expertId);
        List<ExpertCareer> expertCareers = expertCareerRepository.select(expertCareer);

        List<ExpertAttachment> attachments = expertAttachmentService.queryByExpertId(expertId);

        ExpertAchievement expertAchievement = new ExpertAchievement();
        expertAchievement.setExpertId(expertId);
        List<ExpertAchievement> expertAchievements = expertAchievementRepository.select(expertAchievement);
        return new ExpertDetailDto(expert,expertFields,expertEducations,expertCareers
                ,attachments,expertAchievements);
    }

    /**
     * The ProcessLovValue annotation marks the returned page for LOV value processing, while the
     * repository does the paging and sorting.
     */
    @Override
    @ProcessLovValue
    public Page<Expert> queryPageAndSort(PageRequest pageRequest, ExpertReqDTO expertReqDTO){
        return expertRepository.queryPageAndSort(pageRequest,expertReqDTO);
    }

    /**
     * Same flow as queryPageAndSort, but through the repository's admin query.
     */
    @Override
    @ProcessLovValue
    public Page<Expert> adminQueryPageAndSort(PageRequest pageRequest, ExpertReqDTO expertReqDTO){
        return expertRepository.adminQueryPageAndSort(pageRequest,expertReqDTO);
    }

    @Override
    public ExpertDetailDto queryPersonalDetail(Long tenantId, Long userId) {
        // The expert is found by user id, so its own expertId must be read from the result before
        // the child queries can run.
        Expert expert = expertRepository.queryPersonalDetail(tenantId, userId);
        if (expert==null){
            return null;
        }
        ExpertEducation expertEducation = new ExpertEducation();
        expertEducation.setExpertId(expert.getExpertId());
        List<ExpertEducation> expertEducations = expertEducationRepository.select(expertEducation);

        ExpertField expertField = new ExpertField();
        expertField.setExpertId(expert.getExpertId());
        List<ExpertField> expertFields = expertFieldRepository.selectById(expertField);

        ExpertCareer expertCareer = new ExpertCareer();
        expertCareer.setExpertId(expert.getExpertId());
        List<ExpertCareer> expertCareers = expertCareerRepository.select(expertCareer);

        ExpertAchievement expertAchievement = new ExpertAchievement();
        expertAchievement.setExpertId(expert.getExpertId());
        List<ExpertAchievement> expertAchievements = expertAchievementRepository.select(expertAchievement);

        List<ExpertAttachment> attachments = expertAttachmentService.queryByExpertId(expert.getExpertId());

        return new ExpertDetailDto(expert,expertFields,expertEducations,expertCareers
                ,attachments,expertAchievements);
    }

    /**
     * The expert row is saved before the child services run so that they see its id; a null
     * expertId means insert, otherwise a selective update.
     */
    @Override
    public Long saveExpertDetail(ExpertDetailDto expertDetailDto) {
        if (expertDetailDto.getExpert().getExpertId()==null){
            expertRepository.insertSelective(expertDetailDto.getExpert());
        }else {
            expertRepository.updateByPrimaryKeySelective(expertDetailDto.getExpert());
        }
        // Each child service receives the whole DTO, not just its own list.
        iExpertAchvService.insertOrUpdate(expertDetailDto);
        iExpertAttachmentService.insertOrUpdate(expertDetailDto);
        iExpertCareerService.insertOrUpdate(expertDetailDto);
        iExpertEducationService.insertOrUpdate(expertDetailDto);
        iExpertFieldService.insertOrUpdate(expertDetailDto);

        // The id is read from the expert object after the save, so for a new expert it is whatever
        // the insert left on that object.
        return expertDetailDto.getExpert().getExpertId();
    }

    @Override
    public Page<ExpertSheetDto> excel(Long tenantId, PageRequest pageRequest, ExpertReqDTO expertReqDTO) {
        // Reuses the non-admin page query, so the export follows the same filters and paging as
        // the regular list.
        Page<Expert> page = expertRepository.queryPageAndSort(pageRequest, expertReqDTO);
        // An empty page returns a fresh Page with default totals instead of the source page's
        // counts.
        if (CollectionUtils.isEmpty(page.getContent())) {
            return new Page<>();
        }
        List<ExpertSheetDto> expertSheetDtos = CommonConvertor.listConvertor(ExpertSheetDto.class, page.getContent());
        // Each converted row is processed one by one with a null first argument.
        expertSheetDtos.stream().forEach(t -> lovValueHandle.process(null, t));

        // Page metadata is copied field by field so the export page reports the source totals,
        // e.g. 57 experts in pages of 20 give 3 total pages and 17 rows on the last page.
        Page<ExpertSheetDto> dtoPage = new Page<>();
        dtoPage.setContent(expertSheetDtos);
        dtoPage.setTotalPages(page.getTotalPages());
        dtoPage.setTotalElements(page.getTotalElements());
        dtoPage.setNumberOfElements(page.getNumberOfElements());
        dtoPage.setNumber(page.getNumber());
        dtoPage.setSize(page.getSize());

        return dtoPage;
    }

}
