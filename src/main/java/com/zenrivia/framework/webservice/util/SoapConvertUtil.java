/*
 * Builds Java objects from ksoap2 response trees by reflection. convertObject is the entry point:
 * it first regroups adjacent same-named children with processSoapObject, then walks the target
 * class's declared fields and fills each from the child of the same name. List fields go to
 * convertList, Map fields to convertMap, primitives through type-specific parsing, and nested
 * objects back into convertObject. convertList calls convertObject again for each complex element,
 * so the recursion follows the depth of the SOAP tree.
 */
package com.zenrivia.framework.webservice.util;

import com.zenrivia.framework.utils.ReflectionUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.impl.cookie.DateUtils;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * 将soapObject 转为对象
 */
public final class SoapConvertUtil {

    /**
     * 将response 转为指定的对象
     * 
     * @param clazz
     * @param resultObj
     * @return object
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object convertObject(Class<?> clazz,
            final SoapObject resultObj) throws Exception {
        // result starts as the raw input, so a null clazz hands back the SoapObject unchanged and
        // a null input gives null.
        Object result = resultObj;
        if (clazz != null && resultObj != null) {
            if (clazz == Short.class || clazz == Integer.class
                    || clazz == Float.class || clazz == Long.class
                    || clazz == Double.class || clazz == Character.class
                    || clazz == String.class || clazz == Boolean.class) {
                // For these types the answer is the SoapObject's text form as a String, whatever
                // wrapper class was requested; an object with no children yields null.
                result = resultObj.getPropertyCount() == 0 ? null : resultObj
                        .toString();
            } else {
                // Runs of adjacent same-named children are folded into one nested object first, so
                // repeated array entries reach a List field as a single child.
                final SoapObject object = processSoapObject(resultObj);
                // 解析返回结果
                result = clazz.newInstance();
                // Only fields declared on clazz itself are filled, not inherited ones, and clazz
                // needs a no-argument constructor that newInstance can call.
                Field[] fields = clazz.getDeclaredFields();
                for (Field field : fields) {
                    String fname = field.getName();

                    // A field without a matching child keeps the value its constructor gave it.
                    if (!object.hasProperty(fname))
                        continue;

                    Object property = object.getProperty(fname);
                    if (property != null) {
                        field.setAccessible(true);
                        Object value = null;
                        if (field.getType() == List.class) {
                            if (property instanceof SoapPrimitive) {
                                // A lone primitive child, such as one tag holding "a", is wrapped
                                // in a SoapObject of the same name so convertList can iterate it
                                // as a one-element list.
                                SoapObject wrapped = new SoapObject(
                                        object.getNamespace(), fname);
                                wrapped.addProperty(fname, property);
                                property = wrapped;
                            }
                            // The element class comes from ReflectionUtil; when the first lookup
                            // answers List itself, getFieldInterfaces is asked instead, the same
                            // choice convertList makes.
                            Class<?> clazzClass = ReflectionUtil
                                    .getFieldInterface(field);
                            if (clazzClass == List.class) {
                                clazzClass = ReflectionUtil
                                        .getFieldInterfaces(field);
                            }
                            // Handles a complex element class whose data arrived as bare
                            // primitives. For example, items{item:"a", item:"b"} headed for
                            // List<Foo> becomes items{items{item:"a", item:"b"}}. convertList then
                            // sees one SoapObject child and builds a single Foo from it rather
                            // than adding the raw strings.
                            if (clazzClass != Integer.class
                                    && clazzClass != Float.class
                                    && clazzClass != Double.class
                                    && clazzClass != Short.class
                                    && clazzClass != Boolean.class
                                    && clazzClass != String.class
                                    && ((SoapObject) property)
                                            .getPropertyCount() > 0
                                    && ((SoapObject) property).getProperty(0) instanceof SoapPrimitive) {
                                // 只是单纯的把list中的东西拆开接口返回的为字符串 如["a","b"]
                                // 返回结果就只有一个 所以要假定一个
                                // property 为原props的只有首个值的副本 这样后面list转时才能取到
                                SoapObject newProperty = new SoapObject(
                                        object.getNamespace(),
                                        ((SoapObject) property).getName());
                                newProperty.addProperty(
                                        ((SoapObject) property).getName(),
                                        (SoapObject) property);
                                property = newProperty;
                            }
                            value = convertList(field, (SoapObject) property);
                        } else if (field.getType() == Map.class) {
                            value = convertMap((SoapObject) property);
                        } else if (property instanceof SoapPrimitive) {
                            // Primitive text is parsed to the field's declared type. A malformed
                            // number makes the parse throw out of convertObject, and field types
                            // not listed keep the raw value from getValue.
                            value = ((SoapPrimitive) property).getValue();
                            if (value != null) {
                                if (field.getType() == Integer.class
                                        || field.getType() == int.class) {
                                    value = Integer.parseInt(value.toString());
                                } else if (field.getType() == Float.class
                                        || field.getType() == float.class) {
                                    value = Float.parseFloat(value.toString());
                                } else if (field.getType() == Long.class
                                        || field.getType() == long.class) {
                                    value = Long.parseLong(value.toString());
                                } else if (field.getType() == Double.class
                                        || field.getType() == double.class) {
                                    value = Double.parseDouble(value
                                            .toString());
                                } else if (field.getType() == Short.class
                                        || field.getType() == short.class) {
                                    value = Short.parseShort(value.toString());
                                } else if (field.getType() == Boolean.class
                                        || field.getType() == boolean.class) {
                                    value = Boolean
                                            .parseBoolean(value.toString());
                                } else if (field.getType() == Date.class
                                        && value instanceof String) {
                                    // Tries the pattern with time of day first, then date only; a
                                    // string matching neither makes parseDate throw.
                                    value = DateUtils.parseDate(
                                            value.toString(), new String[] {
                                                    "yyyy-MM-dd HH:mm:ss",
                                                    "yyyy-MM-dd" });
                                }
                            }
                        } else if (property instanceof SoapObject) {
                            // Nested objects recurse with the field's declared type as the target
                            // class.
                            value = convertObject(field.getType(),
                                    (SoapObject) property);
                        }

                        // A null conversion leaves the field untouched rather than clearing it.
                        if (value != null) {
                            field.set(result, value);
                        }
                    }
                }
            }
        }

        return result;
    }



    /**
     * Flattens one level of children into a name-to-value map. Primitives contribute their value
     * and nested objects their toString() text. A later child with the same name replaces an
     * earlier one, and a null obj returns null rather than an empty map.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Map convertMap(final SoapObject obj) throws Exception {
        Map result = null;
        if (obj != null) {
            result = new HashMap();
            final int size = obj.getPropertyCount();
            for (int i = 0; i < size; i++) {
                Object value = obj.getProperty(i);
                if (value != null) {
                    String name = null;
                    Object _value = null;
                    if (value instanceof SoapPrimitive) {
                        name = ((SoapPrimitive) value).getName();
                        _value = ((SoapPrimitive) value).getValue();
                    } else if (value instanceof SoapObject) {
                        name = ((SoapObject) value).getName();
                        _value = value.toString();
                    }
                    if (_value != null) {
                        result.put(name, _value);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Picks the element class for the list the same way the List branch of convertObject does,
     * then delegates to the class-based overload.
     */
    @SuppressWarnings("rawtypes")
    private static List convertList(final Field field,
            final SoapObject obj) throws Exception {
        Class<?> clazz = ReflectionUtil.getFieldInterface(field);
        if (clazz == List.class) {
            // 泛型再包一层
            return convertList(ReflectionUtil.getFieldInterfaces(field), obj);
        } else {
            return convertList(clazz, obj);
        }
    }

    /**
     * soap对象转为list对象
     * 
     * @param clazz
     *            list中的对象类型
     * @param obj
     * @return
     * @throws Exception
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List convertList(final Class<?> clazz,
            final SoapObject obj) throws Exception {
        // Every child becomes at most one element. Primitives are added as their raw value
        // regardless of clazz, and objects go through convertObject with clazz. Null children or
        // null conversions are skipped, so the list can be shorter than the child count. No
        // children gives an empty list, not null.
        final int size = obj.getPropertyCount();
        List result = new ArrayList(size);
        if (size == 0)
            return result;
        for (int i = 0; i < size; i++) {
            Object prop = obj.getProperty(i);
            if (prop != null) {
                Object value = null;
                if (prop instanceof SoapPrimitive) {
                    value = ((SoapPrimitive) prop).getValue();
                } else if (prop instanceof SoapObject) {
                    value = convertObject(clazz, (SoapObject) prop);
                }
                if (value != null) {
                    result.add(value);
                }
            }
        }
        return result;
    }
    
    /**
     * webservice两个同名数组组装成 的soap对象需要特殊处理下
     * 
     * @param object
     * @return
     */
    private static SoapObject processSoapObject(SoapObject object) {
        // Objects with zero or one child are returned as they are.
        if (object != null && object.getPropertyCount() > 1) {
            try {
                // 如果后面不带数字的soapObject 此种结构为 arr1 arr1 arr2 arr2 问题是产生两个同名数组时 {arr1: {arr1:arr1.value}}合并错误
                // {arr1:"[[value, value]]"}
                SoapObject _object = new SoapObject(object.getNamespace(),
                        object.getName());
                // old holds the last single property not yet written, _oldName the name of the
                // current run, and arr the nested object that collects a run once a name repeats.
                PropertyInfo old = null;
                String _oldName = null;
                SoapObject arr = null;

                for (int i = 0, j = object.getPropertyCount(); i < j; i++) {
                    PropertyInfo property = new PropertyInfo();
                    object.getPropertyInfo(i, property);
                    // Trace for children a, b, b, c: b flushes a and is held; the second b creates
                    // arr, moves the held b into it and adds itself; c flushes arr as b{b, b} and
                    // is held; the loop end writes c, giving a, b{b, b}, c. Only adjacent names
                    // merge, so a, b, a stays three children.
                    if (property.getName().equals(_oldName)) {
                        if (arr == null) {
                            arr = new SoapObject(property.getNamespace(),
                                    property.getName());
                            // 因为前面每个判断或放进值时都为上个值 如果约定值结束后 最后一个值要补上
                            arr.addProperty(old);
                            old = null;
                        }
                        arr.addProperty(property);

                    } else {
                        if (old != null) {
                            _object.addProperty(old);
                        }
                        if (null != arr) {
                            _object.addProperty(_oldName, arr);
                            arr = null;
                        }
                        _oldName = property.getName();
                        old = property;
                    }

                }
                // The last run or held property is still pending when the loop ends and is written
                // here.
                if (arr != null) {
                    _object.addProperty(_oldName, arr);
                } else if (old != null) {
                    _object.addProperty(old);
                }
                // The rebuilt copy replaces the input only after the whole loop succeeds. On any
                // exception, such as a child with a null name, the original object is returned.
                object = _object;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return object;
    }

}
