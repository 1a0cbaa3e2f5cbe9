/*
 * Manages opening passwords for sourcing headers of type "RFX": it saves password records in
 * batches, pages and lists openers, hands the current user their decrypted password and sends it
 * in a message, and checks a submitted password before marking the user as opened.
 * checkOpenPassword first validates the SourceOpenPassword record of the current user and calls
 * fixRfxStatus, then calls openRfx, which repeats the same opened and password checks on that
 * user's RfxMember row with role OPENED_BY. Both records must therefore exist and agree for the
 * call to succeed. Every password check decrypts the stored value with the same AES key and
 * compares it exactly with the submitted text.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.util.EncryptionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.boot.platform.message.MessageHelper;
import org.elvivan.boot.platform.message.entity.SpfmMessageSender;
import org.elvivan.source.rfx.api.dto.PasswordDTO;
import org.elvivan.source.rfx.api.dto.SourceOpenPasswordDTO;
import org.elvivan.source.rfx.app.service.SourceOpenPasswordService;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxMember;
import org.elvivan.source.rfx.domain.entity.SourceOpenPassword;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxMemberRepository;
import org.elvivan.source.rfx.domain.repository.SourceOpenPasswordRepository;
import org.elvivan.source.rfx.domain.service.IRfxActionDomainService;
import org.elvivan.source.rfx.infra.constant.Constants;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.infra.convertor.CommonConvertor;

@Service
public class SourceOpenPasswordServiceImpl implements SourceOpenPasswordService {

    @Autowired
    private SourceOpenPasswordRepository sourceOpenPasswordRepository;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository ;
    @Autowired
    private IRfxActionDomainService rfxActionDomainService;
    @Autowired
    private MessageHelper messageHelper;
    @Autowired
    private RfxMemberRepository rfxMemberRepository;


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchInsertOrUpdate(List<SourceOpenPasswordDTO> sourceOpenPasswordDTOList) {
        // A null or empty list does nothing, and the whole batch shares one transaction, so any
        // failing element rolls back the earlier inserts and updates.
        if (CollectionUtils.isNotEmpty(sourceOpenPasswordDTOList)){
            sourceOpenPasswordDTOList.forEach(sourceOpenPasswordDTO -> {
                SourceOpenPassword sourceOpenPassword = CommonConvertor.beanConvert(SourceOpenPassword.class,sourceOpenPasswordDTO);
                // A present id means update: tenant, header id, header type and open user are
                // nulled so the selective update, which writes only non-null fields, leaves those
                // columns as stored and only the remaining fields change.
                if (sourceOpenPassword.getOpenPasswordId() != null){
                    sourceOpenPassword.setTenantId(null);
                    sourceOpenPassword.setSourceHeaderId(null);
                    sourceOpenPassword.setSourceHeaderType(null);
                    sourceOpenPassword.setOpenUserId(null);
                    sourceOpenPassword.generatePassword(sourceOpenPassword);
                    sourceOpenPasswordRepository.updateByPrimaryKeySelective(sourceOpenPassword);
                } else{
                    // A new record takes its header id from the DTO's rfxHeaderId and the fixed
                    // type "RFX". It passes through checkUniqueKey before generatePassword and
                    // insert, so it is checked with the values it will be stored with.
                    sourceOpenPassword.setSourceHeaderId(sourceOpenPasswordDTO.getRfxHeaderId());
                    sourceOpenPassword.setSourceHeaderType("RFX");
                    sourceOpenPassword.checkUniqueKey(sourceOpenPassword,sourceOpenPasswordRepository);
                    sourceOpenPassword.generatePassword(sourceOpenPassword);
                    sourceOpenPasswordRepository.insertSelective(sourceOpenPassword);
                }
            });
        }

    }

    /**
     * The DTO carries only tenant and header id as the filter, and doPageAndSort applies the page
     * request to the repository query run inside the lambda.
     */
    public Page<SourceOpenPasswordDTO> listRfxOpener(PageRequest pageRequest, Long tenantId, Long sourceHeaderId) {
        SourceOpenPasswordDTO sourceOpenPasswordDTO = new SourceOpenPasswordDTO();
        sourceOpenPasswordDTO.setTenantId(tenantId);
        sourceOpenPasswordDTO.setRfxHeaderId(sourceHeaderId);

        return PageHelper.doPageAndSort(pageRequest, () ->{
            return  sourceOpenPasswordRepository.listRfxOpener(sourceOpenPasswordDTO);
        });
    }

    public List<SourceOpenPasswordDTO> selectRfxOpenerByRfxHeaderId(Long heardId) {

        return sourceOpenPasswordRepository.selectRfxOpenerByRfxHeaderId(heardId);
    }

    @Override
    public PasswordDTO getPassword(Long headerId) {
        // The record is looked up by header id, the current user's id and type "RFX", so users get
        // only their own password, and a user without a record is rejected.
        SourceOpenPassword temp = new SourceOpenPassword();
        temp.setSourceHeaderId(headerId);
        temp.setOpenUserId(DetailsHelper.getUserDetails().getUserId());
        temp.setSourceHeaderType("RFX");
        PasswordDTO passwordDTO = new PasswordDTO();
        SourceOpenPassword sp = sourceOpenPasswordRepository.selectOne(temp);
        if(null == sp){
            throw new CommonException("user.is.not.opener.error");
        }

        // A record whose password flag equals DEFAULT_PWD_FLAG has no password to hand out, and
        // the call fails before any decryption.
        if (Constants.DefaultFlagValue.DEFAULT_PWD_FLAG.equals(sp.getPasswordFlag())) {
            throw new CommonException("user.not.opend.password.error");
        }
        String key = "<AES_KEY_PLACEHOLDER>";
        // The stored value is decrypted with the AES key, and the plain text is both returned and
        // put into the message below.
        String secretKey = EncryptionUtils.AES.decrypt(sp.getOpenPassword(), key);
        passwordDTO.setOpenPassword(secretKey);

        //发送开启密码消息
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(headerId);
        rfxHeaderRepository.selectPhoneByOpenUserId(sp.getOpenUserId());
        // These are the template parameters for "SSRC.RFX_PASSWORD". feedEndTime holds the current
        // time formatted as yyyy-MM-dd HH:mm:ss, and the ids are sent as strings.
        Map<String, String> paramMap = new HashMap<>(4);
        paramMap.put("rfxNumber", rfxHeader.getRfxNum());
        paramMap.put("rfxTitle", rfxHeader.getRfxTitle());
        paramMap.put("feedEndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        paramMap.put("password", secretKey);
        paramMap.put("organizationId",String.valueOf(rfxHeader.getTenantId()));
        paramMap.put("rfxHeaderId",String.valueOf(rfxHeader.getRfxHeaderId()));

        // The message goes to the header's tenant, and the password is returned only after this
        // send call comes back.
        messageHelper.sendMessage(
                new SpfmMessageSender(rfxHeader.getTenantId(), "SSRC.RFX_PASSWORD",paramMap));
        return passwordDTO;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void checkOpenPassword(Long rfxHeaderId, String password) {
        SourceOpenPassword temp = new SourceOpenPassword();
        temp.setSourceHeaderId(rfxHeaderId);
        temp.setOpenUserId(DetailsHelper.getUserDetails().getUserId());
        temp.setSourceHeaderType("RFX");
        SourceOpenPassword sp = sourceOpenPasswordRepository.selectOne(temp);
        if (null == sp) {
            throw new CommonException("user.is.not.opener.error");
        }
        // A user who has already opened is rejected, so a second check with the same password
        // fails here.
        if(Constants.DefaultFlagValue.OPENED_FLAG.equals(sp.getOpenedFlag())){
            throw new CommonException("user.has.opened.error");
        }
        // When a password is required, blank stored or submitted values fail, and so does any
        // exact mismatch. For example, stored "abc" and submitted "abc " throws
        // error.wrong_open_pw.
        if(Constants.DefaultFlagValue.PASSWORD_FLAG.equals(sp.getPasswordFlag())){
                String key = "<AES_KEY_PLACEHOLDER>";
            String secretKey = EncryptionUtils.AES.decrypt(sp.getOpenPassword(), key);
            if (
                 !StringUtils.isNotBlank(secretKey) || !StringUtils.isNotBlank(password) || !secretKey.equals(password)
            ) {
                throw new CommonException("error.wrong_open_pw");
            }
            sp.fixRfxStatus(sp,sourceOpenPasswordRepository,rfxHeaderRepository,rfxActionDomainService);
        }else{
            // Without a password requirement, fixRfxStatus runs with no check, so the two branches
            // differ only in the password comparison.
            sp.fixRfxStatus(sp,sourceOpenPasswordRepository,rfxHeaderRepository,rfxActionDomainService);
        }
        // 询价单的开标状态取自寻源小组开标人
        RfxMember rfxMember = new RfxMember(sp.getTenantId(), rfxHeaderId);
        rfxMember.setOpenPassword(password);
        openRfx(rfxMember);
    }

    @Override
    public void updateSendFlag(Long rfxMemberId) {
        RfxMember rfxMember = rfxMemberRepository.selectByPrimaryKey(rfxMemberId);
        // An unknown member id returns silently. Otherwise only the sendFlag column is set to YES.
        if (null == rfxMember) {
            return;
        }
        rfxMember.setSendFlag(BaseConstants.Flag.YES);
        rfxMemberRepository.updateOptional(rfxMember, "sendFlag");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void openRfx(RfxMember rfxMember) {
        // The opener row is found by tenant, header, role OPENED_BY and the current user, so the
        // caller must be that opener.
        RfxMember temp = new RfxMember(rfxMember.getTenantId(), rfxMember.getRfxHeaderId());
        temp.setRfxRole("OPENED_BY");
        temp.setUserId(DetailsHelper.getUserDetails().getUserId());
        RfxMember opener = rfxMemberRepository.selectOne(temp);
        if (null == opener) {
            throw new CommonException("user.is.not.opener.error");
        }
        if (Constants.DefaultFlagValue.OPENED_FLAG.equals(opener.getOpenedFlag())) {
            throw new CommonException("user.has.opened.error");
        }
        if (Constants.DefaultFlagValue.PASSWORD_FLAG.equals(opener.getPasswordFlag())) {
            // 开启密码由 RfxMember#generatePassword 加密保存
            String key = "<AES_KEY_PLACEHOLDER>";
            String secretKey = EncryptionUtils.AES.decrypt(opener.getOpenPassword(), key);
            // The stored password must be non-blank and equal to the submitted one. A null
            // submitted password fails because equals on a non-blank string returns false.
            if (StringUtils.isBlank(secretKey) || !secretKey.equals(rfxMember.getOpenPassword())) {
                throw new CommonException("error.wrong_open_pw");
            }
        }
        // Only the openedFlag column is written, which makes later calls stop at the
        // already-opened check above.
        opener.setOpenedFlag(Constants.DefaultFlagValue.OPENED_FLAG);
        rfxMemberRepository.updateOptional(opener, "openedFlag");
    }
}
