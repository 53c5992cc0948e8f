/*
 * Read-only query service that unwraps each CommonRequest, delegates to the repository or to
 * EmployeeTerminalRelaDao, and wraps the result with CommonResponse.ok without further processing.
 */
package com.ai.bss.worker.service;

import com.ai.abc.api.model.CommonRequest;
import com.ai.abc.api.model.CommonResponse;
import com.ai.bss.worker.dao.EmployeeTerminalRelaDao;
import com.ai.bss.worker.model.EmployeeTerminalRela;
import com.ai.bss.worker.model.EmployeeTerminalRelaDto;
import com.ai.bss.worker.repository.EmployeeTerminalRelaRepository;
import com.ai.bss.worker.service.api.EmployeeTerminalRelaQuery;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EmployeeTerminalRelaQueryImpl implements EmployeeTerminalRelaQuery {

    private static final Logger log = LoggerFactory.getLogger(EmployeeTerminalRelaQueryImpl.class);

    @Autowired
    private EmployeeTerminalRelaRepository employeeTerminalRelaRepository;

    @Autowired
    private EmployeeTerminalRelaDao employeeTerminalRelaDao;
    @Override
    public CommonResponse<List<EmployeeTerminalRela>> queryIndividualDevRelaById(CommonRequest<EmployeeTerminalRela> param) {
        EmployeeTerminalRela employeeTerminalRela = param.getData();
        List<EmployeeTerminalRela> result = null;
        // param.getData() must not be null. When both ids are set, the employee id wins, and only
        // links with status "1" are returned. When neither id is set, result stays null and the
        // response carries null.
        if (!StringUtils.isEmpty(employeeTerminalRela.getWorkEmployeeId())) {
            result = this.employeeTerminalRelaRepository.findByWorkEmployeeIdAndDataStatus(employeeTerminalRela.getWorkEmployeeId(), "1");

        } else if (!StringUtils.isEmpty(employeeTerminalRela.getTerminalId())) {
            result = this.employeeTerminalRelaRepository.findByTerminalIdAndDataStatus(employeeTerminalRela.getTerminalId(), "1");

        }
        return CommonResponse.ok(result);
    }

    @Override
    public CommonResponse<List<EmployeeTerminalRelaDto>> queryIndividualDevRela(CommonRequest<List<String>> param) {
        // Passes the requested id list with an empty org code. queryIndividualDevRelaByOrgCode
        // uses the opposite pairing, so the DAO gets one filter or the other from these two
        // methods.
        List<EmployeeTerminalRelaDto> result = employeeTerminalRelaDao.queryEmployeeTerminalRelaDto(param.getData(), "");
        return CommonResponse.ok(result);
    }

    @Override
    public CommonResponse<List<EmployeeTerminalRelaDto>> queryIndividualDevRelaByOrgCode(CommonRequest<String> orgCode) {
        // Sends an empty id list so that only the organization code is supplied to the DAO.
        List<EmployeeTerminalRelaDto> result = employeeTerminalRelaDao.queryEmployeeTerminalRelaDto(Lists.newArrayList(), orgCode.getData());
        return CommonResponse.ok(result);
    }

    @Override
    public CommonResponse<List<Map<String, Object>>> findAllEmployeeTerminalRelaWithDistinct(CommonRequest<Void> request) {

        // Returns the rows of the distinct employee and organization query unchanged.
        List<Map<String, Object>> dbResult = employeeTerminalRelaRepository.findAllEmployeeTerminalRelaWithDistinct();
        return CommonResponse.ok(dbResult);
    }
}
