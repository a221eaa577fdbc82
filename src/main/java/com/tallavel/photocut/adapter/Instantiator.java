/*
 * Creates objects through reflection, which BindingAdapter uses to build binders from their
 * classes, and also builds a fixed menu list.
 */
package com.tallavel.photocut.adapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class Instantiator {
    public static <T> T newInstance(Class<T> clazz) {
        return newInstanceWithArgs(clazz, null, null);
    }

    /**
     * Null parameter types select the declared no-arg constructor; otherwise the constructor
     * matching the given types is called with the values. setAccessible lets private constructors
     * be used as well. A non-static inner class has no no-arg constructor, so it ends in the
     * RuntimeException below.
     */
    public static <T> T newInstanceWithArgs(Class<T> clazz, Class<?>[] parameTypes, Object[] parameterValues) {
        T t = null;
        try {
            if (parameTypes == null) {
                //取得类中声明的无参构造方法
                Constructor<T> c = clazz.getDeclaredConstructor();
                //去掉运行检测
                c.setAccessible(true);
                //通过构造方法生成实例
                t = c.newInstance();
            } else {
                //取得类中参数类型为parameTypes的构造方法
                Constructor<T> c = clazz.getDeclaredConstructor(parameTypes);
                //去掉运行检测
                c.setAccessible(true);
                //传递参数生成实例
                t = c.newInstance(parameterValues);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // The caught reflection failures are only printed and leave t null, which becomes a single
        // RuntimeException naming the class.
        if (t == null) {
            throw new RuntimeException("can't instantiate " + clazz + "whether it is not static");
        }
        return t;
    }

   /**
    * Builds a new list of four entries on each call, in the order they are added.
    */
   public static List<MenuItem> getFeedbackItems() {
        List<MenuItem> menuItems=new ArrayList<>();
        menuItems.add(new MenuItem("hfuiew",0));
        menuItems.add(new MenuItem("意见反馈",2));
       menuItems.add(new MenuItem("给APP评分",3));
       menuItems.add(new MenuItem("使用教程",4));
        return menuItems;
    }
}
