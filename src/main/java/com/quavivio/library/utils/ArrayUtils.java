/*
 * Static helpers that find an element in an array and return its neighbour before it (getLast) or
 * after it (getNext), optionally wrapping around the ends. The generic versions do the search. The
 * other overloads either pass a null default or box an int or long array, delegate, and unbox the
 * result.
 */
package com.quavivio.library.utils;

public class ArrayUtils {
    /**
     * Throws, so the class cannot be instantiated even through reflection.
     */
    private ArrayUtils(){
        throw new AssertionError();
    }

    public static <V>  boolean isEmpty(V[] array){
        return (array == null || array.length == 0);
    }

    /**
     * Only the first element that ObjectUtils.isEquals matches with target is used. For {a, b, c},
     * target b gives a, and target a gives c when cycle is true and defaultValue otherwise. A
     * missing target, or a null or empty array, gives defaultValue.
     */
    public static <V> V getLast(V[] array, V target, V defaultValue, boolean cycle) {
        if (isEmpty(array)) {
            return defaultValue;
        }
        int index = -1;

        for (int i = 0; i < array.length; i++) {
            if (ObjectUtils.isEquals(target, array[i])) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return defaultValue;
        } else if (index == 0) {
            return cycle ? array[array.length - 1] : defaultValue;
        } else {
            return array[(index - 1)];
        }
    }


    /**
     * Mirrors getLast: for {a, b, c}, target b gives c, and target c gives a when cycle is true
     * and defaultValue otherwise.
     */
    public static <V> V getNext(V[] array, V target, V defaultValue, boolean cycle) {
        if (isEmpty(array)) {
            return defaultValue;
        }
        int index = -1;

        for (int i = 0; i < array.length; i++) {
            if (ObjectUtils.isEquals(target, array[i])) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return defaultValue;
        } else if (index == (array.length - 1)) {
            return cycle ? array[0] : defaultValue;
        } else {
            return array[(index + 1)];
        }
    }


    public static <V> V getLast(V[] array, V target, boolean cycle) {
        return getLast(array, target, null, cycle);
    }


    public static <V> V getNext(V[] array, V target, boolean cycle) {
        return getNext(array, target, null, cycle);
    }


    /**
     * Unlike the generic version, an empty array throws here, and a null array throws
     * NullPointerException at the length check. When no neighbour is found, the boxed defaultValue
     * comes back and is unboxed. For example, {1, 2, 3} with target 1 and cycle false returns
     * defaultValue.
     */
    public static long getLast(long[] array, long target, long defaultValue,
                               boolean cycle) {
        if (array.length == 0) {
            throw new IllegalArgumentException(
                    "The length of source array must be greater than 0.");
        }

        return getLast(ObjectUtils.transformLongArray(array), target,
                defaultValue, cycle)
                .longValue();
    }


    public static long getNext(long[] array, long target, long defaultValue,
                               boolean cycle) {
        if (array.length == 0) {
            throw new IllegalArgumentException(
                    "The length of source array must be greater than 0.");
        }

        return getNext(ObjectUtils.transformLongArray(array), target,
                defaultValue, cycle)
                .longValue();
    }


    /**
     * Same as the long overload, boxing through transformIntArray and unboxing with intValue().
     */
    public static int getLast(int[] array, int target, int defaultValue, boolean cycle) {
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getLast(ObjectUtils.transformIntArray(array), target, defaultValue, cycle).intValue();
    }


    public static int getNext(int[] array, int target, int defaultValue, boolean cycle) {
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getNext(ObjectUtils.transformIntArray(array), target, defaultValue, cycle).intValue();
    }
}
