/*
 * Plain bean filled by BeanPropertyRowMapper, which matches each column alias in the DAO's query
 * to a setter of the same name, so renaming a field or its alias without the other leaves that
 * field null.
 */
package com.ai.bss.worker.model;

/**
 * One active relation with its employee and organization.
 */
public class EmployeeTerminalRelaDto {

    /**
     * TERMINAL_ID of the relation row.
     */
    private String terminalId;

    /**
     * ID, CODE and NAME of the employee row joined through WORK_EMPLOYEE_ID.
     */
    private String workEmployeeId;

    private String workEmployeeCode;

    private String workEmployeeName;

    /**
     * ID and CODE of the organization whose code equals the employee's ORGANIZE_CODE.
     */
    private String orgId;

    private String orgCode;

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getWorkEmployeeId() {
        return workEmployeeId;
    }

    public void setWorkEmployeeId(String workEmployeeId) {
        this.workEmployeeId = workEmployeeId;
    }

    public String getWorkEmployeeCode() {
        return workEmployeeCode;
    }

    public void setWorkEmployeeCode(String workEmployeeCode) {
        this.workEmployeeCode = workEmployeeCode;
    }

    public String getWorkEmployeeName() {
        return workEmployeeName;
    }

    public void setWorkEmployeeName(String workEmployeeName) {
        this.workEmployeeName = workEmployeeName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
