/*
 * Represents a supplier qualification attachment and collects the expired ones for a sourcing line
 * supplier. getSupExpirAttachment asks the remote service for the supplier's directory entries and
 * looks at each entry's config name. An entry matching the auth constant goes through
 * getAttachment, which converts certification records into this type. An entry matching the
 * attachment constant goes through getExpirAttachment, which keeps the remote records as they are.
 * Both helpers keep only records whose yyyy-MM-dd expiration date is strictly before today, and
 * the merged list and its size are written onto the sourceLineSupplierDTO.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.http.ResponseEntity;
import org.elvivan.source.share.infra.feign.SsmlRemoteService;

/**
 *  供应商资质附件
 */
public class InvestgAttachmentsDto {
    private Long investgAttachmentId;
    @ApiModelProperty(value = "附件类型")
    private String attachmentType;
    @ApiModelProperty(value = "附件描述")
    private String attachmentDesc;
    /**
     * Dates are kept as yyyy-MM-dd strings rather than date types, and the expiry filters below
     * parse expirationDate with that exact pattern.
     */
    @ApiModelProperty(value = "文件到期日")
    private String expirationDate;
    @ApiModelProperty(value = "最后上传时间")
    private String lastUploadDate;
    private String supplierAttachmentUuid;
    private String purchaserAttachmentUuid;

    /**
     * These config names decide which remote lookup a directory entry triggers. The auth name
     * leads to certification attachments and the attachment name to ordinary qualification
     * attachments. An entry with any other config name adds nothing.
     */
    public static final String SSLM_INVESTG_AUTH = "sslm_investg_auth";
    public static final String SSLM_INVESTG_ATTACHMENT = "sslm_investg_attachment";

    public Long getInvestgAttachmentId() {
        return investgAttachmentId;
    }

    public void setInvestgAttachmentId(Long investgAttachmentId) {
        this.investgAttachmentId = investgAttachmentId;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getAttachmentDesc() {
        return attachmentDesc;
    }

    public void setAttachmentDesc(String attachmentDesc) {
        this.attachmentDesc = attachmentDesc;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getLastUploadDate() {
        return lastUploadDate;
    }

    public void setLastUploadDate(String lastUploadDate) {
        this.lastUploadDate = lastUploadDate;
    }

    public String getSupplierAttachmentUuid() {
        return supplierAttachmentUuid;
    }

    public void setSupplierAttachmentUuid(String supplierAttachmentUuid) {
        this.supplierAttachmentUuid = supplierAttachmentUuid;
    }

    public String getPurchaserAttachmentUuid() {
        return purchaserAttachmentUuid;
    }

    public void setPurchaserAttachmentUuid(String purchaserAttachmentUuid) {
        this.purchaserAttachmentUuid = purchaserAttachmentUuid;
    }

    /**
     * @desc 获取供应商已过期的资质，写入 sourceLineSupplierDTO
     */
    public static void getSupExpirAttachment(Long organizationId, Long companyId, SourceLineSupplierDTO sourceLineSupplierDTO,
                                        SsmlRemoteService ssmlRemoteService) {
        // Collects matches from every directory entry in turn. Nothing is de-duplicated, so two
        // entries with the same header id would add the same attachments twice.
        List<InvestgAttachmentsDto> result = new ArrayList<>();

        // organizationId fills the first two arguments and the last argument is null. companyId
        // comes from the caller, while the second company, the supplier tenant and the supplier
        // company ids come from the line supplier.
        ResponseEntity<List<SupplierDirectoryDto>> responseEntity = ssmlRemoteService.selectSupDirectiry(organizationId,
                organizationId, companyId, sourceLineSupplierDTO.getCompanyId(), sourceLineSupplierDTO.getSupplierTenantId(),
                sourceLineSupplierDTO.getSupplierCompanyId(),null);
        // Any status other than 200 skips all lookups. The line supplier then still gets an empty
        // list and a count of 0.
        if (responseEntity.getStatusCodeValue() == 200) {
            List<SupplierDirectoryDto> supplierDirectoryDtoList = responseEntity.getBody();
            if (supplierDirectoryDtoList != null && supplierDirectoryDtoList.size() > 0) {
                supplierDirectoryDtoList.forEach(e -> {
                    if (SSLM_INVESTG_AUTH.equals(e.getConfigName())) {
                        Long investigateHeaderId = e.getInvestigateHeaderId();
                        List<InvestgAttachmentsDto> investgAttachmentsDtos = getAttachment(organizationId, investigateHeaderId, ssmlRemoteService);
                        result.addAll(investgAttachmentsDtos);
                    } else if (SSLM_INVESTG_ATTACHMENT.equals(e.getConfigName())) {
                        Long investigateHeaderId = e.getInvestigateHeaderId();
                        List<InvestgAttachmentsDto> investgAttachmentsDtos = getExpirAttachment(organizationId, investigateHeaderId, ssmlRemoteService);
                        result.addAll(investgAttachmentsDtos);
                    }
                });
            }
        }
        // Both the list and its size are always written, even when empty, and they replace
        // whatever the line supplier held before.
        sourceLineSupplierDTO.setExpirAttachmentsDtos(result);
        sourceLineSupplierDTO.setExpirAttachmentsDtosLen(result == null? 0 :result.size());
    }

    /**
     * @desc 调用供应商的管理的接口获取已过期的资质信息
     */
    public static List<InvestgAttachmentsDto> getExpirAttachment(Long organizationId,Long investigateHeaderId,
                                                                 SsmlRemoteService ssmlRemoteService){
        //返回用于接收已过期资质信息
        List<InvestgAttachmentsDto> result = new ArrayList<>();
        //时间格式化
        final DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // The third argument is null. The body already has this type, so matching records are
        // returned without conversion.
        ResponseEntity<List<InvestgAttachmentsDto>> responseEntity1 = ssmlRemoteService.selectSupAttachment(organizationId, investigateHeaderId,null);
        if (responseEntity1.getStatusCodeValue()==200) {
            List<InvestgAttachmentsDto> attachmentsDtoList = responseEntity1.getBody();
            if(attachmentsDtoList!=null){
                // A record with no expiration date counts as not expired. A string that isn't in
                // yyyy-MM-dd form makes LocalDate.parse throw DateTimeParseException, and that
                // aborts the whole call.
                attachmentsDtoList = attachmentsDtoList.stream().filter(attachmentsDto -> {
                    if(attachmentsDto.getExpirationDate()!=null){
                        final LocalDate expirDate = LocalDate.parse(attachmentsDto.getExpirationDate(),dtf);
                        // isBefore is strict, so a date equal to today is left out and yesterday's
                        // date is kept. LocalDate.now() uses the system default time zone, so the
                        // boundary day follows the server clock.
                        return expirDate.isBefore(LocalDate.now());
                    }else {
                        return false;
                    }
                }).collect(Collectors.toList());
                result.addAll(attachmentsDtoList);
            }
        }
        return  result;
    }

    /**
     * @desc 调用供应商的管理的接口获取已过期的认证资质信息
     */
    public static List<InvestgAttachmentsDto> getAttachment(Long organizationId,Long investigateHeaderId, SsmlRemoteService ssmlRemoteService){
        //返回用于接收已过期资质信息
        List<InvestgAttachmentsDto> result = new ArrayList<>();
        //时间格式化
        final DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // Certification records come back as SupplierAttachmentsDto and pass the same
        // strictly-before-today filter before they are converted.
        ResponseEntity<List<SupplierAttachmentsDto>> attachment = ssmlRemoteService.selectAttachment(organizationId, investigateHeaderId);
        if (attachment.getStatusCodeValue()==200) {
            List<SupplierAttachmentsDto> attachmentsDtoList = attachment.getBody();
            if(attachmentsDtoList!=null){
                //进行资质是否过期
                attachmentsDtoList = attachmentsDtoList.stream().filter(attachmentsDto -> {
                    if(attachmentsDto.getExpirationDate()!=null){
                        final LocalDate expirDate = LocalDate.parse(attachmentsDto.getExpirationDate(),dtf);
                        return expirDate.isBefore(LocalDate.now());
                    }else {
                        return false;
                    }
                }).collect(Collectors.toList());
                if(attachmentsDtoList!=null){
                    //存放结果
                    attachmentsDtoList.forEach(e->{
                        // Only the type, description, expiration date and supplier attachment uuid
                        // are copied from the certification record. The id, last upload date and
                        // purchaser uuid stay null on these results.
                        InvestgAttachmentsDto investgAttachmentsDto = new InvestgAttachmentsDto();
                        investgAttachmentsDto.setAttachmentType(e.getAuthenticationType());
                        investgAttachmentsDto.setAttachmentDesc(e.getAuthenticationDesc());
                        investgAttachmentsDto.setExpirationDate(e.getExpirationDate());
                        investgAttachmentsDto.setSupplierAttachmentUuid(e.getAttachmentUuid());
                        result.add(investgAttachmentsDto);
                    });
                }
            }
        }
        return  result;
    }

}
