package com.alnerex.archive.core.service;

import com.alnerex.common.Page;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;

/**
 * Searches the mapped entities with Hibernate Criteria.
 */
public class EntityService {
    private SessionFactory sessionFactory;

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    /**
     * Counts all the entities that meet the criterions and returns the page of them that starts at
     * start and holds at most limit rows (all when limit is 0), in the given order.
     */
    @SuppressWarnings({"deprecation", "unchecked"})
    public <T> Page<T> search(String entityName, List<Criterion> criterions, List<Order> orders, int start, int limit) {
        try (Session session = sessionFactory.openSession()) {
            Criteria criteria = session.createCriteria(entityName);
            criterions.forEach(criteria::add);
            long total = (Long) criteria.setProjection(Projections.rowCount()).uniqueResult();
            criteria.setProjection(null).setResultTransformer(Criteria.ROOT_ENTITY);
            orders.forEach(criteria::addOrder);
            criteria.setFirstResult(start);
            if (limit > 0) {
                criteria.setMaxResults(limit);
            }
            return new Page<>(total, criteria.list());
        }
    }
}
