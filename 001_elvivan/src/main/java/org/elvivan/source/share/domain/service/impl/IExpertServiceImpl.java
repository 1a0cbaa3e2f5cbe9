/*
 * Turns an approved expert request into a permanent expert record. The steps are to change the
 * request status, create the expert header, and then copy each request child table (fields,
 * achievements, careers, education, attachments) onto the new expert id. External experts get a
 * new user account through the HIAM remote service and a password message. Internal experts get
 * the expert role assigned to their existing user. The child copy methods need the expert id that
 * createExpertHeader produces, so the header has to be created first.
 */
package org.elvivan.source.share.domain.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.hzero.core.util.ResponseUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.boot.platform.message.MessageHelper;
import org.elvivan.boot.platform.message.entity.SpfmMessageSender;
import org.elvivan.source.share.api.dto.AssignRole;
import org.elvivan.source.share.api.dto.MemberRole;
import org.elvivan.source.share.api.dto.MemberRoleAssignDTO;
import org.elvivan.source.share.api.dto.User;
import org.elvivan.source.share.domain.entity.Expert;
import org.elvivan.source.share.domain.entity.ExpertAchievement;
import org.elvivan.source.share.domain.entity.ExpertAchvReq;
import org.elvivan.source.share.domain.entity.ExpertAttachment;
import org.elvivan.source.share.domain.entity.ExpertAttachmentReq;
import org.elvivan.source.share.domain.entity.ExpertCareer;
import org.elvivan.source.share.domain.entity.ExpertCareerReq;
import org.elvivan.source.share.domain.entity.ExpertEducation;
import org.elvivan.source.share.domain.entity.ExpertEducationReq;
import org.elvivan.source.share.domain.entity.ExpertField;
import org.elvivan.source.share.domain.entity.ExpertFieldReq;
import org.elvivan.source.share.domain.entity.ExpertReq;
import org.elvivan.source.share.domain.entity.ExpertReqAction;
import org.elvivan.source.share.domain.repository.ExpertAchievementRepository;
import org.elvivan.source.share.domain.repository.ExpertAchvReqRepository;
import org.elvivan.source.share.domain.repository.ExpertAttachmentRepository;
import org.elvivan.source.share.domain.repository.ExpertAttachmentReqRepository;
import org.elvivan.source.share.domain.repository.ExpertCareerRepository;
import org.elvivan.source.share.domain.repository.ExpertCareerReqRepository;
import org.elvivan.source.share.domain.repository.ExpertEducationRepository;
import org.elvivan.source.share.domain.repository.ExpertEducationReqRepository;
import org.elvivan.source.share.domain.repository.ExpertFieldRepository;
import org.elvivan.source.share.domain.repository.ExpertFieldReqRepository;
import org.elvivan.source.share.domain.repository.ExpertRepository;
import org.elvivan.source.share.domain.repository.ExpertReqActionRepository;
import org.elvivan.source.share.domain.repository.ExpertReqRepository;
import org.elvivan.source.share.domain.service.IExpertService;
import org.elvivan.source.share.infra.feign.HiamRemoteService;
import org.elvivan.source.share.infra.utils.PasswordCreate;

@Component
public class IExpertServiceImpl implements IExpertService {
    @Autowired
    private ExpertReqRepository expertReqRepository;
    @Autowired
    private ExpertRepository expertRepository;
    @Autowired
    private ExpertFieldRepository fieldRepository;
    @Autowired
    private ExpertFieldReqRepository fieldReqRepository;
    @Autowired
    private ExpertAchvReqRepository achvReqRepository;
    @Autowired
    private ExpertAchievementRepository achievementRepository;
    @Autowired
    private ExpertCareerRepository careerRepository;
    @Autowired
    private ExpertCareerReqRepository careerReqRepository;
    @Autowired
    private ExpertEducationRepository educationRepository;
    @Autowired
    private ExpertEducationReqRepository educationReqRepository;
    @Autowired
    private ExpertAttachmentRepository attachmentRepository;
    @Autowired
    private ExpertAttachmentReqRepository attachmentReqRepository;
    @Autowired
    private HiamRemoteService hiamRemoteService;
    @Autowired
    private ExpertReqActionRepository expertReqActionRepository;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private MessageHelper messageHelper;
    @Value("${hzero.platform.url}")
    private String platformUrl;

    /**
     * The logger is not used by any method shown here.
     */
    private static final Logger logger = LoggerFactory.getLogger(IExpertServiceImpl.class);

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ExpertReq changeExpertReqStatus(ExpertReq expertReq, String status) {
        // Only the expertReqStatus and remark columns are written, so any other field changed on
        // the passed object is not persisted, and the remark is saved with whatever value the
        // object holds.
        expertReq.setExpertReqStatus(status);
        expertReqRepository.updateOptional(expertReq, "expertReqStatus", "remark");
        return expertReq;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Expert createExpertHeader(Long tenantId, ExpertReq expertReq) {
        Expert expert = new Expert(expertReq);
        // The tenant's expert role id is looked up once and reused, both for the new user's
        // membership and default role and for the internal role assignment.
        Long roleId = expertRepository.selectExpertRole(tenantId);

        // The expert type decides the branch. EXTERNAL creates a new account, INTERNAL reuses the
        // userId already on the expert, and any other value skips user handling and only inserts
        // the header.
        if ("EXTERNAL".equals(expert.getExpertType())) {
            // The remote user is created and the message is sent before the expert row is
            // inserted. If a later step throws, only the database work in this transaction is
            // rolled back.
            User user = createUser(tenantId, roleId, expert);
            expert.setUserId(user.getId());
            // These values are the template parameters for the SSRC.EXPERT_PW_BACK message. They
            // include the plaintext generated password and the configured platform URL, so the new
            // external expert can log in.
            Map<String, String> map = new HashMap<String, String>(3);
            map.put("userId", String.valueOf(user.getId()));
            map.put("organizationId", String.valueOf(tenantId));
            map.put("password", user.getPassword());
            map.put("loginName", user.getLoginName());
            map.put("platformUrl", platformUrl);
            messageHelper.sendMessage(new SpfmMessageSender(tenantId,
                    "SSRC.EXPERT_PW_BACK", map));
        }
        //内部用户自动赋予专家角色
        else if ("INTERNAL".equals(expert.getExpertType())) {
            assignRoleList(expert.getUserId(), roleId);
        }
        // For external experts the expert is inserted after its userId is set from the created
        // account, so the stored row points at the new user.
        expertRepository.insertSelective(expert);
        return expert;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ExpertField> createExpertField(Long expertReqId, Long expertId) {
        // The child copies all follow one pattern. They select the request-side rows by
        // expertReqId, build a permanent entity bound to expertId for each row, batch insert them,
        // and return the list to the caller.
        List<ExpertFieldReq> expertFieldReqList = fieldReqRepository.select("expertReqId", expertReqId);
        List<ExpertField> expertFieldList = expertFieldReqList.stream()
                .map(i -> new ExpertField(i, expertId)).collect(Collectors.toList());
        fieldRepository.batchInsertSelective(expertFieldList);
        return expertFieldList;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ExpertAchievement> createAchievement(Long expertReqId, Long expertId) {
        List<ExpertAchvReq> expertAchvReqs = achvReqRepository.select("expertReqId", expertReqId);
        List<ExpertAchievement> expertAchievements = expertAchvReqs.stream()
                .map(i -> new ExpertAchievement(i, expertId)).collect(Collectors.toList());
        achievementRepository.batchInsertSelective(expertAchievements);
        return expertAchievements;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ExpertCareer> createCareer(Long expertReqId, Long expertId) {
        List<ExpertCareerReq> expertCareerReqList = careerReqRepository.select("expertReqId", expertReqId);
        List<ExpertCareer> expertCareerList = expertCareerReqList.stream()
                .map(i -> new ExpertCareer(i, expertId)).collect(Collectors.toList());
        careerRepository.batchInsertSelective(expertCareerList);
        return expertCareerList;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ExpertEducation> createEducation(Long expertReqId, Long expertId) {
        List<ExpertEducationReq> educationReqList = educationReqRepository.select("expertReqId", expertReqId);
        List<ExpertEducation> expertEducationList = educationReqList.stream()
                .map(i -> new ExpertEducation(i, expertId)).collect(Collectors.toList());
        educationRepository.batchInsertSelective(expertEducationList);
        return expertEducationList;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ExpertAttachment> createAttachment(Long expertReqId, Long expertId) {
        List<ExpertAttachmentReq> attachmentReqs = attachmentReqRepository.select("expertReqId", expertReqId);
        List<ExpertAttachment> expertAttachments = attachmentReqs.stream()
                .map(i -> new ExpertAttachment(i, expertId)).collect(Collectors.toList());
        attachmentRepository.batchInsertSelective(expertAttachments);
        return expertAttachments;
    }

    @Override
    public void insertExpertReqAction(Long tenantId, ExpertReq expertReq) {
        // The acting user comes from the current request's security context, so this needs an
        // authenticated caller. The action row records that user together with the tenant and the
        // request.
        Long userId = DetailsHelper.getUserDetails().getUserId();
        ExpertReqAction expertReqAction = new ExpertReqAction(tenantId, userId, expertReq);
        expertReqActionRepository.insertSelective(expertReqAction);
    }

    /**
     *
     * 外部专家
     *
     * @param tenantId
     * @return
     */
    private User createUser(Long tenantId, Long roleId, Expert expert) {
        // A candidate is regenerated until it matches the pattern. The pattern requires 6 to 30
        // characters drawn from digits, letters and !@#$%^&*=, and the password may not consist
        // only of digits, only of letters, or only of those symbols.
        String password = PasswordCreate.createPassword();
        String regularPassword = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![a-z]+$)(?![!@#$%^&*=]+$)[0-9A-Za-z!@#$%^&*=]{6,30}$";
        while (!Pattern.matches(regularPassword, password)) {
            password = PasswordCreate.createPassword();
        }
        User user = new User(expert, password);
        // The new user gets a single membership in this tenant with the expert role, and that role
        // is also set as the user's default.
        MemberRole memberRole = new MemberRole(tenantId, roleId);
        List<MemberRole> memberRoles = new ArrayList<>();
        memberRoles.add(memberRole);
        user.setMemberRoleList(memberRoles);
        user.setDefaultRoleId(roleId);

        // The remote response body is read as a string and then parsed into a User. A parse
        // IOException is rethrown as a CommonException that carries the parser's message.
        String response =
                ResponseUtils.getResponse(hiamRemoteService.createUser(tenantId, user), String.class);

        try {
            user = objectMapper.readValue(response, User.class);
        } catch (IOException e) {
            throw new CommonException(e.getMessage());
        }
        // The parsed user replaces the local object, so the generated password is set back on it.
        // This ensures the caller always holds the plaintext value needed for the notification.
        user.setPassword(password);

        return user;
    }

    /**
     * Builds a tenant-scoped role assignment for one user and passes the remote response through
     * ResponseUtils.getResponse.
     */
    private void assignRoleList(Long tenantId, Long userId, Long roleId) {
        AssignRole assignRole = new AssignRole(tenantId, userId, roleId);
        List<AssignRole> assignRoles = new ArrayList<>();
        assignRoles.add(assignRole);
        ResponseUtils.getResponse(hiamRemoteService.batchMemberRoleAssignByMemberRoleList(tenantId, assignRoles), String.class);
    }

    /**
     * Assigns one role to one user on the tenant through the remote service. The response is not
     * inspected here.
     */
    private void assignRoleList(Long userId, Long roleId) {
        MemberRoleAssignDTO memberRoleAssignDTO = new MemberRoleAssignDTO(userId, roleId);
        List<MemberRoleAssignDTO> assignRoles = new ArrayList<>();
        assignRoles.add(memberRoleAssignDTO);
        hiamRemoteService.batchAssignMemberRoleOnTenant(assignRoles);
    }
}
