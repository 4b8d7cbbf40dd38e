/*
 * Maps ksoap2's index-based property access onto the concrete subclass's own instance fields by
 * reflection, so a plain data class can be sent or filled as a SOAP object. Each call rebuilds the
 * list of non-static, non-final fields declared directly on the runtime class and indexes into it.
 * getPropertyCount, getPropertyInfo, getProperty and setProperty therefore agree only while
 * getDeclaredFields keeps returning the same order. An index past the end yields null or does
 * nothing.
 */
package com.zenrivia.framework.webservice.model;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Exposes the non-static, non-final declared fields of a subclass as ksoap2 properties.
 */
public abstract class BaseModel implements KvmSerializable {

    
    @Override
    public Object getProperty(int index) {
        try {
            Field f = getField(index);
            if(f != null) return f.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return getFields().size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties,
            PropertyInfo info) {
        Field f = getField(index);
        if(f != null) {
            info.type = f.getType();
            info.name = f.getName();
        }
    }

    @Override
    public void setProperty(int index, Object value) {
        try {
            Field f = getField(index);
            // A value of the wrong type makes set throw; the exception is printed and the field
            // keeps its old value.
            if(f != null) f.set(this, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private Field getField(int index) {
        Field f = null;
        List<Field> ff = getFields();
        // Only the upper bound is checked. A negative index reaches ff.get and throws, which
        // getProperty and setProperty catch and print but getPropertyInfo lets escape.
        if(ff.size() > index) {
            f = ff.get(index);
            f.setAccessible(true);
        }
        return f;
    }
    
    private List<Field> getFields() {
        // Fields inherited from superclasses are not included, only those declared on the runtime
        // class itself.
        Field[] fs = getClass().getDeclaredFields();
        List<Field> list = new ArrayList<Field>(fs.length);
        for(Field f : fs) {
            int modifiers = f.getModifiers();
            if(!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                list.add(f);
            }
        }
        return list;
    }

}
