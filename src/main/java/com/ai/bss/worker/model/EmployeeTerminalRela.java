/*
 * JPA entity for rows of wm_employee_terminal_rela, whose fields map to columns such as
 * WORK_EMPLOYEE_ID and DONE_DATE under Spring Boot's default naming; plain getters and setters
 * hold all of its state.
 */
package com.ai.bss.worker.model;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.util.Date;

/**
 * The link between an employee and a terminal. dataStatus is '1' while active and '0' once removed.
 */
@Entity
@Table(name = "wm_employee_terminal_rela")
public class EmployeeTerminalRela {

    /**
     * No generator is declared, so the id must be set before the entity is saved.
     */
    @Id
    private String id;

    private String workEmployeeId;

    private String terminalId;

    private String dataStatus;

    /**
     * Stays null for rows inserted without it; unbinding through the repository sets it, as the
     * tests check.
     */
    private Date doneDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkEmployeeId() {
        return workEmployeeId;
    }

    public void setWorkEmployeeId(String workEmployeeId) {
        this.workEmployeeId = workEmployeeId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public Date getDoneDate() {
        return doneDate;
    }

    public void setDoneDate(Date doneDate) {
        this.doneDate = doneDate;
    }
}
