package org.elvivan.source.bid.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.bid.domain.entity.WorkflowAssign;

/**
 * <p>
 *  资质预审评审人
 * </p>
 */
public interface WorkflowAssignRepository extends BaseRepository<WorkflowAssign> {

}
