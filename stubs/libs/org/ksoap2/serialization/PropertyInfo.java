// Stand-in for ksoap2-android's org.ksoap2.serialization.PropertyInfo: one named request parameter.
package org.ksoap2.serialization;

/**
 * Stores the type but has no getter for it, and keeps no namespace, unlike ksoap2's PropertyInfo,
 * which has both.
 */
public class PropertyInfo {
    private String name;
    private Object value;
    private Object type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
