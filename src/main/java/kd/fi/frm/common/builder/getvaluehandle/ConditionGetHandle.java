/*
 * Declares an empty condition handle class with no fields or methods.
 */
package kd.fi.frm.common.builder.getvaluehandle;

public class ConditionGetHandle {
}
