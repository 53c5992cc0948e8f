/*
 * Query contract for employee-terminal relations; each method takes its input in a CommonRequest
 * and returns its result in a CommonResponse. Results come as stored entities, as joined DTOs
 * filtered by ids or organization code, or as maps of distinct employees with their organization.
 */
package com.ai.bss.worker.service.api;

import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.bss.worker.model.EmployeeTerminalRela;
import com.ai.bss.worker.model.EmployeeTerminalRelaDto;

import java.util.List;
import java.util.Map;

public interface EmployeeTerminalRelaQuery {

    CommonResponse<List<EmployeeTerminalRela>> queryIndividualDevRelaById(CommonRequest<EmployeeTerminalRela> param);

    CommonResponse<List<EmployeeTerminalRelaDto>> queryIndividualDevRela(CommonRequest<List<String>> param);

    CommonResponse<List<EmployeeTerminalRelaDto>> queryIndividualDevRelaByOrgCode(CommonRequest<String> orgCode);

    CommonResponse<List<Map<String, Object>>> findAllEmployeeTerminalRelaWithDistinct(CommonRequest<Void> request);
}
