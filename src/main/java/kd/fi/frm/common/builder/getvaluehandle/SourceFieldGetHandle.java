/*
 * Declares an empty generic handle class with no fields or methods.
 */
package kd.fi.frm.common.builder.getvaluehandle;

public class SourceFieldGetHandle<T> {
}
