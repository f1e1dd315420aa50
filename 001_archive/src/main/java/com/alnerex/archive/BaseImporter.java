/*
 * Holds ten JdbcTemplate fields that Spring injects by bean name through @Autowired and
 * @Qualifier, so subclasses can read from one data source and write to another without wiring of
 * their own. The fields are protected and set only by injection, so they stay null in an instance
 * that Spring did not create.
 */
package com.alnerex.archive;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class BaseImporter {
    @Autowired
    @Qualifier("jdbcTemplate")
    protected JdbcTemplate jdbcTemplate;
    @Autowired
    @Qualifier("jdbcTemplate1")
    protected JdbcTemplate jdbcTemplate1;
    @Autowired
    @Qualifier("jdbcTemplateSqlServer")
    protected JdbcTemplate jdbcTemplateSqlServer;
    @Autowired
    @Qualifier("jdbcTemplateSqlServerJinTan")
    protected JdbcTemplate jdbcTemplateSqlServerJinTan;
    @Autowired
    @Qualifier("jdbcTemplateSqlServerDanYang")
    protected JdbcTemplate jdbcTemplateSqlServerDanYang;
    @Autowired
    @Qualifier("jdbcTemplateDanYang")
    protected JdbcTemplate jdbcTemplateDanYang;

    @Autowired
    @Qualifier("jdbcTemplateTaiZhou")
    protected JdbcTemplate jdbcTemplateTaiZhou;

    @Autowired
    @Qualifier("jdbcTemplateXian")
    protected JdbcTemplate jdbcTemplateXian;
    @Autowired
    @Qualifier("jdbcTemplateJinTan")
    protected JdbcTemplate jdbcTemplateJinTan;
    @Autowired
    @Qualifier("jdbcTemplateTry")
    protected JdbcTemplate jdbcTemplateTry;
}
