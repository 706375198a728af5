/*
 * Finds the ViewModel class that a component declares as a type argument of its direct superclass,
 * by reading the generic superclass through reflection. getViewModel hands the search to
 * getGenericClass and then turns the base and placeholder types into null.
 */
package com.daltatix.utils;

import androidx.lifecycle.AndroidViewModel;

import com.daltatix.vm.base.NoViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtil {
    /**
     * 通过反射获取target超类泛型参数中的ViewModel类型，
     * 没有找到或为AndroidViewModel/NoViewModel时返回null
     *
     * @param target
     * @return
     */
    public static <T> Class<T> getViewModel(Object target) {
        Class<T> clazz = getGenericClass(target.getClass(), AndroidViewModel.class);
        // A declared AndroidViewModel or NoViewModel argument gives the same null result as
        // finding no matching argument at all.
        if (clazz == null || clazz == AndroidViewModel.class || clazz == NoViewModel.class) {
            return null;
        } else {
            return clazz;
        }
    }

    /**
     * 在clazz超类的泛型参数中查找第一个可赋值给consider的类型
     *
     * @param clazz
     * @param consider
     * @return
     */
    private static <T> Class<T> getGenericClass(Class<?> clazz, Class<?> consider) {
        Type type = clazz.getGenericSuperclass();//获取超类
        // Only the immediate superclass is read, so a class whose direct parent is not
        // parameterized yields null even if a further ancestor is; arguments are scanned left to
        // right and the first assignable one wins.
        if (type != null && type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            //getActualTypeArguments --》获得真正的参数
            for (Type argument : arguments) {
                if (consider.isAssignableFrom((Class<?>) argument)) {
                    return (Class<T>) argument;
                }
            }

        }
        return null;
    }
}
