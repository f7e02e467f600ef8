package org.debux.webmotion.server.tools;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for what newer WebMotion versions add and 2.3.3 (the only one served) lacks: a list
 * that keeps the order it is given.
 */
public class OrderedList<T> extends ArrayList<T> {

    @SafeVarargs
    public static <T> OrderedList<T> asList(T... values) {
        OrderedList<T> list = new OrderedList<>();
        list.addAll(Arrays.asList(values));
        return list;
    }
}
