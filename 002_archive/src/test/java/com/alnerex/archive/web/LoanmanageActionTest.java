/*
 * Starts the Spring and Struts context over an in-memory H2 database and fills t_archive with
 * three rows. It then calls /loanmanage/list.action with a title text and optional paging. The
 * checks cover the filter on 题名, the total-plus-rows JSON page, and the empty answer to a blank
 * title.
 */
package com.alnerex.archive.web;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.sql.DataSource;

import org.apache.struts2.junit.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

public class LoanmanageActionTest extends StrutsSpringTestCase {

    static {
        // Set in a static block so the URL is in place before the context is loaded;
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections.
        System.setProperty("archive.url", "jdbc:h2:mem:loan;MODE=Oracle;DB_CLOSE_DELAY=-1");
    }

    @Override
    protected String[] getContextLocations() {
        return new String[]{"classpath:applicationContext.xml"};
    }

    private JsonNode search(String tm, String start, String limit) throws Exception {
        initServletMockObjects();
        request.setParameter("tm", tm);
        if (start != null) {
            request.setParameter("start", start);
            request.setParameter("limit", limit);
        }
        String body = executeAction("/loanmanage/list.action");
        // An empty response body is returned as null rather than parsed.
        return body.isEmpty() ? null : new ObjectMapper().readTree(body);
    }

    public void testListRendersOnePageOfTheArchivesWhoseTitleHoldsTheText() throws Exception {
        JdbcTemplate archive = new JdbcTemplate(applicationContext.getBean(DataSource.class));
        archive.update("delete from t_archive");
        archive.update("insert into t_archive (id, dh, tm, ajh, state, bgqx) values('1', 'jt-1-1', '土地规划一', 1, 1, '永久')");
        // Row 2 has blank ajh and state but must still be matched by its title.
        archive.update("insert into t_archive (id, dh, tm, ajh, state, bgqx) values('2', 'jt-1-2', '土地规划二', '', '', '永久')");
        archive.update("insert into t_archive (id, dh, tm, ajh, state, bgqx) values('3', 'jt-1-3', '城市设计', 3, 1, '永久')");

        JsonNode all = search("土地规划", null, null);
        assertEquals(2, all.get("total").asInt());
        assertEquals(2, all.get("rows").size());
        for (JsonNode row : all.get("rows")) {
            assertTrue(row.get("tm").asText().startsWith("土地规划"));
        }

        // start 1 with limit 1 returns only the second of the two matches, while total still
        // counts both.
        JsonNode page = search("土地规划", "1", "1");
        assertEquals(2, page.get("total").asInt());
        assertEquals(1, page.get("rows").size());
        String first = all.get("rows").get(0).get("id").asText();
        assertFalse(first.equals(page.get("rows").get(0).get("id").asText()));

        // A title of one space yields an empty body.
        assertNull(search(" ", null, null));
    }
}
