/*
 * Tests the relation query service and the repository together on one fixture: two active
 * organizations, active employees e1 and e2, inactive e3, and five relations, of which r4 is
 * inactive and r5 belongs to the inactive e3. Each test reads through the service or repository
 * and checks which relation ids or joined fields come back. A change to any status filter
 * therefore shows up as an extra or missing row.
 */
package com.ai.bss.worker.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.ai.abc.api.model.CommonRequest;
import com.ai.bss.worker.model.EmployeeTerminalRela;
import com.ai.bss.worker.model.EmployeeTerminalRelaDto;
import com.ai.bss.worker.repository.EmployeeTerminalRelaRepository;
import com.ai.bss.worker.service.api.EmployeeTerminalRelaQuery;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

/**
 * Runs against MariaDB. Each test empties the tables and adds its rows inside its own transaction,
 * which is rolled back afterwards.
 */
@SpringBootTest
@Transactional
class EmployeeTerminalRelaQueryImplTest {

    @Autowired
    private EmployeeTerminalRelaQuery employeeTerminalRelaQuery;

    @Autowired
    private EmployeeTerminalRelaRepository employeeTerminalRelaRepository;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    void rows() {
        // Clearing all three tables first makes the inserted rows the only ones any query can see.
        jdbcTemplate.execute("delete from wm_employee_terminal_rela");
        jdbcTemplate.execute("delete from user_employee");
        jdbcTemplate.execute("delete from user_organize");
        jdbcTemplate.execute("insert into user_organize values ('o1', 'ORG1', '1'), ('o2', 'ORG2', '1')");
        // e3 is inactive, so r5 tests the employee status filter while its own relation stays
        // active; e1 sits in ORG2 and e2 in ORG1.
        jdbcTemplate.execute("insert into user_employee values ('e1', 'E1', 'Ann', 'ORG2', '1'), ('e2', 'E2', 'Bob', 'ORG1', '1'), ('e3', 'E3', 'Cid', 'ORG1', '0')");
        // The insert names its columns and leaves DONE_DATE unset, so that column is null until an
        // unbind sets it.
        jdbcTemplate.execute("insert into wm_employee_terminal_rela (ID, WORK_EMPLOYEE_ID, TERMINAL_ID, DATA_STATUS) values "
                + "('r1', 'e1', 't1', '1'), ('r2', 'e1', 't2', '1'), ('r3', 'e2', 't3', '1'), ('r4', 'e2', 't4', '0'), ('r5', 'e3', 't5', '1')");
    }

    /**
     * Builds a query entity with only the two ids set and returns the response data, which may be
     * null.
     */
    private List<EmployeeTerminalRela> byId(String workEmployeeId, String terminalId) {
        EmployeeTerminalRela rela = new EmployeeTerminalRela();
        rela.setWorkEmployeeId(workEmployeeId);
        rela.setTerminalId(terminalId);
        return employeeTerminalRelaQuery.queryIndividualDevRelaById(new CommonRequest<>(rela)).getData();
    }

    @Test
    void queryIndividualDevRelaByIdTakesTheEmployeeFirstThenTheTerminal() {
        // e1 has r1 and r2, while t3 belongs to e2, so getting only e1's rows shows that the
        // employee id wins when both are given.
        assertThat(byId("e1", "t3")).extracting(EmployeeTerminalRela::getId).containsExactlyInAnyOrder("r1", "r2");
        // An empty employee id counts as absent, so the terminal id is used instead.
        assertThat(byId("", "t3")).extracting(EmployeeTerminalRela::getId).containsExactly("r3");
        // r4 is the only t4 relation and it is inactive, so the result is an empty list.
        assertThat(byId(null, "t4")).isEmpty();
        // With neither id given, the data is null rather than an empty list.
        assertThat(byId(null, "")).isNull();
    }

    @Test
    void findAllEmployeeTerminalRelaWithDistinctGivesActiveEmployeesByOrganizationCode() {
        // Each active employee appears once even though e1 has two relations. e3 is left out
        // although r5 is active, and e2 of ORG1 comes before e1 of ORG2.
        List<Map<String, Object>> result = employeeTerminalRelaQuery.findAllEmployeeTerminalRelaWithDistinct(new CommonRequest<>(null)).getData();
        assertThat(result).containsExactly(
                Map.of("workEmployeeId", "e2", "workEmployeeCode", "E2", "workEmployeeName", "Bob", "orgId", "o1", "orgCode", "ORG1"),
                Map.of("workEmployeeId", "e1", "workEmployeeCode", "E1", "workEmployeeName", "Ann", "orgId", "o2", "orgCode", "ORG2"));
    }

    @Test
    void findByWorkEmployeeIdAndTerminalIdAndDataStatusGivesThatPair() {
        // Only the active pair matches; r4 has the asked pair but status '0'.
        assertThat(employeeTerminalRelaRepository.findByWorkEmployeeIdAndTerminalIdAndDataStatus("e1", "t2", "1"))
                .extracting(EmployeeTerminalRela::getId).containsExactly("r2");
        assertThat(employeeTerminalRelaRepository.findByWorkEmployeeIdAndTerminalIdAndDataStatus("e2", "t4", "1")).isEmpty();
    }

    @Test
    void unbindingByTerminalAndByEmployeeRemovesOnlyTheirRows() {
        // Unbinding is soft: rows stay and flip to status '0' with a done date. r4, already
        // inactive, also gets a done date because it belongs to e2, and r5 is untouched.
        employeeTerminalRelaRepository.deleteByDeviceId("t1");
        employeeTerminalRelaRepository.deleteByWorkEmployeeId("e2");
        assertThat(jdbcTemplate.queryForList("select ID from wm_employee_terminal_rela where DATA_STATUS = '1'", String.class))
                .containsExactlyInAnyOrder("r2", "r5");
        assertThat(jdbcTemplate.queryForList("select ID from wm_employee_terminal_rela where DONE_DATE is not null", String.class))
                .containsExactlyInAnyOrder("r1", "r3", "r4");
    }

    @Test
    void queryIndividualDevRelaMatchesTerminalOrEmployeeIds() {
        // The one id list holds a terminal id and an employee id: t1 matches by terminal and e2 by
        // employee, giving t3 but not the inactive t4.
        List<EmployeeTerminalRelaDto> result = employeeTerminalRelaQuery.queryIndividualDevRela(new CommonRequest<>(List.of("t1", "e2"))).getData();
        assertThat(result).extracting(EmployeeTerminalRelaDto::getTerminalId).containsExactlyInAnyOrder("t1", "t3");
        // The t1 row carries e1's fields and ORG2's id and code, joined through the employee's
        // organization code.
        assertThat(result).filteredOn(dto -> dto.getTerminalId().equals("t1"))
                .extracting(EmployeeTerminalRelaDto::getWorkEmployeeId, EmployeeTerminalRelaDto::getWorkEmployeeCode,
                        EmployeeTerminalRelaDto::getWorkEmployeeName, EmployeeTerminalRelaDto::getOrgId, EmployeeTerminalRelaDto::getOrgCode)
                .containsExactly(tuple("e1", "E1", "Ann", "o2", "ORG2"));
    }

    @Test
    void queryIndividualDevRelaByOrgCodeKeepsThatOrganization() {
        // ORG1's other relations drop out, because t4's relation is inactive and t5's employee e3
        // is inactive.
        assertThat(employeeTerminalRelaQuery.queryIndividualDevRelaByOrgCode(new CommonRequest<>("ORG1")).getData())
                .extracting(EmployeeTerminalRelaDto::getTerminalId).containsExactly("t3");
    }
}
