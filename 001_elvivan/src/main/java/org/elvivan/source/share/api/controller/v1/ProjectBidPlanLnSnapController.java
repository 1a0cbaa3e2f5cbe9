/*
 * Registers a REST controller under /v1/{organizationId}/bid-plan-line-snap that receives the bid
 * plan line snapshot repository by field injection and declares no request handlers of its own.
 */
package org.elvivan.source.share.api.controller.v1;

import io.swagger.annotations.Api;

import org.hzero.core.base.BaseController;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.domain.repository.ProjectBidPlanLnSnapRepository;

@Api(tags = "Project Bid Plan Line Snap ")
@RestController("projectBidPlanLnSnapController.v1")
@RequestMapping("/v1/{organizationId}/bid-plan-line-snap")
public class ProjectBidPlanLnSnapController extends BaseController {

    /**
     * Injected as a repository directly, not through a service.
     */
    @Autowired
    private ProjectBidPlanLnSnapRepository projectBidPlanLnSnapRepository;

}
