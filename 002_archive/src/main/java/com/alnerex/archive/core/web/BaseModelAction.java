package com.alnerex.archive.core.web;

import com.alnerex.archive.core.service.EntityService;
import com.alnerex.common.Page;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.struts2.ServletActionContext;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;

/**
 * The Struts 2 action over one entity: list() renders one page (request parameters start and
 * limit) of the entities that meet createCriterions, in the order of createOrders, as JSON.
 */
public abstract class BaseModelAction<T> {
    protected final Logger logger = LogManager.getLogger(getClass());

    /** Handed in by Spring, by name. */
    protected EntityService entityService;

    protected int start;
    protected int limit;

    public void setEntityService(EntityService entityService) {
        this.entityService = entityService;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void list() throws Exception {
        renderJson(getEntityPage());
    }

    protected Page<T> getEntityPage() {
        return searchEntity(createCriterions(new ArrayList<>()), createOrders(new ArrayList<>()));
    }

    protected List<Criterion> createCriterions(ArrayList<Criterion> criterions) {
        return criterions;
    }

    protected List<Order> createOrders(ArrayList<Order> orders) {
        return orders;
    }

    protected abstract Page<T> searchEntity(List<Criterion> criterions, List<Order> orders);

    /** Writes the object to the response as JSON. */
    protected void renderJson(Object object) throws IOException {
        HttpServletResponse response = ServletActionContext.getResponse();
        response.setContentType("application/json;charset=UTF-8");
        new ObjectMapper().writeValue(response.getWriter(), object);
    }
}
