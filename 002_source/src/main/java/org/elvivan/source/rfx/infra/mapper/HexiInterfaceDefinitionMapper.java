package org.elvivan.source.rfx.infra.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface HexiInterfaceDefinitionMapper {
    /**
     * 查找某个工号上级岗位人员
     *
     * @param employeeNum 员工编号
     * @param tenantId    租户Id
     * @return java.util.List<java.lang.String>
     */
    List<String> getSuperiorPositionPerson(@Param("employeeNum") String employeeNum,
            @Param("tenantId") Long tenantId);


}
