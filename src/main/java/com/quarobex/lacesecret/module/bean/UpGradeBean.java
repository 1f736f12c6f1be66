/*
 * Declares an empty class with no fields or methods.
 */
package com.quarobex.lacesecret.module.bean;

public class UpGradeBean {
}
