/*
 * Reads active employee-terminal relations joined to their employee and organization. It adds
 * optional id and organization filters, runs one query through NamedParameterJdbcTemplate, and
 * maps each row to EmployeeTerminalRelaDto by column alias.
 */
package com.ai.bss.worker.dao;

import com.ai.bss.worker.model.EmployeeTerminalRelaDto;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class EmployeeTerminalRelaDao {

    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    /**
     * Active relations whose employee and organization are also status '1'. A non-empty ids keeps
     * the rows whose terminal or employee is in it; a non-empty orgCode keeps that organization's.
     */
    public List<EmployeeTerminalRelaDto> queryEmployeeTerminalRelaDto(List<String> ids, String orgCode) {
        // The aliases match the DTO's property names so that BeanPropertyRowMapper can fill them,
        // and each fragment ends in a space so that appended clauses stay separate.
        StringBuilder sql = new StringBuilder("SELECT a.TERMINAL_ID as terminalId, b.ID as workEmployeeId, b.`CODE` as workEmployeeCode, b.`NAME` AS workEmployeeName, c.ID as orgId, c.`CODE` as orgCode \n" +
                "from wm_employee_terminal_rela a, user_employee b, user_organize c \n" +
                " where a.WORK_EMPLOYEE_ID = b.ID and b.ORGANIZE_CODE = c.`CODE` \n" +
                "and c.DATA_STATUS = '1' and b.DATA_STATUS = '1' and a.DATA_STATUS = '1' ");
        MapSqlParameterSource params = new MapSqlParameterSource();
        if (!CollectionUtils.isEmpty(ids)) {
            // One :ids parameter serves both columns, so a single list may mix terminal and
            // employee ids; the template expands the list to one placeholder per element.
            sql.append("and (a.TERMINAL_ID in (:ids) or a.WORK_EMPLOYEE_ID in (:ids)) ");
            params.addValue("ids", ids);
        }
        // With both filters absent, every active relation is returned.
        if (!StringUtils.isEmpty(orgCode)) {
            sql.append("and c.`CODE` = :orgCode ");
            params.addValue("orgCode", orgCode);
        }
        return namedParameterJdbcTemplate.query(sql.toString(), params, new BeanPropertyRowMapper<>(EmployeeTerminalRelaDto.class));
    }
}
