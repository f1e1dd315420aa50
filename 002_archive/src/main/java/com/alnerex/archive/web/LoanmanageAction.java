/*
 * Serves a paged JSON search over Archive records whose tm contains the request's tm value. list
 * renders only for non-blank tm; getEntityPage builds criteria and orders and passes them to
 * searchEntity.
 */
package com.alnerex.archive.web;

import com.alnerex.archive.core.web.BaseModelAction;
import com.alnerex.archive.entity.Archive;
import com.alnerex.common.Page;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class LoanmanageAction extends BaseModelAction<Archive>
{
    private String tm;

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getTm() {
        return tm;
    }

    @Override
    public void list() throws Exception {
        if ((tm==null)||(tm=="")) {
        } else{
           // Null, empty or whitespace-only tm renders no response, so a blank query never lists
           // every archive.
           if(StringUtils.isNotBlank(tm)) {
                try{
                    renderJson(getEntityPage());
                } catch (Exception ex){
                    // A failed search is logged and rethrown, so the client gets an error.
                    logger.error(ex.toString());
                    throw ex;
                }
            }
        }
    }

    @Override
    protected Page<Archive> getEntityPage() {//包裹搜索条件
        List<Criterion> criterions=createCriterions(new ArrayList());
        List<Order> orders=createOrders(new ArrayList());
        return searchEntity(criterions,orders);
    }

    @Override
    protected List<Criterion> createCriterions(ArrayList<Criterion> criterions) {
        // The % wildcards give a substring match: tm "12" matches "0123" and "1299". The list is
        // then handed to the base class.
        criterions.add(Restrictions.like("tm", "%" + tm + "%"));
        return super.createCriterions(criterions);
    }


    @Override
    protected Page<Archive> searchEntity(List<Criterion> criterions, List<Order> orders) {
        // start and limit are inherited fields that set the page window.
        return entityService.search("Archive", criterions, orders, start, limit);

    }


}
