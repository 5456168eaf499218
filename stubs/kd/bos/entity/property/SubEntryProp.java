// Stand-in for the host platform's SubEntryProp: an entry nested in an entry.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class SubEntryProp extends EntryProp {

    public SubEntryProp(String name, String displayName, DynamicObjectType itemType) {
        super(name, displayName, itemType);
    }
}
