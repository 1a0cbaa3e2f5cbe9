/*
 * Sorts objects into business, technology and none lists by reading each object's team field
 * through reflection, unless the rule type says not to group. Only the two-argument constructor
 * fills the lists; the other constructor and the setters leave them as given.
 */
package org.elvivan.source.share.api.dto;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

public class EvaluateResponseDTO<T> {
    List<T> business;
    List<T> technology;
    List<T> none;

    private static final String GET_TEAM = "team";

    public List<T> getBusiness() {
        return business;
    }

    public void setBusiness(List<T> business) {
        this.business = business;
    }

    public List<T> getTechnology() {
        return technology;
    }

    public void setTechnology(List<T> technology) {
        this.technology = technology;
    }

    public List<T> getNone() {
        return none;
    }

    public void setNone(List<T> none) {
        this.none = none;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public EvaluateResponseDTO(){

    }

    public EvaluateResponseDTO(List<T> objects,String bidRuleType){
        none = new ArrayList<>();
        // With bidRuleType NONE the given list itself becomes none, not a copy, and business and
        // technology stay null.
        if("NONE".equals(bidRuleType))
        {
            none = objects;
        }
        else {
            none = new ArrayList<>();
            business = new ArrayList<>();
            technology = new ArrayList<>();
            Iterator<T> iterator = objects.iterator();
            while (iterator.hasNext()){
                T nextObj = iterator.next();
                try {
                    Class clazz = nextObj.getClass();
                    // getDeclaredField sees only fields declared on the object's own class, so an
                    // inherited team field is not found and that object goes to none. A null
                    // element fails at getClass and also goes to none.
                    Field teamField = clazz.getDeclaredField(GET_TEAM);
                    teamField.setAccessible(Boolean.TRUE);
                    String value = (String)teamField.get(clazz.cast(nextObj));

                    // A team value other than BUSINESS or TECHNOLOGY, null included, is added to
                    // none.
                    if("BUSINESS".equals(value))
                    {
                        business.add(nextObj);
                    }
                    else if("TECHNOLOGY".equals(value))
                    {
                        technology.add(nextObj);
                    }
                    else
                    {
                        none.add(nextObj);
                    }
                }catch (Exception e){
                    // objects whose team field cannot be read are grouped under none
                    none.add(nextObj);
                }
            }
        }
    }

}
