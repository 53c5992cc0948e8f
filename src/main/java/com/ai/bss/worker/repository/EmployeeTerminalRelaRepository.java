/*
 * Spring Data JPA repository for EmployeeTerminalRela rows keyed by a String id. Lookups filter by
 * a data status the caller supplies. The two deletes are native updates that set DATA_STATUS to
 * '0' and stamp DONE_DATE instead of removing rows. One native query lists employees who have
 * active links, together with their organization.
 */
package com.ai.bss.worker.repository;

import com.ai.bss.worker.model.EmployeeTerminalRela;

import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface EmployeeTerminalRelaRepository extends JpaRepository<EmployeeTerminalRela, String>, JpaSpecificationExecutor<EmployeeTerminalRela> {

    /**
     * Spring Data builds each where clause from the method name; the shown service passes "1" as
     * the status.
     */
    List<EmployeeTerminalRela> findByWorkEmployeeIdAndDataStatus(String workEmployeeId, String dataStatus);
    List<EmployeeTerminalRela> findByTerminalIdAndDataStatus(String terminalId, String dataStatus);
    List<EmployeeTerminalRela> findByWorkEmployeeIdAndTerminalIdAndDataStatus(String workEmployeeId, String terminalId, String dataStatus);

    /**
     * Marks every row for the terminal, including rows that are already inactive. As a modifying
     * query it needs an active transaction from the caller.
     */
    @Modifying
    @Query(value = "update wm_employee_terminal_rela set DATA_STATUS = '0' , DONE_DATE = NOW() where TERMINAL_ID = ?1", nativeQuery = true)
    void deleteByDeviceId(String terminalId);

    /**
     * Same soft delete as deleteByDeviceId, applied to every link of one employee.
     */
    @Modifying
    @Query(value = "update wm_employee_terminal_rela set DATA_STATUS = '0' , DONE_DATE = NOW() where WORK_EMPLOYEE_ID = ?1", nativeQuery = true)
    void deleteByWorkEmployeeId(String workEmployeeId);

    /**
     * Joins links to employees by id and employees to organizations by code, keeping only rows
     * where all three are active. DISTINCT collapses an employee with several terminals into one
     * row, and the map keys are the column aliases.
     */
    @Query(nativeQuery = true, value = "SELECT DISTINCT  b.ID as workEmployeeId, b.`CODE` as workEmployeeCode, b.`NAME` AS workEmployeeName,  c.ID as orgId, c.`CODE` as orgCode \n" +
            "from wm_employee_terminal_rela a, user_employee b, user_organize c \n" +
            " where a.WORK_EMPLOYEE_ID = b.ID and b.ORGANIZE_CODE = c.`CODE` \n" +
            "and c.DATA_STATUS = '1' and b.DATA_STATUS = '1' and a.DATA_STATUS = '1' \n" +
            "order by c.`CODE` ")
    List<Map<String, Object>> findAllEmployeeTerminalRelaWithDistinct();
}
